/*
 * Fills the thirteen view fields of a CartAdapter.ChildViewHolder from a row inflated from
 * item_cart_prod, and clears them again. ButterKnife.bind in CartAdapter.getChildView finds this
 * class by name: the holder's class name followed by $$ViewBinder. Renaming the holder or any of
 * its fields therefore means changing this class to match. bind looks up each view by its R.id and
 * casts it to the field's type. unbind drops every reference, so the holder no longer keeps the
 * row's views alive.
 */
package com.dalvivex.module.home.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvivex.R;
import com.dalvivex.views.ProductCalculateNumView;

public class CartAdapter$ChildViewHolder$$ViewBinder<T extends CartAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view passed to ButterKnife.bind. findRequiredView fails, naming the quoted
   * field, when the layout has no view with the given id, so every id used here must exist in
   * item_cart_prod.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_item_cart_prod, "field 'cb_item_cart_prod'");
    target.cb_item_cart_prod = finder.castView(view, R.id.cb_item_cart_prod, "field 'cb_item_cart_prod'");
    view = finder.findRequiredView(source, R.id.iv_item_cart_prod_img, "field 'iv_item_cart_prod_img'");
    target.iv_item_cart_prod_img = finder.castView(view, R.id.iv_item_cart_prod_img, "field 'iv_item_cart_prod_img'");
    view = finder.findRequiredView(source, R.id.tv_item_cart_prod_name, "field 'tv_item_cart_prod_name'");
    target.tv_item_cart_prod_name = finder.castView(view, R.id.tv_item_cart_prod_name, "field 'tv_item_cart_prod_name'");
    view = finder.findRequiredView(source, R.id.tv_item_cart_prod_size, "field 'tv_item_cart_prod_size'");
    target.tv_item_cart_prod_size = finder.castView(view, R.id.tv_item_cart_prod_size, "field 'tv_item_cart_prod_size'");
    view = finder.findRequiredView(source, R.id.tv_item_cart_prod_now_price, "field 'tv_item_cart_prod_now_price'");
    target.tv_item_cart_prod_now_price = finder.castView(view, R.id.tv_item_cart_prod_now_price, "field 'tv_item_cart_prod_now_price'");
    view = finder.findRequiredView(source, R.id.tv_item_cart_prod_old_price, "field 'tv_item_cart_prod_old_price'");
    target.tv_item_cart_prod_old_price = finder.castView(view, R.id.tv_item_cart_prod_old_price, "field 'tv_item_cart_prod_old_price'");
    // castView turns the found view into a ProductCalculateNumView, so the view with this id in
    // the layout must be that custom view or a subclass of it; otherwise the bind fails with the
    // quoted field name.
    view = finder.findRequiredView(source, R.id.item_cart_cal_num_view, "field 'item_cart_cal_num_view'");
    target.item_cart_cal_num_view = finder.castView(view, R.id.item_cart_cal_num_view, "field 'item_cart_cal_num_view'");
    view = finder.findRequiredView(source, R.id.ll_item_cart_prod_sale, "field 'll_item_cart_prod_sale'");
    target.ll_item_cart_prod_sale = finder.castView(view, R.id.ll_item_cart_prod_sale, "field 'll_item_cart_prod_sale'");
    view = finder.findRequiredView(source, R.id.tv_item_cart_prod_sale_desc, "field 'tv_item_cart_prod_sale_desc'");
    target.tv_item_cart_prod_sale_desc = finder.castView(view, R.id.tv_item_cart_prod_sale_desc, "field 'tv_item_cart_prod_sale_desc'");
    view = finder.findRequiredView(source, R.id.tv_item_cart_prod_sale_price, "field 'tv_item_cart_prod_sale_price'");
    target.tv_item_cart_prod_sale_price = finder.castView(view, R.id.tv_item_cart_prod_sale_price, "field 'tv_item_cart_prod_sale_price'");
    view = finder.findRequiredView(source, R.id.tv_item_cart_prod_time, "field 'tv_item_cart_prod_time'");
    target.tv_item_cart_prod_time = finder.castView(view, R.id.tv_item_cart_prod_time, "field 'tv_item_cart_prod_time'");
    // The divider field is typed as a plain View, so it is assigned without castView.
    view = finder.findRequiredView(source, R.id.v_item_cart_prod_sale_line, "field 'v_item_cart_prod_sale_line'");
    target.v_item_cart_prod_sale_line = view;
    view = finder.findRequiredView(source, R.id.tv_item_cart_prod_expired, "field 'tv_item_cart_prod_expired'");
    target.tv_item_cart_prod_expired = finder.castView(view, R.id.tv_item_cart_prod_expired, "field 'tv_item_cart_prod_expired'");
  }

  /**
   * Nulls exactly the fields that bind filled; a field added to bind should also be cleared here.
   */
  @Override public void unbind(T target) {
    target.cb_item_cart_prod = null;
    target.iv_item_cart_prod_img = null;
    target.tv_item_cart_prod_name = null;
    target.tv_item_cart_prod_size = null;
    target.tv_item_cart_prod_now_price = null;
    target.tv_item_cart_prod_old_price = null;
    target.item_cart_cal_num_view = null;
    target.ll_item_cart_prod_sale = null;
    target.tv_item_cart_prod_sale_desc = null;
    target.tv_item_cart_prod_sale_price = null;
    target.tv_item_cart_prod_time = null;
    target.v_item_cart_prod_sale_line = null;
    target.tv_item_cart_prod_expired = null;
  }
}
