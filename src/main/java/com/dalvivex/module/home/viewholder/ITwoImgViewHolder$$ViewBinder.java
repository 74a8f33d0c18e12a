/*
 * ButterKnife binder for ITwoImgViewHolder. bind finds the row layout, two image views and two
 * caption views by id in source and casts each into the target field of the same name. unbind
 * nulls the same five fields, so a field added to the holder needs a matching line in both
 * methods.
 */
package com.dalvivex.module.home.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class ITwoImgViewHolder$$ViewBinder<T extends ITwoImgViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails on a missing id, and castView casts the view to the field's declared
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_two_img, "field 'll_two_img'");
    target.ll_two_img = finder.castView(view, R.id.ll_two_img, "field 'll_two_img'");
    view = finder.findRequiredView(source, R.id.riv_two_img_pic1, "field 'riv_two_img_pic1'");
    target.riv_two_img_pic1 = finder.castView(view, R.id.riv_two_img_pic1, "field 'riv_two_img_pic1'");
    view = finder.findRequiredView(source, R.id.riv_two_img_pic2, "field 'riv_two_img_pic2'");
    target.riv_two_img_pic2 = finder.castView(view, R.id.riv_two_img_pic2, "field 'riv_two_img_pic2'");
    view = finder.findRequiredView(source, R.id.tv_two_img_name1, "field 'tv_two_img_name1'");
    target.tv_two_img_name1 = finder.castView(view, R.id.tv_two_img_name1, "field 'tv_two_img_name1'");
    view = finder.findRequiredView(source, R.id.tv_two_img_name2, "field 'tv_two_img_name2'");
    target.tv_two_img_name2 = finder.castView(view, R.id.tv_two_img_name2, "field 'tv_two_img_name2'");
  }

  /**
   * Releases every view reference that bind assigned.
   */
  @Override public void unbind(T target) {
    target.ll_two_img = null;
    target.riv_two_img_pic1 = null;
    target.riv_two_img_pic2 = null;
    target.tv_two_img_name1 = null;
    target.tv_two_img_name2 = null;
  }
}
