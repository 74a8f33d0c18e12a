/*
 * Connects BindPhoneAct's five view fields to the views in its layout and later releases them.
 * bind looks up each id in source and casts the view to the field's type. unbind clears those same
 * fields.
 */
package com.dalvivex.module.self.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvivex.R;

// Generated code from Butter Knife. Do not modify!
public class BindPhoneAct$$ViewBinder<T extends com.dalvivex.module.self.activity.BindPhoneAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with the quoted field description, when an id is absent from the
    // layout, so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left'");
    target.iv_title_left = finder.castView(view, R.id.iv_title_left, "field 'iv_title_left'");
    view = finder.findRequiredView(source, R.id.et_bind_phone, "field 'et_bind_phone'");
    target.et_bind_phone = finder.castView(view, R.id.et_bind_phone, "field 'et_bind_phone'");
    view = finder.findRequiredView(source, R.id.et_bind_password, "field 'et_bind_password'");
    target.et_bind_password = finder.castView(view, R.id.et_bind_password, "field 'et_bind_password'");
    view = finder.findRequiredView(source, R.id.bt_bind, "field 'bt_bind'");
    target.bt_bind = finder.castView(view, R.id.bt_bind, "field 'bt_bind'");
    view = finder.findRequiredView(source, R.id.btn_bind_auth_code, "field 'btn_bind_auth_code'");
    target.btn_bind_auth_code = finder.castView(view, R.id.btn_bind_auth_code, "field 'btn_bind_auth_code'");
  }

  @Override public void unbind(T target) {
    // Setting every field bound above to null keeps the activity from holding its views once it is
    // unbound.
    target.iv_title_left = null;
    target.et_bind_phone = null;
    target.et_bind_password = null;
    target.bt_bind = null;
    target.btn_bind_auth_code = null;
  }
}
