/*
 * Looks up the feedback list, the input box and the send label by id in the bound source, and
 * assigns each one, cast to its type, to FeedBackAct's fields. unbind sets the same three fields
 * back to null.
 */
package com.dalvivex.module.self.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class FeedBackAct$$ViewBinder<T extends com.dalvivex.module.self.activity.FeedBackAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing; castView checks the widget type and names the
    // field in its error.
    view = (View) finder.findRequiredView(source, R.id.rv_feedback, "field 'rv_feedback'");
    target.rv_feedback = (RecyclerView) finder.castView(view, R.id.rv_feedback, "field 'rv_feedback'");
    view = (View) finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = (EditText) finder.castView(view, R.id.et_content, "field 'et_content'");
    view = (View) finder.findRequiredView(source, R.id.tv_feed, "field 'tv_feed'");
    target.tv_feed = (TextView) finder.castView(view, R.id.tv_feed, "field 'tv_feed'");
  }

  @Override public void unbind(T target) {
    target.rv_feedback = null;
    target.et_content = null;
    target.tv_feed = null;
  }
}
