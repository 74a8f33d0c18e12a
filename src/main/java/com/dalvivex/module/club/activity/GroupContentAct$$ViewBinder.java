/*
 * Connects GroupContentAct's five annotated fields to its layout. bind asks the ButterKnife finder
 * for each id in the source, requiring that the view exists, and casts it to the field's declared
 * type, four TextViews and one CircleImageView. unbind nulls the same five fields. The activity
 * must have inflated act_group_introduce before bind runs, or the first missing id stops binding
 * with an error naming that field.
 */
package com.dalvivex.module.club.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvivex.R;
import com.dalvivex.views.CircleImageView;

public class GroupContentAct$$ViewBinder<T extends GroupContentAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_group_leader_name, "field 'tv_group_leader_name'");
    target.tv_group_leader_name = (TextView) finder.castView(view, R.id.tv_group_leader_name, "field 'tv_group_leader_name'");
    view = finder.findRequiredView(source, R.id.tv_group_introduce, "field 'tv_group_introduce'");
    target.tv_group_introduce = (TextView) finder.castView(view, R.id.tv_group_introduce, "field 'tv_group_introduce'");
    view = finder.findRequiredView(source, R.id.tv_group_introduce_contribution, "field 'tv_group_introduce_contribution'");
    target.tv_group_introduce_contribution = (TextView) finder.castView(view, R.id.tv_group_introduce_contribution, "field 'tv_group_introduce_contribution'");
    view = finder.findRequiredView(source, R.id.tv_group_introduce_email, "field 'tv_group_introduce_email'");
    target.tv_group_introduce_email = (TextView) finder.castView(view, R.id.tv_group_introduce_email, "field 'tv_group_introduce_email'");
    view = finder.findRequiredView(source, R.id.cv_group_introduce_header, "field 'cv_group_introduce_header'");
    // The leader avatar is cast to CircleImageView, so the layout element with this id must be of
    // that class.
    target.cv_group_introduce_header = (CircleImageView) finder.castView(view, R.id.cv_group_introduce_header, "field 'cv_group_introduce_header'");
  }

  @Override
  public void unbind(T target) {
    // After this the activity's request callback would touch null fields if it still arrived.
    target.tv_group_leader_name = null;
    target.tv_group_introduce = null;
    target.tv_group_introduce_contribution = null;
    target.tv_group_introduce_email = null;
    target.cv_group_introduce_header = null;
  }
}
