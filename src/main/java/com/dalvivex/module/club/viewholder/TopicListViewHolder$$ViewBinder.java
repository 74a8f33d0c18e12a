/*
 * Looks up the seven view fields of TopicListViewHolder by id in a source and assigns them, then
 * nulls them in unbind. ButterKnife.bind in the holder's constructor runs bind with the item view.
 * findRequiredView fails with the quoted field name when an id is missing. castView fails when the
 * found view does not match the field's type.
 */
package com.dalvivex.module.club.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvivex.R;

/**
 * Generic over subclasses so this one binder serves TopicListViewHolder and any type extending it.
 */
public class TopicListViewHolder$$ViewBinder<T extends TopicListViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_topic_list_item, "field 'll_topic_list_item'");
        target.ll_topic_list_item = finder.castView(view, R.id.ll_topic_list_item, "field 'll_topic_list_item'");
        view = finder.findRequiredView(source, R.id.tv_topic_title, "field 'tv_topic_title'");
        target.tv_topic_title = finder.castView(view, R.id.tv_topic_title, "field 'tv_topic_title'");
        view = finder.findRequiredView(source, R.id.image_topic_list, "field 'image_topic_list'");
        target.image_topic_list = finder.castView(view, R.id.image_topic_list, "field 'image_topic_list'");
        // The four buttons are cast to Button, so the layout must use a Button or subclass for
        // each of these ids.
        view = finder.findRequiredView(source, R.id.btn_topic_share_wechat, "field 'btn_topic_share_wechat'");
        target.btn_topic_share_wechat = finder.castView(view, R.id.btn_topic_share_wechat, "field 'btn_topic_share_wechat'");
        view = finder.findRequiredView(source, R.id.btn_topic_share_all, "field 'btn_topic_share_all'");
        target.btn_topic_share_all = finder.castView(view, R.id.btn_topic_share_all, "field 'btn_topic_share_all'");
        view = finder.findRequiredView(source, R.id.btn_topic_comment, "field 'btn_topic_comment'");
        target.btn_topic_comment = finder.castView(view, R.id.btn_topic_comment, "field 'btn_topic_comment'");
        view = finder.findRequiredView(source, R.id.btn_topic_praise, "field 'btn_topic_praise'");
        target.btn_topic_praise = finder.castView(view, R.id.btn_topic_praise, "field 'btn_topic_praise'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind sets; the holder must be bound again before setData reads
        // them.
        target.ll_topic_list_item = null;
        target.tv_topic_title = null;
        target.image_topic_list = null;
        target.btn_topic_share_wechat = null;
        target.btn_topic_share_all = null;
        target.btn_topic_comment = null;
        target.btn_topic_praise = null;
    }
}
