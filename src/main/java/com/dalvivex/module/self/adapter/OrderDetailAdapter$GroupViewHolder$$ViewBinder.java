/*
 * ButterKnife view binder for OrderDetailAdapter.GroupViewHolder: bind resolves the store logo
 * image and the store name text view by id through the Finder and assigns them to the holder, and
 * unbind nulls both fields.
 */
package com.dalvivex.module.self.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class OrderDetailAdapter$GroupViewHolder$$ViewBinder<T extends com.dalvivex.module.self.adapter.OrderDetailAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Both ids are required; a missing one makes the Finder throw rather than leave the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_od_store_logo, "field 'iv_item_od_store_logo'");
    target.iv_item_od_store_logo = finder.castView(view, R.id.iv_item_od_store_logo, "field 'iv_item_od_store_logo'");
    view = finder.findRequiredView(source, R.id.tv_item_od_store_name, "field 'tv_item_od_store_name'");
    target.tv_item_od_store_name = finder.castView(view, R.id.tv_item_od_store_name, "field 'tv_item_od_store_name'");
  }

  @Override public void unbind(T target) {
    target.iv_item_od_store_logo = null;
    target.tv_item_od_store_name = null;
  }
}
