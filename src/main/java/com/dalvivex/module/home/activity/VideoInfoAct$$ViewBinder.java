/*
 * Looks up the title-bar buttons, the play and collect layouts, the preview image and the two text
 * views of a VideoInfoAct, casts each view to its field type and stores it in the activity. unbind
 * sets the same ten fields back to null.
 */
package com.dalvivex.module.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class VideoInfoAct$$ViewBinder<T extends VideoInfoAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up by its id in source, the view or activity being bound, and then cast
   * to the field's declared type. The fields are filled in one fixed sequence.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, so a layout missing any of
    // these ten views fails as soon as binding runs.
    view = finder.findRequiredView(source, R.id.iv_pd_wechat, "field 'iv_pd_wechat'");
    target.iv_pd_wechat = finder.castView(view, R.id.iv_pd_wechat, "field 'iv_pd_wechat'");
    view = finder.findRequiredView(source, R.id.iv_pd_more, "field 'iv_pd_more'");
    target.iv_pd_more = finder.castView(view, R.id.iv_pd_more, "field 'iv_pd_more'");
    view = finder.findRequiredView(source, R.id.iv_pd_back, "field 'iv_pd_back'");
    target.iv_pd_back = finder.castView(view, R.id.iv_pd_back, "field 'iv_pd_back'");
    view = finder.findRequiredView(source, R.id.rl_play, "field 'rl_play'");
    target.rl_play = finder.castView(view, R.id.rl_play, "field 'rl_play'");
    view = finder.findRequiredView(source, R.id.rl_pd_collect, "field 'rl_pd_collect'");
    target.rl_pd_collect = finder.castView(view, R.id.rl_pd_collect, "field 'rl_pd_collect'");
    view = finder.findRequiredView(source, R.id.iv_pd_collect, "field 'iv_pd_collect'");
    target.iv_pd_collect = finder.castView(view, R.id.iv_pd_collect, "field 'iv_pd_collect'");
    view = finder.findRequiredView(source, R.id.rl_pd_title, "field 'rl_pd_title'");
    target.rl_pd_title = finder.castView(view, R.id.rl_pd_title, "field 'rl_pd_title'");
    view = finder.findRequiredView(source, R.id.iv_video_info_img, "field 'iv_video_info_img'");
    target.iv_video_info_img = finder.castView(view, R.id.iv_video_info_img, "field 'iv_video_info_img'");
    view = finder.findRequiredView(source, R.id.tv_video_info_img_desc, "field 'tv_video_info_img_desc'");
    target.tv_video_info_img_desc = finder.castView(view, R.id.tv_video_info_img_desc, "field 'tv_video_info_img_desc'");
    view = finder.findRequiredView(source, R.id.tv_video_info_name, "field 'tv_video_info_name'");
    target.tv_video_info_name = finder.castView(view, R.id.tv_video_info_name, "field 'tv_video_info_name'");
  }

  /**
   * Clearing the fields drops the activity's references to its views, so code must not touch them
   * after unbind.
   */
  @Override public void unbind(T target) {
    target.iv_pd_wechat = null;
    target.iv_pd_more = null;
    target.iv_pd_back = null;
    target.rl_play = null;
    target.rl_pd_collect = null;
    target.iv_pd_collect = null;
    target.rl_pd_title = null;
    target.iv_video_info_img = null;
    target.tv_video_info_img_desc = null;
    target.tv_video_info_name = null;
  }
}
