/*
 * Binds ChooseCityAct's single list field and releases it. findRequiredView fails with the quoted
 * description when lv_region is absent, and unbind sets the field back to null.
 */
package com.dalvivex.module.self.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvivex.R;

// Generated code from Butter Knife. Do not modify!
public class ChooseCityAct$$ViewBinder<T extends com.dalvivex.module.self.activity.ChooseCityAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_region, "field 'lv_region'");
    target.lv_region = finder.castView(view, R.id.lv_region, "field 'lv_region'");
  }

  @Override public void unbind(T target) {
    target.lv_region = null;
  }
}
