/*
 * Looks up each view that WebViewAct's layout must contain and stores it in the matching activity
 * field, then clears those fields again on unbind. bind has to run once the activity's content
 * view exists, because every lookup searches source. A missing id makes findRequiredView fail with
 * the quoted field description, so no field is left null.
 */
package com.dalvivex.module.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class WebViewAct$$ViewBinder<T extends WebViewAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pd_back, "field 'iv_pd_back'");
    target.iv_pd_back = finder.castView(view, R.id.iv_pd_back, "field 'iv_pd_back'");
    view = finder.findRequiredView(source, R.id.iv_pd_wechat, "field 'iv_pd_wechat'");
    target.iv_pd_wechat = finder.castView(view, R.id.iv_pd_wechat, "field 'iv_pd_wechat'");
    view = finder.findRequiredView(source, R.id.iv_pd_more, "field 'iv_pd_more'");
    target.iv_pd_more = finder.castView(view, R.id.iv_pd_more, "field 'iv_pd_more'");
    view = finder.findRequiredView(source, R.id.iv_pd_title_name, "field 'iv_pd_title_name'");
    target.iv_pd_title_name = finder.castView(view, R.id.iv_pd_title_name, "field 'iv_pd_title_name'");
    view = finder.findRequiredView(source, R.id.rl_pd_collect, "field 'rl_pd_collect'");
    target.rl_pd_collect = finder.castView(view, R.id.rl_pd_collect, "field 'rl_pd_collect'");
    // The view with id iv_pd_collect is stored in the iv_pd_shopping_cart field, so any code that
    // uses the cart icon field is working on this id.
    view = finder.findRequiredView(source, R.id.iv_pd_collect, "field 'iv_pd_shopping_cart'");
    target.iv_pd_shopping_cart = finder.castView(view, R.id.iv_pd_collect, "field 'iv_pd_shopping_cart'");
    view = finder.findRequiredView(source, R.id.tv_pd_title_subscript, "field 'tv_pd_title_subscript'");
    target.tv_pd_title_subscript = finder.castView(view, R.id.tv_pd_title_subscript, "field 'tv_pd_title_subscript'");
    view = finder.findRequiredView(source, R.id.rl_pd_title, "field 'rl_pd_title'");
    target.rl_pd_title = finder.castView(view, R.id.rl_pd_title, "field 'rl_pd_title'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
  }

  /**
   * Drops every reference that bind set, in the same order, so the views can be released with the
   * activity. Any use of these fields after this sees null.
   */
  @Override public void unbind(T target) {
    target.iv_pd_back = null;
    target.iv_pd_wechat = null;
    target.iv_pd_more = null;
    target.iv_pd_title_name = null;
    target.rl_pd_collect = null;
    target.iv_pd_shopping_cart = null;
    target.tv_pd_title_subscript = null;
    target.rl_pd_title = null;
    target.mWebView = null;
  }
}
