/*
 * Fills a HomeFrg's view fields from an inflated layout, and later clears them. bind looks up each
 * required view by its resource id in source and casts it to the field's declared type before
 * storing it in the matching field of target. The string passed with each lookup names the field
 * for the library's error message if a view is missing. unbind nulls the same ten fields, so bind
 * has to run first, after the layout exists.
 */
package com.dalvivex.module.home.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class HomeFrg$$ViewBinder<T extends HomeFrg> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these ids fails here instead of
   * leaving a null field for later code to trip on.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_home_recommend, "field 'tv_home_recommend'");
    target.tv_home_recommend = finder.castView(view, R.id.tv_home_recommend, "field 'tv_home_recommend'");
    view = finder.findRequiredView(source, R.id.tv_home_past, "field 'tv_home_past'");
    target.tv_home_past = finder.castView(view, R.id.tv_home_past, "field 'tv_home_past'");
    view = finder.findRequiredView(source, R.id.iv_frg_home_title_left, "field 'iv_frg_home_title_left'");
    target.iv_frg_home_title_left = finder.castView(view, R.id.iv_frg_home_title_left, "field 'iv_frg_home_title_left'");
    view = finder.findRequiredView(source, R.id.rl_title_shopping_cart, "field 'rl_title_shopping_cart'");
    target.rl_title_shopping_cart = finder.castView(view, R.id.rl_title_shopping_cart, "field 'rl_title_shopping_cart'");
    view = finder.findRequiredView(source, R.id.tv_title_subscript, "field 'tv_title_subscript'");
    target.tv_title_subscript = finder.castView(view, R.id.tv_title_subscript, "field 'tv_title_subscript'");
    view = finder.findRequiredView(source, R.id.vp_home_container, "field 'vp_home_container'");
    target.vp_home_container = finder.castView(view, R.id.vp_home_container, "field 'vp_home_container'");
    // The two underline fields are declared as plain View, so the found view is stored without a
    // castView step.
    view = finder.findRequiredView(source, R.id.v_home_recommend_line, "field 'v_home_recommend_line'");
    target.v_home_recommend_line = view;
    view = finder.findRequiredView(source, R.id.rl_home_recommend, "field 'rl_home_recommend'");
    target.rl_home_recommend = finder.castView(view, R.id.rl_home_recommend, "field 'rl_home_recommend'");
    view = finder.findRequiredView(source, R.id.v_home_past_line, "field 'v_home_past_line'");
    target.v_home_past_line = view;
    view = finder.findRequiredView(source, R.id.rl_home_past, "field 'rl_home_past'");
    target.rl_home_past = finder.castView(view, R.id.rl_home_past, "field 'rl_home_past'");
  }

  /**
   * Clearing every bound field means the fragment keeps no references to views of a destroyed
   * layout.
   */
  @Override public void unbind(T target) {
    target.tv_home_recommend = null;
    target.tv_home_past = null;
    target.iv_frg_home_title_left = null;
    target.rl_title_shopping_cart = null;
    target.tv_title_subscript = null;
    target.vp_home_container = null;
    target.v_home_recommend_line = null;
    target.rl_home_recommend = null;
    target.v_home_past_line = null;
    target.rl_home_past = null;
  }
}
