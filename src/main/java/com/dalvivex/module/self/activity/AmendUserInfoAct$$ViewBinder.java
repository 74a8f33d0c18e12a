/*
 * Binds the seven profile-editing widgets of AmendUserInfoAct to their layout views and releases
 * them again. bind looks each view up by id as required, so a layout missing any of these ids
 * fails at binding time with the quoted field name in the message, and casts it to the field's
 * declared type. unbind nulls the same seven fields so the activity no longer holds its views.
 */
package com.dalvivex.module.self.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class AmendUserInfoAct$$ViewBinder<T extends com.dalvivex.module.self.activity.AmendUserInfoAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_amend_header, "field 'rl_amend_header'");
    target.rl_amend_header = finder.castView(view, R.id.rl_amend_header, "field 'rl_amend_header'");
    view = finder.findRequiredView(source, R.id.cv_self_header, "field 'cv_self_header'");
    target.cv_self_header = finder.castView(view, R.id.cv_self_header, "field 'cv_self_header'");
    view = finder.findRequiredView(source, R.id.et_amend_name, "field 'et_amend_name'");
    target.et_amend_name = finder.castView(view, R.id.et_amend_name, "field 'et_amend_name'");
    view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'tv_phone_num'");
    target.tv_phone_num = finder.castView(view, R.id.tv_phone_num, "field 'tv_phone_num'");
    view = finder.findRequiredView(source, R.id.bt_bind, "field 'bt_bind'");
    target.bt_bind = finder.castView(view, R.id.bt_bind, "field 'bt_bind'");
    view = finder.findRequiredView(source, R.id.rl_gender, "field 'rl_gender'");
    target.rl_gender = finder.castView(view, R.id.rl_gender, "field 'rl_gender'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tv_gender'");
    target.tv_gender = finder.castView(view, R.id.tv_gender, "field 'tv_gender'");
  }

  @Override public void unbind(T target) {
    target.rl_amend_header = null;
    target.cv_self_header = null;
    target.et_amend_name = null;
    target.tv_phone_num = null;
    target.bt_bind = null;
    target.rl_gender = null;
    target.tv_gender = null;
  }
}
