/*
 * Connects CategoryFrg's five annotated view fields to its layout. bind looks up each id in the
 * source through the ButterKnife finder, which requires the view to exist and casts it to the
 * field's type. unbind sets the same five fields back to null. Once unbind has run, any late
 * callback in the fragment sees null fields, which is why CategoryFrg null-checks its refresh view
 * and list before using them.
 */
package com.dalvivex.module.category.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallenor.kmpullrefresh.KMPullRefreshView;
import com.dalvivex.R;

public class CategoryFrg$$ViewBinder<T extends CategoryFrg> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description in its message when the id is
    // absent from the inflated layout, so the layout and these ids must stay in step.
    view = finder.findRequiredView(source, R.id.rl_title_shopping_cart, "field 'rl_title_shopping_cart'");
    target.rl_title_shopping_cart = (RelativeLayout) finder.castView(view, R.id.rl_title_shopping_cart, "field 'rl_title_shopping_cart'");
    view = finder.findRequiredView(source, R.id.tv_title_subscript, "field 'tv_title_subscript'");
    target.tv_title_subscript = (TextView) finder.castView(view, R.id.tv_title_subscript, "field 'tv_title_subscript'");
    view = finder.findRequiredView(source, R.id.rv_product_category_view, "field 'rv_product_category_view'");
    target.rv_product_category_view = (RecyclerView) finder.castView(view, R.id.rv_product_category_view, "field 'rv_product_category_view'");
    view = finder.findRequiredView(source, R.id.kr_category_refresh, "field 'kr_category_refresh'");
    target.kr_category_refresh = (KMPullRefreshView) finder.castView(view, R.id.kr_category_refresh, "field 'kr_category_refresh'");
    view = finder.findRequiredView(source, R.id.tv_normal_title, "field 'tv_normal_title'");
    target.tv_normal_title = (TextView) finder.castView(view, R.id.tv_normal_title, "field 'tv_normal_title'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references drops the fragment's hold on the old view tree; fields must be
    // null-checked after this point.
    target.rl_title_shopping_cart = null;
    target.tv_title_subscript = null;
    target.rv_product_category_view = null;
    target.kr_category_refresh = null;
    target.tv_normal_title = null;
  }
}
