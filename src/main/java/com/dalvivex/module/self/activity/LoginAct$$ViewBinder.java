/*
 * Binds the views of the login screen into LoginAct's fields and clears them again, following
 * ButterKnife's ViewBinder contract. bind looks up each view by resource id in source, casts it to
 * the field's type and assigns it, and unbind sets the same eleven fields back to null. bind must
 * run before LoginAct touches any of these fields, because until then every one of them is null.
 */
package com.dalvivex.module.self.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class LoginAct$$ViewBinder<T extends LoginAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is not found in
    // source. A layout missing any of these views therefore stops binding at that view instead of
    // leaving a null field behind.
    view = finder.findRequiredView(source, R.id.et_login_phone, "field 'et_login_phone'");
    // castView converts the found view to the declared field type. A view of the wrong type is
    // reported with the same field description.
    target.et_login_phone = finder.castView(view, R.id.et_login_phone, "field 'et_login_phone'");
    view = finder.findRequiredView(source, R.id.et_login_password, "field 'et_login_password'");
    target.et_login_password = finder.castView(view, R.id.et_login_password, "field 'et_login_password'");
    view = finder.findRequiredView(source, R.id.bt_login, "field 'bt_login'");
    target.bt_login = finder.castView(view, R.id.bt_login, "field 'bt_login'");
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tv_forget_password'");
    target.tv_forget_password = finder.castView(view, R.id.tv_forget_password, "field 'tv_forget_password'");
    view = finder.findRequiredView(source, R.id.ib_login_qq, "field 'ib_login_qq'");
    target.ib_login_qq = finder.castView(view, R.id.ib_login_qq, "field 'ib_login_qq'");
    view = finder.findRequiredView(source, R.id.ib_login_wx, "field 'ib_login_wx'");
    target.ib_login_wx = finder.castView(view, R.id.ib_login_wx, "field 'ib_login_wx'");
    view = finder.findRequiredView(source, R.id.ib_login_sina, "field 'ib_login_sina'");
    target.ib_login_sina = finder.castView(view, R.id.ib_login_sina, "field 'ib_login_sina'");
    view = finder.findRequiredView(source, R.id.bt_regist, "field 'bt_regist'");
    target.bt_regist = finder.castView(view, R.id.bt_regist, "field 'bt_regist'");
    view = finder.findRequiredView(source, R.id.sv_login, "field 'sv_login'");
    target.sv_login = finder.castView(view, R.id.sv_login, "field 'sv_login'");
    view = finder.findRequiredView(source, R.id.btn_login_auth_code, "field 'btn_login_auth_code'");
    target.btn_login_auth_code = finder.castView(view, R.id.btn_login_auth_code, "field 'btn_login_auth_code'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left'");
    target.iv_title_left = finder.castView(view, R.id.iv_title_left, "field 'iv_title_left'");
  }

  /**
   * Nulls every field that bind set, so the activity keeps no references to the old view tree
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.et_login_phone = null;
    target.et_login_password = null;
    target.bt_login = null;
    target.tv_forget_password = null;
    target.ib_login_qq = null;
    target.ib_login_wx = null;
    target.ib_login_sina = null;
    target.bt_regist = null;
    target.sv_login = null;
    target.btn_login_auth_code = null;
    target.iv_title_left = null;
  }
}
