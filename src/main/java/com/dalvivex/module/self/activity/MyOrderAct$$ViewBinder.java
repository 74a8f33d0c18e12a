/*
 * Binds the order screen's eight layout views to the package-private fields of a MyOrderAct, and
 * unbind clears them. findRequiredView throws when an id is missing from source, so each of these
 * views must be in the layout. castView converts each found view to its field's type. The two
 * underline views are stored as plain View without a cast.
 */
package com.dalvivex.module.self.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class MyOrderAct$$ViewBinder<T extends MyOrderAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_mo_back, "field 'iv_mo_back'");
    target.iv_mo_back = finder.castView(view, R.id.iv_mo_back, "field 'iv_mo_back'");
    view = finder.findRequiredView(source, R.id.tv_mo_food_order, "field 'tv_mo_food_order'");
    target.tv_mo_food_order = finder.castView(view, R.id.tv_mo_food_order, "field 'tv_mo_food_order'");
    view = finder.findRequiredView(source, R.id.tv_mo_experience_coupon, "field 'tv_mo_experience_coupon'");
    target.tv_mo_experience_coupon = finder.castView(view, R.id.tv_mo_experience_coupon, "field 'tv_mo_experience_coupon'");
    view = finder.findRequiredView(source, R.id.vp_mo_container, "field 'vp_mo_container'");
    target.vp_mo_container = finder.castView(view, R.id.vp_mo_container, "field 'vp_mo_container'");
    view = finder.findRequiredView(source, R.id.v_mo_food_order_line, "field 'v_mo_food_order_line'");
    // Underline field typed as View, so no cast is needed.
    target.v_mo_food_order_line = view;
    view = finder.findRequiredView(source, R.id.rl_mo_food_order, "field 'rl_mo_food_order'");
    target.rl_mo_food_order = finder.castView(view, R.id.rl_mo_food_order, "field 'rl_mo_food_order'");
    view = finder.findRequiredView(source, R.id.v_mo_experience_coupon_line, "field 'v_mo_experience_coupon_line'");
    target.v_mo_experience_coupon_line = view;
    view = finder.findRequiredView(source, R.id.rl_mo_experience_coupon, "field 'rl_mo_experience_coupon'");
    target.rl_mo_experience_coupon = finder.castView(view, R.id.rl_mo_experience_coupon, "field 'rl_mo_experience_coupon'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields set in bind, so the activity stops holding references to its views.
    target.iv_mo_back = null;
    target.tv_mo_food_order = null;
    target.tv_mo_experience_coupon = null;
    target.vp_mo_container = null;
    target.v_mo_food_order_line = null;
    target.rl_mo_food_order = null;
    target.v_mo_experience_coupon_line = null;
    target.rl_mo_experience_coupon = null;
  }
}
