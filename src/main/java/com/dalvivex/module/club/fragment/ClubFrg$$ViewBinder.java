/*
 * Butter Knife view binder for ClubFrg. bind finds the cart button, cart badge, title text,
 * recycler view and pull-to-refresh view by resource id, casts each to its field's type and stores
 * it on the fragment. unbind nulls the same five fields.
 */
package com.dalvivex.module.club.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallenor.kmpullrefresh.KMPullRefreshView;
import com.dalvivex.R;

// Generated code from Butter Knife. Do not modify!
public class ClubFrg$$ViewBinder<T extends com.dalvivex.module.club.fragment.ClubFrg> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws, naming the field, if the id is missing from the source, so
   * binding fails at once rather than leaving a null field.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_title_shopping_cart, "field 'rl_title_shopping_cart'");
    target.rl_title_shopping_cart = finder.castView(view, R.id.rl_title_shopping_cart, "field 'rl_title_shopping_cart'");
    view = finder.findRequiredView(source, R.id.tv_title_subscript, "field 'tv_title_subscript'");
    target.tv_title_subscript = finder.castView(view, R.id.tv_title_subscript, "field 'tv_title_subscript'");
    view = finder.findRequiredView(source, R.id.tv_normal_title, "field 'tv_normal_title'");
    target.tv_normal_title = finder.castView(view, R.id.tv_normal_title, "field 'tv_normal_title'");
    view = finder.findRequiredView(source, R.id.rv_home_recycler_view, "field 'rv_home_recycler_view'");
    target.rv_home_recycler_view = finder.castView(view, R.id.rv_home_recycler_view, "field 'rv_home_recycler_view'");
    view = finder.findRequiredView(source, R.id.home_recommend_refresh, "field 'home_recommend_refresh'");
    target.home_recommend_refresh = finder.castView(view, R.id.home_recommend_refresh, "field 'home_recommend_refresh'");
  }

  /**
   * After this runs, ClubFrg callbacks that arrive late find home_recommend_refresh null, which is
   * why getData checks it before completing the refresh.
   */
  @Override public void unbind(T target) {
    target.rl_title_shopping_cart = null;
    target.tv_title_subscript = null;
    target.tv_normal_title = null;
    target.rv_home_recycler_view = null;
    target.home_recommend_refresh = null;
  }
}
