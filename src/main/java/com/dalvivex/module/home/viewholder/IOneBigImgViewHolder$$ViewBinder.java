/*
 * Connects the eight annotated fields of IOneBigImgViewHolder to their views for ButterKnife. Each
 * id is looked up with findRequiredView, which fails with the quoted field description when the
 * view is absent, and castView checks the type of every field not declared as a plain View. unbind
 * returns all eight fields to null.
 */
package com.dalvivex.module.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class IOneBigImgViewHolder$$ViewBinder<T extends IOneBigImgViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Binding stops at the first failed lookup, leaving the later fields unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The top and bottom spacer fields are plain Views, so they take the found view directly with
    // no cast.
    view = finder.findRequiredView(source, R.id.v_one_big_img_top, "field 'v_one_big_img_top'");
    target.v_one_big_img_top = view;
    view = finder.findRequiredView(source, R.id.ll_one_big_img, "field 'll_one_big_img'");
    target.ll_one_big_img = finder.castView(view, R.id.ll_one_big_img, "field 'll_one_big_img'");
    view = finder.findRequiredView(source, R.id.iv_one_big_img_pic, "field 'iv_one_big_img_pic'");
    target.iv_one_big_img_pic = finder.castView(view, R.id.iv_one_big_img_pic, "field 'iv_one_big_img_pic'");
    view = finder.findRequiredView(source, R.id.ll_one_big_img_name, "field 'll_one_big_img_name'");
    target.ll_one_big_img_name = finder.castView(view, R.id.ll_one_big_img_name, "field 'll_one_big_img_name'");
    view = finder.findRequiredView(source, R.id.iv_one_big_img_name_icon, "field 'iv_one_big_img_name_icon'");
    target.iv_one_big_img_name_icon = finder.castView(view, R.id.iv_one_big_img_name_icon, "field 'iv_one_big_img_name_icon'");
    view = finder.findRequiredView(source, R.id.tv_one_big_img_name, "field 'tv_one_big_img_name'");
    target.tv_one_big_img_name = finder.castView(view, R.id.tv_one_big_img_name, "field 'tv_one_big_img_name'");
    view = finder.findRequiredView(source, R.id.tv_one_big_img_desc, "field 'tv_one_big_img_desc'");
    target.tv_one_big_img_desc = finder.castView(view, R.id.tv_one_big_img_desc, "field 'tv_one_big_img_desc'");
    view = finder.findRequiredView(source, R.id.v_one_big_img_bottom, "field 'v_one_big_img_bottom'");
    target.v_one_big_img_bottom = view;
  }

  /**
   * Nulls the same fields that bind filled so the holder does not keep the views; a field added to
   * bind belongs here as well.
   */
  @Override public void unbind(T target) {
    target.v_one_big_img_top = null;
    target.ll_one_big_img = null;
    target.iv_one_big_img_pic = null;
    target.ll_one_big_img_name = null;
    target.iv_one_big_img_name_icon = null;
    target.tv_one_big_img_name = null;
    target.tv_one_big_img_desc = null;
    target.v_one_big_img_bottom = null;
  }
}
