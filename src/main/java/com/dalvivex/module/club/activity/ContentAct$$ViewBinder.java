/*
 * Binds the fixed set of views that ContentAct uses to that activity's fields, and clears them
 * again, through ButterKnife's Finder. Each field is looked up as a required view by its resource
 * id. It is then cast to the field's declared type. The string passed with each lookup names the
 * target field, so a missing or wrongly typed view is reported against that field.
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

public class ContentAct$$ViewBinder<T extends ContentAct> implements ButterKnife.ViewBinder<T> {

	/**
	 * Fills thirteen fields in a fixed order, each with a lookup followed by a cast. Any lookup or
	 * cast that fails stops binding at that point, so the fields after it stay unset. Because
	 * every view is required, the layout must contain all thirteen ids.
	 */
	@Override 
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.iv_pd_back, "field 'iv_pd_back'");
		target.iv_pd_back = (ImageView) finder.castView(view, R.id.iv_pd_back, "field 'iv_pd_back'");
		view = (View) finder.findRequiredView(source, R.id.iv_pd_wechat, "field 'iv_pd_wechat'");
		target.iv_pd_wechat = (ImageView) finder.castView(view, R.id.iv_pd_wechat, "field 'iv_pd_wechat'");
		view = (View) finder.findRequiredView(source, R.id.iv_pd_more, "field 'iv_pd_more'");
		target.iv_pd_more = (ImageView) finder.castView(view, R.id.iv_pd_more, "field 'iv_pd_more'");
		view = (View) finder.findRequiredView(source, R.id.iv_pd_title_name, "field 'iv_pd_title_name'");
		target.iv_pd_title_name = (TextView) finder.castView(view, R.id.iv_pd_title_name, "field 'iv_pd_title_name'");
		view = (View) finder.findRequiredView(source, R.id.rl_pd_title, "field 'rl_pd_title'");
		target.rl_pd_title = (RelativeLayout) finder.castView(view, R.id.rl_pd_title, "field 'rl_pd_title'");
		// The ids and field names differ here: rl_pd_collect fills rl_shopping_cart and
		// iv_pd_collect fills iv_pd_shopping_cart. The description string names the field, not the
		// id, so error text points at rl_shopping_cart or iv_pd_shopping_cart.
		view = (View) finder.findRequiredView(source, R.id.rl_pd_collect, "field 'rl_shopping_cart'");
		target.rl_shopping_cart = (RelativeLayout) finder.castView(view, R.id.rl_pd_collect, "field 'rl_shopping_cart'");
		view = (View) finder.findRequiredView(source, R.id.iv_pd_collect, "field 'iv_pd_shopping_cart'");
		target.iv_pd_shopping_cart = (ImageView) finder.castView(view, R.id.iv_pd_collect, "field 'iv_pd_shopping_cart'");
		view = (View) finder.findRequiredView(source, R.id.tv_pd_title_subscript, "field 'tv_pd_title_subscript'");
		target.tv_pd_title_subscript = (TextView) finder.castView(view, R.id.tv_pd_title_subscript, "field 'tv_pd_title_subscript'");
		view = (View) finder.findRequiredView(source, R.id.refresh_view_content, "field 'refresh_view_content'");
		target.refresh_view_content = (PullToRefreshView) finder.castView(view, R.id.refresh_view_content, "field 'refresh_view_content'");
		view = (View) finder.findRequiredView(source, R.id.lv_content, "field 'lv_content'");
		target.lv_content = (ListView) finder.castView(view, R.id.lv_content, "field 'lv_content'");
		view = (View) finder.findRequiredView(source, R.id.bt_content_reply, "field 'bt_content_reply'");
		target.bt_content_reply = (Button) finder.castView(view, R.id.bt_content_reply, "field 'bt_content_reply'");
		view = (View) finder.findRequiredView(source, R.id.et_content_reply, "field 'et_content_reply'");
		target.et_content_reply = (EditText) finder.castView(view, R.id.et_content_reply, "field 'et_content_reply'");
		view = (View) finder.findRequiredView(source, R.id.rl_content_reply, "field 'rl_content_reply'");
		target.rl_content_reply = (RelativeLayout) finder.castView(view, R.id.rl_content_reply, "field 'rl_content_reply'");
	} 

	/**
	 * Nulls exactly the thirteen fields that bind sets, so the target stops holding those views
	 * after unbinding. It touches none of the views themselves.
	 */
	@Override 
	public void unbind(T target) { 
		target.iv_pd_back = null;
		target.iv_pd_wechat = null;
		target.iv_pd_more = null;
		target.iv_pd_title_name = null;
		target.rl_pd_title = null;
		target.rl_shopping_cart = null;
		target.iv_pd_shopping_cart = null;
		target.tv_pd_title_subscript = null;
		target.refresh_view_content = null;
		target.lv_content = null;
		target.bt_content_reply = null;
		target.et_content_reply = null;
		target.rl_content_reply = null;
	} 
}
