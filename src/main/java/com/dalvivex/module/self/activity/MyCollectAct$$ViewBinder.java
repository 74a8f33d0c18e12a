/*
 * Binds the collection screen's layout views to the package-private fields of a MyCollectAct and
 * clears them again. bind looks up each id in source through the ButterKnife Finder.
 * findRequiredView throws if the id is absent, so every one of these twelve views must exist in
 * the layout. castView converts each view to the field's declared type. The three underline views
 * are plain View fields and are assigned without a cast. unbind nulls the same twelve fields, so
 * the activity no longer holds its views.
 */
package com.dalvivex.module.self.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class MyCollectAct$$ViewBinder<T extends MyCollectAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each pair of lines finds a view and then
    // stores it, so the order of the pairs does not matter.
    View view;
    view = finder.findRequiredView(source, R.id.tv_collect_recommend, "field 'tv_collect_recommend'");
    target.tv_collect_recommend = finder.castView(view, R.id.tv_collect_recommend, "field 'tv_collect_recommend'");
    view = finder.findRequiredView(source, R.id.tv_collect_past, "field 'tv_collect_past'");
    target.tv_collect_past = finder.castView(view, R.id.tv_collect_past, "field 'tv_collect_past'");
    view = finder.findRequiredView(source, R.id.vp_collect_container, "field 'vp_collect_container'");
    target.vp_collect_container = finder.castView(view, R.id.vp_collect_container, "field 'vp_collect_container'");
    view = finder.findRequiredView(source, R.id.tv_collect_title_right, "field 'tv_collect_title_right'");
    target.tv_collect_title_right = finder.castView(view, R.id.tv_collect_title_right, "field 'tv_collect_title_right'");
    view = finder.findRequiredView(source, R.id.v_collect_recommend_line, "field 'v_collect_recommend_line'");
    // The underline field is declared as View, so the found view is stored as is; the tab row's
    // setItemState only toggles its visibility.
    target.v_collect_recommend_line = view;
    view = finder.findRequiredView(source, R.id.rl_collect_recommend, "field 'rl_collect_recommend'");
    target.rl_collect_recommend = finder.castView(view, R.id.rl_collect_recommend, "field 'rl_collect_recommend'");
    view = finder.findRequiredView(source, R.id.v_collect_past_line, "field 'v_collect_past_line'");
    target.v_collect_past_line = view;
    view = finder.findRequiredView(source, R.id.rl_collect_past, "field 'rl_collect_past'");
    target.rl_collect_past = finder.castView(view, R.id.rl_collect_past, "field 'rl_collect_past'");
    view = finder.findRequiredView(source, R.id.iv_frg_collect_title_left, "field 'iv_frg_collect_title_left'");
    target.iv_frg_collect_title_left = finder.castView(view, R.id.iv_frg_collect_title_left, "field 'iv_frg_collect_title_left'");
    view = finder.findRequiredView(source, R.id.rl_collect_video, "field 'rl_collect_video'");
    target.rl_collect_video = finder.castView(view, R.id.rl_collect_video, "field 'rl_collect_video'");
    view = finder.findRequiredView(source, R.id.tv_collect_video, "field 'tv_collect_video'");
    target.tv_collect_video = finder.castView(view, R.id.tv_collect_video, "field 'tv_collect_video'");
    view = finder.findRequiredView(source, R.id.v_collect_past_video, "field 'v_collect_past_video'");
    target.v_collect_past_video = view;
  }

  @Override
  public void unbind(T target) {
    // After this, every bound field of the target is null, so touching these views before bind
    // runs again fails with a NullPointerException.
    target.tv_collect_recommend = null;
    target.tv_collect_past = null;
    target.vp_collect_container = null;
    target.tv_collect_title_right = null;
    target.v_collect_recommend_line = null;
    target.rl_collect_recommend = null;
    target.v_collect_past_line = null;
    target.rl_collect_past = null;
    target.iv_frg_collect_title_left = null;
    target.rl_collect_video = null;
    target.tv_collect_video = null;
    target.v_collect_past_video = null;
  }
}
