/*
 * Connects the auto-scrolling pager and the dot RadioGroup of IRollImgViewHolder to their views
 * for ButterKnife, failing with the quoted field description if either id is absent or of another
 * type; unbind nulls both fields.
 */
package com.dalvivex.module.home.viewholder;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.dalvivex.R;
import com.dalvivex.views.AutoScrollViewPager;

public class IRollImgViewHolder$$ViewBinder<T extends IRollImgViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The pager field is declared as AutoScrollViewPager, so castView checks the found view
    // against that type.
    view = finder.findRequiredView(source, R.id.vp_roll_img, "field 'vp_roll_img'");
    target.vp_roll_img = finder.castView(view, R.id.vp_roll_img, "field 'vp_roll_img'");
    view = finder.findRequiredView(source, R.id.rg_roll_img_indicator, "field 'rg_roll_img_indicator'");
    target.rg_roll_img_indicator = finder.castView(view, R.id.rg_roll_img_indicator, "field 'rg_roll_img_indicator'");
  }

  @Override public void unbind(T target) {
    target.vp_roll_img = null;
    target.rg_roll_img_indicator = null;
  }
}
