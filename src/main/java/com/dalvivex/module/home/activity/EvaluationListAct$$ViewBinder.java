/*
 * Puts the comment ListView and its pull-refresh container into the target activity's fields. bind
 * finds each required view by id and casts it to the field's type, and unbind sets both fields
 * back to null.
 */
package com.dalvivex.module.home.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.tallenor.kmpullrefresh.KMPullRefreshView;
import com.dalvivex.R;

public class EvaluationListAct$$ViewBinder<T extends EvaluationListAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_evaluation_list, "field 'lv_evaluation_list'");
    target.lv_evaluation_list = finder.castView(view, R.id.lv_evaluation_list, "field 'lv_evaluation_list'");
    view = finder.findRequiredView(source, R.id.pull_refresh_view, "field 'pull_refresh_view'");
    target.pull_refresh_view = finder.castView(view, R.id.pull_refresh_view, "field 'pull_refresh_view'");
  }

  /**
   * Undoes bind field by field, so the target holds no view after unbinding.
   */
  @Override public void unbind(T target) {
    target.lv_evaluation_list = null;
    target.pull_refresh_view = null;
  }
}
