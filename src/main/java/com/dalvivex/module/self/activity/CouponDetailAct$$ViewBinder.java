/*
 * Looks up the four views the coupon order detail screen needs in the bound source and stores each
 * one, cast to its widget type, in the matching package-visible field of CouponDetailAct. unbind
 * sets those same four fields back to null so the activity no longer holds the views.
 */
package com.dalvivex.module.self.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class CouponDetailAct$$ViewBinder<T extends com.dalvivex.module.self.activity.CouponDetailAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted string names
    // the field in that error; castView then checks the widget type.
    view = (View) finder.findRequiredView(source, R.id.rl_order_detail, "field 'rl_order_detail'");
    target.rl_order_detail = (RelativeLayout) finder.castView(view, R.id.rl_order_detail, "field 'rl_order_detail'");
    view = (View) finder.findRequiredView(source, R.id.bt_order_detail_right, "field 'bt_order_detail_right'");
    target.bt_order_detail_right = (Button) finder.castView(view, R.id.bt_order_detail_right, "field 'bt_order_detail_right'");
    view = (View) finder.findRequiredView(source, R.id.bt_order_detail_left, "field 'bt_order_detail_left'");
    target.bt_order_detail_left = (Button) finder.castView(view, R.id.bt_order_detail_left, "field 'bt_order_detail_left'");
    view = (View) finder.findRequiredView(source, R.id.lv_order_detail, "field 'lv_order_detail'");
    target.lv_order_detail = (ListView) finder.castView(view, R.id.lv_order_detail, "field 'lv_order_detail'");
  }

  @Override public void unbind(T target) {
    target.rl_order_detail = null;
    target.bt_order_detail_right = null;
    target.bt_order_detail_left = null;
    target.lv_order_detail = null;
  }
}
