/*
 * Copies the eleven view fields of a ProductDetailsAct from its inflated layout and clears them
 * again. bind looks up each id in source through the Finder, which is told the view is required,
 * then casts it to the field's type and stores it on target. unbind sets the same eleven fields
 * back to null so target no longer holds the views.
 */
package com.dalvivex.module.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvivex.R;

// Generated code from Butter Knife. Do not modify!
public class ProductDetailsAct$$ViewBinder<T extends com.dalvivex.module.home.activity.ProductDetailsAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls reuses the local view: findRequiredView resolves the id, and castView
   * converts it to the field's declared type. The quoted text names the field so that a failed
   * lookup or cast points at it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vvp_content, "field 'vvp_content'");
    target.vvp_content = finder.castView(view, R.id.vvp_content, "field 'vvp_content'");
    view = finder.findRequiredView(source, R.id.iv_pd_wechat, "field 'iv_pd_wechat'");
    target.iv_pd_wechat = finder.castView(view, R.id.iv_pd_wechat, "field 'iv_pd_wechat'");
    view = finder.findRequiredView(source, R.id.iv_pd_more, "field 'iv_pd_more'");
    target.iv_pd_more = finder.castView(view, R.id.iv_pd_more, "field 'iv_pd_more'");
    view = finder.findRequiredView(source, R.id.iv_pd_back, "field 'iv_pd_back'");
    target.iv_pd_back = finder.castView(view, R.id.iv_pd_back, "field 'iv_pd_back'");
    view = finder.findRequiredView(source, R.id.rl_pd_collect, "field 'rl_pd_collect'");
    target.rl_pd_collect = finder.castView(view, R.id.rl_pd_collect, "field 'rl_pd_collect'");
    view = finder.findRequiredView(source, R.id.iv_pd_collect, "field 'iv_pd_collect'");
    target.iv_pd_collect = finder.castView(view, R.id.iv_pd_collect, "field 'iv_pd_collect'");
    view = finder.findRequiredView(source, R.id.rl_pd_title, "field 'rl_pd_title'");
    target.rl_pd_title = finder.castView(view, R.id.rl_pd_title, "field 'rl_pd_title'");
    view = finder.findRequiredView(source, R.id.rl_pd_shopping_cart, "field 'rl_pd_shopping_cart'");
    target.rl_pd_shopping_cart = finder.castView(view, R.id.rl_pd_shopping_cart, "field 'rl_pd_shopping_cart'");
    view = finder.findRequiredView(source, R.id.tv_pd_subscript, "field 'tv_pd_subscript'");
    target.tv_pd_subscript = finder.castView(view, R.id.tv_pd_subscript, "field 'tv_pd_subscript'");
    view = finder.findRequiredView(source, R.id.bt_pd_buy_now, "field 'bt_pd_buy_now'");
    target.bt_pd_buy_now = finder.castView(view, R.id.bt_pd_buy_now, "field 'bt_pd_buy_now'");
    view = finder.findRequiredView(source, R.id.bt_pd_add_shopping_cart, "field 'bt_pd_add_shopping_cart'");
    target.bt_pd_add_shopping_cart = finder.castView(view, R.id.bt_pd_add_shopping_cart, "field 'bt_pd_add_shopping_cart'");
  }

  /**
   * Clears the same eleven fields that bind assigned, so the activity stops referencing views that
   * belong to a destroyed layout.
   */
  @Override public void unbind(T target) {
    target.vvp_content = null;
    target.iv_pd_wechat = null;
    target.iv_pd_more = null;
    target.iv_pd_back = null;
    target.rl_pd_collect = null;
    target.iv_pd_collect = null;
    target.rl_pd_title = null;
    target.rl_pd_shopping_cart = null;
    target.tv_pd_subscript = null;
    target.bt_pd_buy_now = null;
    target.bt_pd_add_shopping_cart = null;
  }
}
