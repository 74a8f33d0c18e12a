/*
 * Connects the pay-result activity to its layout. bind looks up each of seven required views in
 * source by resource id, casts it to the type of the matching field and stores it on the target.
 * unbind sets the same seven fields back to null. The description strings name the field, so
 * ButterKnife's error for a missing id or a wrong view type says which field failed.
 */
package com.dalvivex.module.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class AccountCenterPayResultAct$$ViewBinder<T extends com.dalvivex.module.home.activity.AccountCenterPayResultAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pb_ps_loading, "field 'pb_ps_loading'");
    target.pb_ps_loading = finder.castView(view, R.id.pb_ps_loading, "field 'pb_ps_loading'");
    view = finder.findRequiredView(source, R.id.tv_ac_delivery, "field 'tv_ac_delivery'");
    target.tv_ac_delivery = finder.castView(view, R.id.tv_ac_delivery, "field 'tv_ac_delivery'");
    view = finder.findRequiredView(source, R.id.bt_ac_look_order, "field 'bt_ac_look_order'");
    target.bt_ac_look_order = finder.castView(view, R.id.bt_ac_look_order, "field 'bt_ac_look_order'");
    view = finder.findRequiredView(source, R.id.bt_ac_go_shopping, "field 'bt_ac_go_shopping'");
    target.bt_ac_go_shopping = finder.castView(view, R.id.bt_ac_go_shopping, "field 'bt_ac_go_shopping'");
    view = finder.findRequiredView(source, R.id.ll_ac_success, "field 'll_ac_success'");
    target.ll_ac_success = finder.castView(view, R.id.ll_ac_success, "field 'll_ac_success'");
    view = finder.findRequiredView(source, R.id.bt_ac_resubmit, "field 'bt_ac_resubmit'");
    target.bt_ac_resubmit = finder.castView(view, R.id.bt_ac_resubmit, "field 'bt_ac_resubmit'");
    view = finder.findRequiredView(source, R.id.ll_ac_fail, "field 'll_ac_fail'");
    target.ll_ac_fail = finder.castView(view, R.id.ll_ac_fail, "field 'll_ac_fail'");
  }

  /**
   * Must clear exactly the fields that bind assigns, so the target stops holding view references;
   * add a line here whenever a binding is added above.
   */
  @Override public void unbind(T target) {
    target.pb_ps_loading = null;
    target.tv_ac_delivery = null;
    target.bt_ac_look_order = null;
    target.bt_ac_go_shopping = null;
    target.ll_ac_success = null;
    target.bt_ac_resubmit = null;
    target.ll_ac_fail = null;
  }
}
