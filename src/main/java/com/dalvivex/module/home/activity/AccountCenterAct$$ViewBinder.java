/*
 * Copies views out of the activity's inflated layout into the fifteen @Bind fields of
 * AccountCenterAct, and clears those same fields again when the binding is released. bind looks up
 * each id in the source through the ButterKnife Finder and casts the result to the field's
 * declared type. unbind sets every one of those fields back to null. bind must have run before the
 * activity reads any of these fields, which AccountCenterAct does from initViews onward.
 */
package com.dalvivex.module.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvivex.R;

/**
 * Binds the views annotated with @Bind in AccountCenterAct.
 */
public class AccountCenterAct$$ViewBinder<T extends AccountCenterAct> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is a required one. If an id is missing from the source, findRequiredView fails
     * with the quoted field description in its message, so the layout must hold the volume-mode
     * views and the list-mode views alike, even though initData later hides one of the two sets.
     * castView then converts the found View to the field's type, such as a Button for
     * bt_ac_submit. The single local view is reused for every step.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bt_ac_submit, "field 'bt_ac_submit'");
        target.bt_ac_submit = finder.castView(view, R.id.bt_ac_submit, "field 'bt_ac_submit'");
        view = finder.findRequiredView(source, R.id.tv_ac_total, "field 'tv_ac_total'");
        target.tv_ac_total = finder.castView(view, R.id.tv_ac_total, "field 'tv_ac_total'");
        view = finder.findRequiredView(source, R.id.elv_account_center, "field 'elv_account_center'");
        target.elv_account_center = finder.castView(view, R.id.elv_account_center, "field 'elv_account_center'");
        view = finder.findRequiredView(source, R.id.iv_ac_volume_store_icon, "field 'iv_ac_volume_store_icon'");
        target.iv_ac_volume_store_icon = finder.castView(view, R.id.iv_ac_volume_store_icon, "field 'iv_ac_volume_store_icon'");
        view = finder.findRequiredView(source, R.id.tv_ac_volume_store_name, "field 'tv_ac_volume_store_name'");
        target.tv_ac_volume_store_name = finder.castView(view, R.id.tv_ac_volume_store_name, "field 'tv_ac_volume_store_name'");
        view = finder.findRequiredView(source, R.id.tv_item_coupon_price, "field 'tv_item_coupon_price'");
        target.tv_item_coupon_price = finder.castView(view, R.id.tv_item_coupon_price, "field 'tv_item_coupon_price'");
        view = finder.findRequiredView(source, R.id.iv_item_ac_prod_img, "field 'iv_item_ac_prod_img'");
        target.iv_item_ac_prod_img = finder.castView(view, R.id.iv_item_ac_prod_img, "field 'iv_item_ac_prod_img'");
        view = finder.findRequiredView(source, R.id.tv_item_ac_prod_name, "field 'tv_item_ac_prod_name'");
        target.tv_item_ac_prod_name = finder.castView(view, R.id.tv_item_ac_prod_name, "field 'tv_item_ac_prod_name'");
        view = finder.findRequiredView(source, R.id.tv_item_ac_prod_size, "field 'tv_item_ac_prod_size'");
        target.tv_item_ac_prod_size = finder.castView(view, R.id.tv_item_ac_prod_size, "field 'tv_item_ac_prod_size'");
        view = finder.findRequiredView(source, R.id.tv_item_ac_prod_now_price, "field 'tv_item_ac_prod_now_price'");
        target.tv_item_ac_prod_now_price = finder.castView(view, R.id.tv_item_ac_prod_now_price, "field 'tv_item_ac_prod_now_price'");
        view = finder.findRequiredView(source, R.id.tv_item_ac_prod_num, "field 'tv_item_ac_prod_num'");
        target.tv_item_ac_prod_num = finder.castView(view, R.id.tv_item_ac_prod_num, "field 'tv_item_ac_prod_num'");
        view = finder.findRequiredView(source, R.id.rl_item_ac_bottom, "field 'rl_item_ac_bottom'");
        target.rl_item_ac_bottom = finder.castView(view, R.id.rl_item_ac_bottom, "field 'rl_item_ac_bottom'");
        view = finder.findRequiredView(source, R.id.et_ac_volume_phone, "field 'et_ac_volume_phone'");
        target.et_ac_volume_phone = finder.castView(view, R.id.et_ac_volume_phone, "field 'et_ac_volume_phone'");
        view = finder.findRequiredView(source, R.id.ll_ac_volume, "field 'll_ac_volume'");
        target.ll_ac_volume = finder.castView(view, R.id.ll_ac_volume, "field 'll_ac_volume'");
        view = finder.findRequiredView(source, R.id.sv_ac_volume, "field 'sv_ac_volume'");
        target.sv_ac_volume = finder.castView(view, R.id.sv_ac_volume, "field 'sv_ac_volume'");
    }

    /**
     * Nulls exactly the fields that bind filled, in the same order, so the activity stops holding
     * references to the views. Fields that AccountCenterAct assigns by hand, such as the header
     * and footer views, are not touched here.
     */
    @Override public void unbind(T target) {
        target.bt_ac_submit = null;
        target.tv_ac_total = null;
        target.elv_account_center = null;
        target.iv_ac_volume_store_icon = null;
        target.tv_ac_volume_store_name = null;
        target.tv_item_coupon_price = null;
        target.iv_item_ac_prod_img = null;
        target.tv_item_ac_prod_name = null;
        target.tv_item_ac_prod_size = null;
        target.tv_item_ac_prod_now_price = null;
        target.tv_item_ac_prod_num = null;
        target.rl_item_ac_bottom = null;
        target.et_ac_volume_phone = null;
        target.ll_ac_volume = null;
        target.sv_ac_volume = null;
    }
}
