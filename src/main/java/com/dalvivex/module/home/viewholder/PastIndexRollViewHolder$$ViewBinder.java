/*
 * ButterKnife binder for PastIndexRollViewHolder. bind finds the pager and the indicator group by
 * id and casts them into the target's fields. unbind nulls both fields.
 */
package com.dalvivex.module.home.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class PastIndexRollViewHolder$$ViewBinder<T extends PastIndexRollViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
