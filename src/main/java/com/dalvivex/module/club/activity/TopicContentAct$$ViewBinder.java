/*
 * Binds the topic screen's view fields to its layout. bind looks up each view by resource id in
 * the given source, casts it to the field's type, and assigns it to the matching field on the
 * target activity. unbind clears those same fields to null. Every lookup is required, so a layout
 * missing one of these ids fails during binding rather than leaving a field null.
 */
package com.dalvivex.module.club.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldevia.android.lib.view.PullToRefreshView;
import com.dalvivex.R;

public class TopicContentAct$$ViewBinder<T extends TopicContentAct>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One scratch variable holds each looked-up view until it is cast into its field; the
        // description string appears in the error message if that lookup or cast fails.
        View view;
        view = finder.findRequiredView(source, R.id.iv_pd_back, "field 'iv_pd_back'");
        target.iv_pd_back = finder.castView(view, R.id.iv_pd_back, "field 'iv_pd_back'");
        view = finder.findRequiredView(source, R.id.iv_pd_wechat, "field 'iv_pd_wechat'");
        target.iv_pd_wechat = finder.castView(view, R.id.iv_pd_wechat, "field 'iv_pd_wechat'");
        view = finder.findRequiredView(source, R.id.iv_pd_more, "field 'iv_pd_more'");
        target.iv_pd_more = finder.castView(view, R.id.iv_pd_more, "field 'iv_pd_more'");
        view = finder.findRequiredView(source, R.id.iv_pd_title_name, "field 'iv_pd_title_name'");
        target.iv_pd_title_name = finder.castView(view, R.id.iv_pd_title_name, "field 'iv_pd_title_name'");
        view = finder.findRequiredView(source, R.id.rl_pd_title, "field 'rl_pd_title'");
        target.rl_pd_title = finder.castView(view, R.id.rl_pd_title, "field 'rl_pd_title'");
        // The cart layout field is found under the rl_pd_collect id, the same id the activity's
        // onClick switches on to open the cart.
        view = finder.findRequiredView(source, R.id.rl_pd_collect, "field 'rl_shopping_cart'");
        target.rl_shopping_cart = finder.castView(view, R.id.rl_pd_collect, "field 'rl_shopping_cart'");
        view = finder.findRequiredView(source, R.id.iv_pd_collect, "field 'iv_pd_shopping_cart'");
        target.iv_pd_shopping_cart = finder.castView(view, R.id.iv_pd_collect, "field 'iv_pd_shopping_cart'");
        view = finder.findRequiredView(source, R.id.tv_pd_title_subscript, "field 'tv_pd_title_subscript'");
        target.tv_pd_title_subscript = finder.castView(view, R.id.tv_pd_title_subscript, "field 'tv_pd_title_subscript'");
        view = finder.findRequiredView(source, R.id.tv_topic_subscript, "field 'tv_topic_subscript'");
        target.tv_topic_subscript = finder.castView(view, R.id.tv_topic_subscript, "field 'tv_topic_subscript'");
        view = finder.findRequiredView(source, R.id.refresh_topic_view_content, "field 'refresh_topic_view_content'");
        target.refresh_topic_view_content = finder.castView(view, R.id.refresh_topic_view_content, "field 'refresh_topic_view_content'");
        view = finder.findRequiredView(source, R.id.lv_topic_content, "field 'lv_topic_content'");
        target.lv_topic_content = finder.castView(view, R.id.lv_topic_content, "field 'lv_topic_content'");
        view = finder.findRequiredView(source, R.id.btn_topic_praise, "field 'btn_topic_praise'");
        target.btn_topic_praise = finder.castView(view, R.id.btn_topic_praise, "field 'btn_topic_praise'");
        view = finder.findRequiredView(source, R.id.et_topic_content_reply, "field 'et_topic_content_reply'");
        target.et_topic_content_reply = finder.castView(view, R.id.et_topic_content_reply, "field 'et_topic_content_reply'");
        view = finder.findRequiredView(source, R.id.rl_topic_send, "field 'rl_topic_send'");
        target.rl_topic_send = finder.castView(view, R.id.rl_topic_send, "field 'rl_topic_send'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is nulled here, so a view field added to bind must also be
        // cleared in this list.
        target.iv_pd_back = null;
        target.iv_pd_wechat = null;
        target.iv_pd_more = null;
        target.iv_pd_title_name = null;
        target.rl_pd_title = null;
        target.rl_shopping_cart = null;
        target.iv_pd_shopping_cart = null;
        target.tv_pd_title_subscript = null;
        target.tv_topic_subscript = null;
        target.refresh_topic_view_content = null;
        target.lv_topic_content = null;
        target.btn_topic_praise = null;
        target.et_topic_content_reply = null;
        target.rl_topic_send = null;
    }
}
