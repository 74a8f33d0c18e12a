/*
 * Binds the single list view of the logistics details screen to LogisticsDetailsAct and clears it
 * on unbind, using the same lookup-and-cast steps as the other ButterKnife binders.
 */
package com.dalvivex.module.self.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class LogisticsDetailsAct$$ViewBinder<T extends LogisticsDetailsAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_logistics_details, "field 'lv_logistics_details'");
    target.lv_logistics_details = finder.castView(view, R.id.lv_logistics_details, "field 'lv_logistics_details'");
  }

  @Override public void unbind(T target) {
    target.lv_logistics_details = null;
  }
}
