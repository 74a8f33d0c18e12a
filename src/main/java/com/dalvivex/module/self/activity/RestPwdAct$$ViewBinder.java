/*
 * Binds the six view fields that RestPwdAct declares: the phone, code and new-password inputs, the
 * reset button, the code-request text and the back icon. bind resolves each id in the source as a
 * required view and casts it to the field's declared type. unbind nulls all six, so the activity
 * drops every view reference it was given.
 */
package com.dalvivex.module.self.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class RestPwdAct$$ViewBinder<T extends RestPwdAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only names the field when the lookup or the cast fails. A missing id
    // stops binding at that field.
    view = (View) finder.findRequiredView(source, R.id.et_fogetpw_phone, "field 'et_fogetpw_phone'");
    target.et_fogetpw_phone = (EditText) finder.castView(view, R.id.et_fogetpw_phone, "field 'et_fogetpw_phone'");
    view = (View) finder.findRequiredView(source, R.id.et_auth_code, "field 'et_auth_code'");
    target.et_auth_code = (EditText) finder.castView(view, R.id.et_auth_code, "field 'et_auth_code'");
    view = (View) finder.findRequiredView(source, R.id.et_forget_password, "field 'et_forget_password'");
    target.et_forget_password = (EditText) finder.castView(view, R.id.et_forget_password, "field 'et_forget_password'");
    view = (View) finder.findRequiredView(source, R.id.bt_rest, "field 'bt_rest'");
    target.bt_rest = (Button) finder.castView(view, R.id.bt_rest, "field 'bt_rest'");
    view = (View) finder.findRequiredView(source, R.id.tv_get_auth_code, "field 'tv_get_auth_code'");
    target.tv_get_auth_code = (TextView) finder.castView(view, R.id.tv_get_auth_code, "field 'tv_get_auth_code'");
    view = (View) finder.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left'");
    target.iv_title_left = (ImageView) finder.castView(view, R.id.iv_title_left, "field 'iv_title_left'");
  }

  /**
   * This must null every field that bind sets. A field added to bind but left out here would keep
   * its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.et_fogetpw_phone = null;
    target.et_auth_code = null;
    target.et_forget_password = null;
    target.bt_rest = null;
    target.tv_get_auth_code = null;
    target.iv_title_left = null;
  }
}
