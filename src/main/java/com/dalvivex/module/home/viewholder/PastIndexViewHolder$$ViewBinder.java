/*
 * Connects a PastIndexViewHolder's five view fields to the views in an inflated row and
 * disconnects them again. bind looks up each view by its resource id, casts it to the field's
 * declared type and stores it on the target. unbind nulls the same fields. bind is expected to run
 * once, before the holder's setData uses the fields.
 */
package com.dalvivex.module.home.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class PastIndexViewHolder$$ViewBinder<T extends PastIndexViewHolder> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The single local is reused for every lookup. findRequiredView fails with an error that
        // quotes the description string if the id is absent from source, so a layout without one
        // of these ids cannot bind.
        View view;
        view = finder.findRequiredView(source, R.id.iv_adver_pic, "field 'iv_adver_pic'");
        target.iv_adver_pic = finder.castView(view,R.id.iv_adver_pic,"field 'iv_adver_pic'");
        view = finder.findRequiredView(source, R.id.tv_img_text_simple_name, "field 'tv_img_text_simple_name'");
        target.tv_img_text_simple_name = finder.castView(view,R.id.tv_img_text_simple_name,"field 'tv_img_text_simple_name'");
        view = finder.findRequiredView(source, R.id.tv_past_list_text, "field 'tv_past_list_text'");
        target.tv_past_list_text = finder.castView(view,R.id.tv_past_list_text,"field 'tv_past_list_text'");
        view = finder.findRequiredView(source, R.id.tv_past_list_time, "field 'tv_past_list_time'");
        target.tv_past_list_time = finder.castView(view,R.id.tv_past_list_time,"field 'tv_past_list_time'");
        view = finder.findRequiredView(source, R.id.tv_past_list_like, "field 'tv_past_list_like'");
        target.tv_past_list_like = finder.castView(view,R.id.tv_past_list_like,"field 'tv_past_list_like'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field drops the holder's references to the row's views. The holder
        // then no longer keeps that view tree reachable after unbinding.
        target.iv_adver_pic = null;
        target.tv_img_text_simple_name = null;
        target.tv_past_list_text = null;
        target.tv_past_list_time = null;
        target.tv_past_list_like = null;
    }
}
