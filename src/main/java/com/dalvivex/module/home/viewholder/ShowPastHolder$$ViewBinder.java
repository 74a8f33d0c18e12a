/*
 * Links the eight @Bind fields of ShowPastHolder to views: bind finds each by id in the source and
 * stores it in the target. unbind clears the same eight fields, after which the holder's setData
 * would fail on null fields.
 */
package com.dalvivex.module.home.viewholder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalvivex.R;

public class ShowPastHolder$$ViewBinder<T extends com.dalvivex.module.home.viewholder.ShowPastHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the field when the id is missing, so a layout
    // lacking any of the eight views fails during binding.
    view = finder.findRequiredView(source, R.id.tv_one_big_img_name, "field 'tv_one_big_img_name'");
    // castView converts the view to the field's declared type and reports the field name if the
    // view has another type.
    target.tv_one_big_img_name = finder.castView(view, R.id.tv_one_big_img_name, "field 'tv_one_big_img_name'");
    view = finder.findRequiredView(source, R.id.tv_one_big_img_desc, "field 'tv_one_big_img_desc'");
    target.tv_one_big_img_desc = finder.castView(view, R.id.tv_one_big_img_desc, "field 'tv_one_big_img_desc'");
    view = finder.findRequiredView(source, R.id.tv_lable, "field 'tv_lable'");
    target.tv_lable = finder.castView(view, R.id.tv_lable, "field 'tv_lable'");
    view = finder.findRequiredView(source, R.id.iv_one_big_img_pic, "field 'iv_one_big_img_pic'");
    target.iv_one_big_img_pic = finder.castView(view, R.id.iv_one_big_img_pic, "field 'iv_one_big_img_pic'");
    view = finder.findRequiredView(source, R.id.iv_one_big_img_name_icon, "field 'iv_one_big_img_name_icon'");
    target.iv_one_big_img_name_icon = finder.castView(view, R.id.iv_one_big_img_name_icon, "field 'iv_one_big_img_name_icon'");
    view = finder.findRequiredView(source, R.id.v_one_big_img_top, "field 'v_one_big_img_top'");
    // No cast is needed because the field is declared as a plain View.
    target.v_one_big_img_top = view;
    view = finder.findRequiredView(source, R.id.v_one_big_img_bottom, "field 'v_one_big_img_bottom'");
    target.v_one_big_img_bottom = view;
    view = finder.findRequiredView(source, R.id.ll_one_big_img, "field 'll_one_big_img'");
    target.ll_one_big_img = finder.castView(view, R.id.ll_one_big_img, "field 'll_one_big_img'");
  }

  @Override
  public void unbind(T target) {
    target.tv_one_big_img_name = null;
    target.tv_one_big_img_desc = null;
    target.tv_lable = null;
    target.iv_one_big_img_pic = null;
    target.iv_one_big_img_name_icon = null;
    target.v_one_big_img_top = null;
    target.v_one_big_img_bottom = null;
    target.ll_one_big_img = null;
  }
}
