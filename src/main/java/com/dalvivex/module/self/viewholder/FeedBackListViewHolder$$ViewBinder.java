/*
 * Looks up the four feedback row views in a source view by id and assigns them to a
 * FeedBackListViewHolder's fields, then clears those fields on unbind. Each lookup is required, so
 * a layout missing one of the ids fails during bind, and the quoted field name is used in that
 * error.
 */
package com.dalvivex.module.self.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class FeedBackListViewHolder$$ViewBinder<T extends FeedBackListViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.rl_me, "field 'rl_me'");
    target.rl_me = finder.castView(view, R.id.rl_me, "field 'rl_me'");
    view = finder.findRequiredView(source, R.id.rl_re, "field 'rl_re'");
    target.rl_re = finder.castView(view, R.id.rl_re, "field 'rl_re'");
    view = finder.findRequiredView(source, R.id.tv_recontent, "field 'tv_recontent'");
    target.tv_recontent = finder.castView(view, R.id.tv_recontent, "field 'tv_recontent'");
  }

  /**
   * Nulling the fields lets the holder drop its view references.
   */
  @Override public void unbind(T target) {
    target.tv_content = null;
    target.rl_me = null;
    target.rl_re = null;
    target.tv_recontent = null;
  }
}
