/*
 * Puts the six views of the content pool screen into the target activity's fields. bind looks up
 * each view by its resource id in the given source with findRequiredView, then casts it to the
 * field's type with castView. unbind clears the same six fields to null. The quoted string given
 * with each id names the field in the finder's error when a view is missing or has the wrong type.
 */
package com.dalvivex.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallenor.kmpullrefresh.KMPullRefreshView;
import com.dalvivex.R;

public class ContentPoolsAct$$ViewBinder<T extends ContentPoolsAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes a lookup and then a cast, reusing one view variable. Each pair writes a
   * different field, so the order of the pairs does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left'");
    target.iv_title_left = finder.castView(view, R.id.iv_title_left, "field 'iv_title_left'");
    view = finder.findRequiredView(source, R.id.content_pool_title, "field 'content_pool_title'");
    target.content_pool_title = finder.castView(view, R.id.content_pool_title, "field 'content_pool_title'");
    view = finder.findRequiredView(source, R.id.iv_shopping_cart_icon, "field 'iv_shopping_cart_icon'");
    target.iv_shopping_cart_icon = finder.castView(view, R.id.iv_shopping_cart_icon, "field 'iv_shopping_cart_icon'");
    view = finder.findRequiredView(source, R.id.tv_title_subscript, "field 'tv_title_subscript'");
    target.tv_title_subscript = finder.castView(view, R.id.tv_title_subscript, "field 'tv_title_subscript'");
    view = finder.findRequiredView(source, R.id.lv_content_pool, "field 'lv_content_pool'");
    target.lv_content_pool = finder.castView(view, R.id.lv_content_pool, "field 'lv_content_pool'");
    view = finder.findRequiredView(source, R.id.kr_content_pool, "field 'kr_content_pool'");
    target.kr_content_pool = finder.castView(view, R.id.kr_content_pool, "field 'kr_content_pool'");
  }

  /**
   * Clears every field that bind set, so the activity no longer holds these views after teardown.
   */
  @Override public void unbind(T target) {
    target.iv_title_left = null;
    target.content_pool_title = null;
    target.iv_shopping_cart_icon = null;
    target.tv_title_subscript = null;
    target.lv_content_pool = null;
    target.kr_content_pool = null;
  }
}
