/*
 * Connects the six views PlayVideoAct uses. bind finds each required id in the source, casts it to
 * the field's type and stores it on the target, and unbind nulls each field. The layout must
 * contain all six ids because every lookup is required.
 */
package com.dalvivex.module.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class PlayVideoAct$$ViewBinder<T extends PlayVideoAct> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.v_video, "field 'v_video'");
        target.v_video = finder.<VideoView>castView(view, R.id.v_video, "field 'v_video'");
        view = finder.findRequiredView(source, R.id.bt_back_play, "field 'bt_back_play'");
        target.bt_back_play = finder.<Button>castView(view, R.id.bt_back_play, "field 'bt_back_play'");
        view = finder.findRequiredView(source, R.id.ll_volum, "field 'll_volum'");
        target.ll_volum = finder.<LinearLayout>castView(view, R.id.ll_volum, "field 'll_volum'");
        view = finder.findRequiredView(source, R.id.tv_vv, "field 'tv_vv'");
        target.tv_vv = finder.<TextView>castView(view, R.id.tv_vv, "field 'tv_vv'");
        view = finder.findRequiredView(source, R.id.pb_video_info_loading, "field 'pb_video_info_loading'");
        target.pb_video_info_loading = finder.<ProgressBar>castView(view, R.id.pb_video_info_loading, "field 'pb_video_info_loading'");
        // rl_play_video is the root that later receives the gesture listener, so it is bound along
        // with the video view.
        view = finder.findRequiredView(source, R.id.rl_play_video, "field 'rl_play_video'");
        target.rl_play_video = finder.<RelativeLayout>castView(view, R.id.rl_play_video, "field 'rl_play_video'");
    }

    /**
     * Nulling the fields drops the activity's references to the views.
     */
    @Override public void unbind(T target) {
        target.v_video = null;
        target.bt_back_play = null;
        target.ll_volum = null;
        target.tv_vv = null;
        target.pb_video_info_loading = null;
        target.rl_play_video = null;
    }
}
