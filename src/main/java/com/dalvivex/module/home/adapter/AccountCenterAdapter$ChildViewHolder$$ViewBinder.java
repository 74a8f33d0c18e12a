/*
 * Finds the product row's views in an inflated item layout and stores them in a ChildViewHolder,
 * then clears them on unbind. AccountCenterAdapter triggers this through ButterKnife.bind with a
 * new holder and a freshly inflated row. Every id is required, so a layout that lacks one fails at
 * bind time. The remark EditText and its TextWatcher are not set here; the adapter adds them
 * itself for the last row of a group.
 */
package com.dalvivex.module.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class AccountCenterAdapter$ChildViewHolder$$ViewBinder<T extends AccountCenterAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.tv_item_ac_total_price, "field 'tv_item_ac_total_price'");
    target.tv_item_ac_total_price = finder.castView(view, R.id.tv_item_ac_total_price, "field 'tv_item_ac_total_price'");
    // rl_item_ac_bottom is the container whose last child the adapter replaces with the remark
    // view.
    view = finder.findRequiredView(source, R.id.rl_item_ac_bottom, "field 'rl_item_ac_bottom'");
    target.rl_item_ac_bottom = finder.castView(view, R.id.rl_item_ac_bottom, "field 'rl_item_ac_bottom'");
  }

  /**
   * Clears only the seven bound fields. et_item_ac_remark and remarkWatcher keep whatever the
   * adapter stored in them.
   */
  @Override public void unbind(T target) {
    target.iv_item_ac_prod_img = null;
    target.tv_item_ac_prod_name = null;
    target.tv_item_ac_prod_size = null;
    target.tv_item_ac_prod_now_price = null;
    target.tv_item_ac_prod_num = null;
    target.tv_item_ac_total_price = null;
    target.rl_item_ac_bottom = null;
  }
}
