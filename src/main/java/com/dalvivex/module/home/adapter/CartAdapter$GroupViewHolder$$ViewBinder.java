/*
 * Fills the four view fields of a CartAdapter.GroupViewHolder from an item_cart_store row when
 * CartAdapter.getGroupView calls ButterKnife.bind, and nulls them again in unbind. Every lookup is
 * required, so a missing id or a view of the wrong type fails the bind and names the quoted field.
 * The store divider is kept as a plain View and needs no cast.
 */
package com.dalvivex.module.home.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class CartAdapter$GroupViewHolder$$ViewBinder<T extends CartAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_item_cart_store_line, "field 'v_item_cart_store_line'");
    target.v_item_cart_store_line = view;
    view = finder.findRequiredView(source, R.id.cb_item_cart_store, "field 'cb_item_cart_store'");
    target.cb_item_cart_store = finder.castView(view, R.id.cb_item_cart_store, "field 'cb_item_cart_store'");
    view = finder.findRequiredView(source, R.id.iv_item_cart_store_icon, "field 'iv_item_cart_store_icon'");
    target.iv_item_cart_store_icon = finder.castView(view, R.id.iv_item_cart_store_icon, "field 'iv_item_cart_store_icon'");
    view = finder.findRequiredView(source, R.id.tv_item_cart_store_name, "field 'tv_item_cart_store_name'");
    target.tv_item_cart_store_name = finder.castView(view, R.id.tv_item_cart_store_name, "field 'tv_item_cart_store_name'");
  }

  @Override public void unbind(T target) {
    target.v_item_cart_store_line = null;
    target.cb_item_cart_store = null;
    target.iv_item_cart_store_icon = null;
    target.tv_item_cart_store_name = null;
  }
}
