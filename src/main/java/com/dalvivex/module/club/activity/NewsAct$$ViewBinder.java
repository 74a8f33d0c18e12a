/*
 * Binds NewsAct's list view and pull-refresh container by id through the ButterKnife finder,
 * casting each view to its field type. unbind sets both fields back to null.
 */
package com.dalvivex.module.club.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.tallenor.kmpullrefresh.KMPullRefreshView;
import com.dalvivex.R;

public class NewsAct$$ViewBinder<T extends NewsAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_news_list, "field 'lv_news_list'");
    target.lv_news_list = (ListView) finder.castView(view, R.id.lv_news_list, "field 'lv_news_list'");
    view = finder.findRequiredView(source, R.id.news_content_recommend_refresh, "field 'news_content_recommend_refresh'");
    target.news_content_recommend_refresh = (KMPullRefreshView) finder.castView(view, R.id.news_content_recommend_refresh, "field 'news_content_recommend_refresh'");
  }

  @Override
  public void unbind(T target) {
    target.lv_news_list = null;
    target.news_content_recommend_refresh = null;
  }
}
