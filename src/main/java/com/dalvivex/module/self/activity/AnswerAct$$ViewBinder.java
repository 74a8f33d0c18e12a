/*
 * Binds AnswerAct's question and answer text views by id, requiring both to exist in the layout,
 * and unbind nulls them again.
 */
package com.dalvivex.module.self.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class AnswerAct$$ViewBinder<T extends com.dalvivex.module.self.activity.AnswerAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_quesiton, "field 'tv_quesiton'");
    target.tv_quesiton = finder.castView(view, R.id.tv_quesiton, "field 'tv_quesiton'");
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tv_answer'");
    target.tv_answer = finder.castView(view, R.id.tv_answer, "field 'tv_answer'");
  }

  @Override public void unbind(T target) {
    target.tv_quesiton = null;
    target.tv_answer = null;
  }
}
