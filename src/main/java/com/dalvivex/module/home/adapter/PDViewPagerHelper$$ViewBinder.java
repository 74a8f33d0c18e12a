/*
 * Wires the three views of a PDViewPagerHelper to its fields. bind looks each one up by id in the
 * source through the finder, which fails if the view is absent, and casts it to the field's type.
 * unbind clears the same three fields so the helper no longer holds the views.
 */
package com.dalvivex.module.home.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class PDViewPagerHelper$$ViewBinder<T extends PDViewPagerHelper> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup reuses the local view before the cast. The quoted field name is only the text
    // the finder uses to describe the field if the lookup or cast fails.
    view = finder.findRequiredView(source, R.id.vp_product_details, "field 'vp_product_details'");
    target.vp_product_details = finder.castView(view, R.id.vp_product_details, "field 'vp_product_details'");
    view = finder.findRequiredView(source, R.id.rg_pd_indicator, "field 'rg_pd_indicator'");
    target.rg_pd_indicator = finder.castView(view, R.id.rg_pd_indicator, "field 'rg_pd_indicator'");
    view = finder.findRequiredView(source, R.id.rl_pd_vp, "field 'rl_pd_vp'");
    target.rl_pd_vp = finder.castView(view, R.id.rl_pd_vp, "field 'rl_pd_vp'");
  }

  /**
   * Nulls exactly the fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.vp_product_details = null;
    target.rg_pd_indicator = null;
    target.rl_pd_vp = null;
  }
}
