/*
 * Binds SearchResultMoreAct's KMPullRefreshView and result RecyclerView by id from the given
 * source, and unbind sets both fields back to null. Each lookup fails if its view is missing. The
 * two lookups are independent of each other.
 */
package com.dalvivex.module.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.tallenor.kmpullrefresh.KMPullRefreshView;
import com.dalvivex.R;

public class SearchResultMoreAct$$ViewBinder<T extends com.dalvivex.module.home.activity.SearchResultMoreAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.kr_search_result_refresh, "field 'kr_search_result_refresh'");
    target.kr_search_result_refresh = (KMPullRefreshView) finder.castView(view, R.id.kr_search_result_refresh, "field 'kr_search_result_refresh'");
    view = finder.findRequiredView(source, R.id.rv_search_result_recycler_view, "field 'rv_search_result_recycler_view'");
    target.rv_search_result_recycler_view = (RecyclerView) finder.castView(view, R.id.rv_search_result_recycler_view, "field 'rv_search_result_recycler_view'");
  }

  @Override public void unbind(T target) {
    target.kr_search_result_refresh = null;
    target.rv_search_result_recycler_view = null;
  }
}
