/*
 * Connects a ShowVideoViewHolder's view fields to the views of its row layout through ButterKnife.
 * bind looks up each id under the given source with the finder and stores the result in the
 * matching field of the target. unbind clears those same fields again. ButterKnife.bind in the
 * holder's constructor drives bind, so every field is filled before the constructor goes on to
 * size rl_video and attach listeners.
 */
package com.dalvivex.module.home.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvivex.R;

/**
 * The type bound T extends ShowVideoViewHolder lets the same binder serve subclasses of the
 * holder, whose inherited fields it writes directly. That works because the holder's fields are
 * package-private and this class sits in the same package.
 */
public class ShowVideoViewHolder$$ViewBinder<T extends ShowVideoViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, which throws an exception naming the field through the
     * description string when the id is missing under source. A layout lacking any of these ids
     * therefore fails to bind rather than leaving a field null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ll_video, v_video_img_top and v_video_img_bottom are declared as plain View, so they are
        // assigned directly. Every other field goes through castView, which converts the found
        // view to the field's type and reports the field name if the view is of another class.
        view = finder.findRequiredView(source, R.id.ll_video, "field 'll_video'");
        target.ll_video = view;
        view = finder.findRequiredView(source, R.id.v_video_img_top, "field 'v_video_img_top'");
        target.v_video_img_top = view;
        view = finder.findRequiredView(source, R.id.rl_video, "field 'rl_video'");
        target.rl_video = finder.castView(view, R.id.rl_video, "field 'rl_video'");
        view = finder.findRequiredView(source, R.id.video_view, "field 'video_view'");
        target.video_view = finder.castView(view, R.id.video_view, "field 'video_view'");
        view = finder.findRequiredView(source, R.id.pb_video_loading, "field 'pb_video_loading'");
        target.pb_video_loading = finder.castView(view, R.id.pb_video_loading, "field 'pb_video_loading'");
        view = finder.findRequiredView(source, R.id.rl_play, "field 'rl_play'");
        target.rl_play = finder.castView(view, R.id.rl_play, "field 'rl_play'");
        view = finder.findRequiredView(source, R.id.bt_play, "field 'bt_play'");
        target.bt_play = finder.castView(view, R.id.bt_play, "field 'bt_play'");
        view = finder.findRequiredView(source, R.id.iv_video_img, "field 'iv_video_img'");
        target.iv_video_img = finder.castView(view, R.id.iv_video_img, "field 'iv_video_img'");
        view = finder.findRequiredView(source, R.id.ll_video_bottom, "field 'll_video_bottom'");
        target.ll_video_bottom = finder.castView(view, R.id.ll_video_bottom, "field 'll_video_bottom'");
        view = finder.findRequiredView(source, R.id.ll_video_content, "field 'll_video_content'");
        target.ll_video_content = finder.castView(view, R.id.ll_video_content, "field 'll_video_content'");
        view = finder.findRequiredView(source, R.id.tv_video_max_time, "field 'tv_video_max_time'");
        target.tv_video_max_time = finder.castView(view, R.id.tv_video_max_time, "field 'tv_video_max_time'");
        view = finder.findRequiredView(source, R.id.iv_progress_nor, "field 'iv_progress_nor'");
        target.iv_progress_nor = finder.castView(view, R.id.iv_progress_nor, "field 'iv_progress_nor'");
        view = finder.findRequiredView(source, R.id.iv_progress_pre, "field 'iv_progress_pre'");
        target.iv_progress_pre = finder.castView(view, R.id.iv_progress_pre, "field 'iv_progress_pre'");
        view = finder.findRequiredView(source, R.id.tv_video_current_time, "field 'tv_video_current_time'");
        target.tv_video_current_time = finder.castView(view, R.id.tv_video_current_time, "field 'tv_video_current_time'");
        view = finder.findRequiredView(source, R.id.ll_video_img_name, "field 'll_video_img_name'");
        target.ll_video_img_name = finder.castView(view, R.id.ll_video_img_name, "field 'll_video_img_name'");
        view = finder.findRequiredView(source, R.id.iv_video_name_icon, "field 'iv_video_name_icon'");
        target.iv_video_name_icon = finder.castView(view, R.id.iv_video_name_icon, "field 'iv_video_name_icon'");
        view = finder.findRequiredView(source, R.id.tv_video_name, "field 'tv_video_name'");
        target.tv_video_name = finder.castView(view, R.id.tv_video_name, "field 'tv_video_name'");
        view = finder.findRequiredView(source, R.id.tv_video_img_desc, "field 'tv_video_img_desc'");
        target.tv_video_img_desc = finder.castView(view, R.id.tv_video_img_desc, "field 'tv_video_img_desc'");
        view = finder.findRequiredView(source, R.id.v_video_img_bottom, "field 'v_video_img_bottom'");
        target.v_video_img_bottom = view;
    }

    /**
     * Sets every field that bind filled back to null, in the same order, so the holder no longer
     * refers to the row's views. After this, any holder method that touches these fields meets a
     * null reference.
     */
    @Override public void unbind(T target) {
        target.ll_video = null;
        target.v_video_img_top = null;
        target.rl_video = null;
        target.video_view = null;
        target.pb_video_loading = null;
        target.rl_play = null;
        target.bt_play = null;
        target.iv_video_img = null;
        target.ll_video_bottom = null;
        target.ll_video_content = null;
        target.tv_video_max_time = null;
        target.iv_progress_nor = null;
        target.iv_progress_pre = null;
        target.tv_video_current_time = null;
        target.ll_video_img_name = null;
        target.iv_video_name_icon = null;
        target.tv_video_name = null;
        target.tv_video_img_desc = null;
        target.v_video_img_bottom = null;
    }
}
