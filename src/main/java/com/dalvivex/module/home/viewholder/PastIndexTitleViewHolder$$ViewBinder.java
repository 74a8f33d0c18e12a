/*
 * ButterKnife binder for PastIndexTitleViewHolder. bind finds the icon, name and two countdown
 * text views by id and casts each into the target field of the same name. unbind nulls the same
 * four fields, so both methods must list the same views and change together.
 */
package com.dalvivex.module.home.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class PastIndexTitleViewHolder$$ViewBinder<T extends PastIndexTitleViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if the layout lacks an id, and castView casts to the field type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_card_title_img, "field 'iv_card_title_img'");
    target.iv_card_title_img = finder.castView(view, R.id.iv_card_title_img, "field 'iv_card_title_img'");
    view = finder.findRequiredView(source, R.id.tv_card_title_name, "field 'tv_card_title_name'");
    target.tv_card_title_name = finder.castView(view, R.id.tv_card_title_name, "field 'tv_card_title_name'");
    view = finder.findRequiredView(source, R.id.tv_card_title_residue, "field 'tv_card_title_residue'");
    target.tv_card_title_residue = finder.castView(view, R.id.tv_card_title_residue, "field 'tv_card_title_residue'");
    view = finder.findRequiredView(source, R.id.tv_card_title_residue_time, "field 'tv_card_title_residue_time'");
    target.tv_card_title_residue_time = finder.castView(view, R.id.tv_card_title_residue_time, "field 'tv_card_title_residue_time'");
  }

  /**
   * Drops every reference bind set.
   */
  @Override public void unbind(T target) {
    target.iv_card_title_img = null;
    target.tv_card_title_name = null;
    target.tv_card_title_residue = null;
    target.tv_card_title_residue_time = null;
  }
}
