/*
 * Connects eight views of the topic list layout to the fields of a TopicListAct and clears them
 * again. bind looks each view up by resource id through the ButterKnife finder and casts it to the
 * field's type. unbind sets the same eight fields back to null so the target no longer holds those
 * views.
 */
package com.dalvivex.module.club.activity;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class TopicListAct$$ViewBinder<T extends com.dalvivex.module.club.activity.TopicListAct> implements ButterKnife.ViewBinder<T> {
  /**
   * The text passed with each id names the field and goes into the error ButterKnife raises when
   * that view is missing from the source or cannot be cast, so every one of these views must exist
   * in the layout.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.bt_focus = finder.castView(finder.findRequiredView(source, R.id.bt_focus, "field 'bt_focus'"), R.id.bt_focus, "field 'bt_focus'");
    target.iv_title_left = finder.castView(finder.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left'"), R.id.iv_title_left, "field 'iv_title_left'");
    target.ll_group = finder.castView(finder.findRequiredView(source, R.id.ll_group, "field 'll_group'"), R.id.ll_group, "field 'll_group'");
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.tv_group_leader = finder.castView(finder.findRequiredView(source, R.id.tv_group_leader, "field 'tv_group_leader'"), R.id.tv_group_leader, "field 'tv_group_leader'");
    target.cv_topic_list_header = finder.castView(finder.findRequiredView(source, R.id.cv_topic_list_header, "field 'cv_topic_list_header'"), R.id.cv_topic_list_header, "field 'cv_topic_list_header'");
    target.topic_content_recommend_refresh = finder.castView(finder.findRequiredView(source, R.id.topic_content_recommend_refresh, "field 'topic_content_recommend_refresh'"), R.id.topic_content_recommend_refresh, "field 'topic_content_recommend_refresh'");
    target.rv_topic_content_view = finder.castView(finder.findRequiredView(source, R.id.rv_topic_content_view, "field 'rv_topic_content_view'"), R.id.rv_topic_content_view, "field 'rv_topic_content_view'");
  }

  /**
   * Clears exactly the fields bind set. After this call the activity's view fields are null, so
   * code that runs later must not touch them.
   */
  @Override public void unbind(T target) {
    target.bt_focus = null;
    target.iv_title_left = null;
    target.ll_group = null;
    target.tv_title = null;
    target.tv_group_leader = null;
    target.cv_topic_list_header = null;
    target.topic_content_recommend_refresh = null;
    target.rv_topic_content_view = null;
  }
}
