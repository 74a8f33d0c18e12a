/*
 * Binds the store icon and store name views of a group row into a GroupViewHolder when
 * AccountCenterAdapter inflates that row, and clears both on unbind. If either id is missing from
 * the row layout, bind fails at once instead of leaving the holder with a null field.
 */
package com.dalvivex.module.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class AccountCenterAdapter$GroupViewHolder$$ViewBinder<T extends AccountCenterAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_ac_store_icon, "field 'iv_item_ac_store_icon'");
    target.iv_item_ac_store_icon = finder.castView(view, R.id.iv_item_ac_store_icon, "field 'iv_item_ac_store_icon'");
    view = finder.findRequiredView(source, R.id.tv_item_ac_store_name, "field 'tv_item_ac_store_name'");
    target.tv_item_ac_store_name = finder.castView(view, R.id.tv_item_ac_store_name, "field 'tv_item_ac_store_name'");
  }

  @Override public void unbind(T target) {
    target.iv_item_ac_store_icon = null;
    target.tv_item_ac_store_name = null;
  }
}
