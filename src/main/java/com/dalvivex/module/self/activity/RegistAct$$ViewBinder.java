/*
 * Connects the four view fields of RegistAct to views found in the source by resource id. bind
 * looks each id up as a required view and casts it to the field's declared type. unbind sets every
 * one of those fields back to null, so the activity no longer holds the views.
 */
package com.dalvivex.module.self.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class RegistAct$$ViewBinder<T extends RegistAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without this id fails at bind time. The description
    // string only names the field in that failure.
    view = (View) finder.findRequiredView(source, R.id.et_regist_phone, "field 'et_regist_phone'");
    target.et_regist_phone = (EditText) finder.castView(view, R.id.et_regist_phone, "field 'et_regist_phone'");
    view = (View) finder.findRequiredView(source, R.id.et_regist_password, "field 'et_regist_password'");
    target.et_regist_password = (EditText) finder.castView(view, R.id.et_regist_password, "field 'et_regist_password'");
    view = (View) finder.findRequiredView(source, R.id.bt_regist, "field 'bt_regist'");
    target.bt_regist = (Button) finder.castView(view, R.id.bt_regist, "field 'bt_regist'");
    view = (View) finder.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left'");
    target.iv_title_left = (ImageView) finder.castView(view, R.id.iv_title_left, "field 'iv_title_left'");
  }

  @Override public void unbind(T target) {
    target.et_regist_phone = null;
    target.et_regist_password = null;
    target.bt_regist = null;
    target.iv_title_left = null;
  }
}
