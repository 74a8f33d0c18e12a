/*
 * Finds the pager and the indicator group of a ShowEvaluationImgAct in its layout, casts each view
 * and stores it in the activity's field. unbind clears the same two fields.
 */
package com.dalvivex.module.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class ShowEvaluationImgAct$$ViewBinder<T extends ShowEvaluationImgAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if no view with this id exists, so the screen fails at bind time and
    // not later at first use.
    view = finder.findRequiredView(source, R.id.vp_evaluation_img, "field 'vp_evaluation_img'");
    target.vp_evaluation_img = finder.castView(view, R.id.vp_evaluation_img, "field 'vp_evaluation_img'");
    view = finder.findRequiredView(source, R.id.rg_evaluation_img_indicator, "field 'rg_evaluation_img_indicator'");
    target.rg_evaluation_img_indicator = finder.castView(view, R.id.rg_evaluation_img_indicator, "field 'rg_evaluation_img_indicator'");
  }

  @Override public void unbind(T target) {
    target.vp_evaluation_img = null;
    target.rg_evaluation_img_indicator = null;
  }
}
