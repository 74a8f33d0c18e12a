/*
 * Connects the product choice dialog helper to its inflated sheet layout. bind finds each of nine
 * required views in source by resource id, casts it to the field's type (including the custom
 * ProdSkuView and ProductCalculateNumView) and assigns it to the helper. unbind nulls the same
 * nine fields. The source here is the LinearLayout that the helper inflates and passes to
 * ButterKnife.bind, not an activity, so every id must exist in that layout or binding fails with
 * the quoted field name.
 */
package com.dalvivex.module.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class ChooseSizeDialogHelper$$ViewBinder<T extends com.dalvivex.module.home.activity.ChooseSizeDialogHelper> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is bound on its own from the same source, so the order of these lookups has no
   * effect on the result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_dialog_pd_img, "field 'iv_dialog_pd_img'");
    target.iv_dialog_pd_img = finder.castView(view, R.id.iv_dialog_pd_img, "field 'iv_dialog_pd_img'");
    view = finder.findRequiredView(source, R.id.ib_dialog_pd_close, "field 'ib_dialog_pd_close'");
    target.ib_dialog_pd_close = finder.castView(view, R.id.ib_dialog_pd_close, "field 'ib_dialog_pd_close'");
    view = finder.findRequiredView(source, R.id.tv_dialog_pd_name, "field 'tv_dialog_pd_name'");
    target.tv_dialog_pd_name = finder.castView(view, R.id.tv_dialog_pd_name, "field 'tv_dialog_pd_name'");
    view = finder.findRequiredView(source, R.id.tv_dialog_pd_now_price, "field 'tv_dialog_pd_now_price'");
    target.tv_dialog_pd_now_price = finder.castView(view, R.id.tv_dialog_pd_now_price, "field 'tv_dialog_pd_now_price'");
    view = finder.findRequiredView(source, R.id.tv_dialog_pd_old_price, "field 'tv_dialog_pd_old_price'");
    target.tv_dialog_pd_old_price = finder.castView(view, R.id.tv_dialog_pd_old_price, "field 'tv_dialog_pd_old_price'");
    view = finder.findRequiredView(source, R.id.tv_pd_specifications, "field 'tv_pd_specifications'");
    target.tv_pd_specifications = finder.castView(view, R.id.tv_pd_specifications, "field 'tv_pd_specifications'");
    view = finder.findRequiredView(source, R.id.sku_view, "field 'sku_view'");
    target.sku_view = finder.castView(view, R.id.sku_view, "field 'sku_view'");
    view = finder.findRequiredView(source, R.id.cal_num_view, "field 'cal_num_view'");
    target.cal_num_view = finder.castView(view, R.id.cal_num_view, "field 'cal_num_view'");
    view = finder.findRequiredView(source, R.id.bt_dialog_pd_confirm, "field 'bt_dialog_pd_confirm'");
    target.bt_dialog_pd_confirm = finder.castView(view, R.id.bt_dialog_pd_confirm, "field 'bt_dialog_pd_confirm'");
  }

  /**
   * Mirrors bind field for field; a new binding above needs its matching null here so the helper
   * drops its view references.
   */
  @Override public void unbind(T target) {
    target.iv_dialog_pd_img = null;
    target.ib_dialog_pd_close = null;
    target.tv_dialog_pd_name = null;
    target.tv_dialog_pd_now_price = null;
    target.tv_dialog_pd_old_price = null;
    target.tv_pd_specifications = null;
    target.sku_view = null;
    target.cal_num_view = null;
    target.bt_dialog_pd_confirm = null;
  }
}
