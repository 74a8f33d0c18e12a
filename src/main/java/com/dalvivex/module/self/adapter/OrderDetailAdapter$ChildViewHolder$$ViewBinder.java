/*
 * ButterKnife view binder for OrderDetailAdapter.ChildViewHolder. bind finds each of seven views
 * by id in the source through the Finder, casts it to the field's type and assigns it to the
 * matching holder field. unbind sets those same seven fields back to null. The quoted field
 * descriptions only word the error raised when a view is missing or of the wrong type.
 */
package com.dalvivex.module.self.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class OrderDetailAdapter$ChildViewHolder$$ViewBinder<T extends com.dalvivex.module.self.adapter.OrderDetailAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception instead of returning null when the id is absent from the
   * source, so every listed id must exist in the inflated row layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_mo_prod_img, "field 'iv_item_mo_prod_img'");
    target.iv_item_mo_prod_img = finder.castView(view, R.id.iv_item_mo_prod_img, "field 'iv_item_mo_prod_img'");
    view = finder.findRequiredView(source, R.id.tv_item_mo_prod_name, "field 'tv_item_mo_prod_name'");
    target.tv_item_mo_prod_name = finder.castView(view, R.id.tv_item_mo_prod_name, "field 'tv_item_mo_prod_name'");
    view = finder.findRequiredView(source, R.id.tv_item_mo_prod_price, "field 'tv_item_mo_prod_price'");
    target.tv_item_mo_prod_price = finder.castView(view, R.id.tv_item_mo_prod_price, "field 'tv_item_mo_prod_price'");
    view = finder.findRequiredView(source, R.id.tv_item_mo_prod_size, "field 'tv_item_mo_prod_size'");
    target.tv_item_mo_prod_size = finder.castView(view, R.id.tv_item_mo_prod_size, "field 'tv_item_mo_prod_size'");
    view = finder.findRequiredView(source, R.id.tv_item_mo_prod_num, "field 'tv_item_mo_prod_num'");
    target.tv_item_mo_prod_num = finder.castView(view, R.id.tv_item_mo_prod_num, "field 'tv_item_mo_prod_num'");
    view = finder.findRequiredView(source, R.id.ll_item_od_remark, "field 'll_item_od_remark'");
    target.ll_item_od_remark = finder.castView(view, R.id.ll_item_od_remark, "field 'll_item_od_remark'");
    view = finder.findRequiredView(source, R.id.tv_item_od_remark, "field 'tv_item_od_remark'");
    target.tv_item_od_remark = finder.castView(view, R.id.tv_item_od_remark, "field 'tv_item_od_remark'");
  }

  /**
   * Clears the references so the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.iv_item_mo_prod_img = null;
    target.tv_item_mo_prod_name = null;
    target.tv_item_mo_prod_price = null;
    target.tv_item_mo_prod_size = null;
    target.tv_item_mo_prod_num = null;
    target.ll_item_od_remark = null;
    target.tv_item_od_remark = null;
  }
}
