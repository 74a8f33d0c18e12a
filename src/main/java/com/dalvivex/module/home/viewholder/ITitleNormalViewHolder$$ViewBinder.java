/*
 * ButterKnife binder for ITitleNormalViewHolder. bind finds each required view by id in source and
 * casts it into the target field of the same name. unbind sets those same five fields back to
 * null, so the two methods must stay in step whenever a bound field is added or removed.
 */
package com.dalvivex.module.home.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class ITitleNormalViewHolder$$ViewBinder<T extends ITitleNormalViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if an id is absent from the layout, and castView casts the view to the
   * declared field type.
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
    view = finder.findRequiredView(source, R.id.btn_home_more, "field 'btn_home_more'");
    target.btn_home_more = finder.castView(view, R.id.btn_home_more, "field 'btn_home_more'");
  }

  /**
   * Clears every reference that bind set, so the holder no longer points at the views.
   */
  @Override public void unbind(T target) {
    target.iv_card_title_img = null;
    target.tv_card_title_name = null;
    target.tv_card_title_residue = null;
    target.tv_card_title_residue_time = null;
    target.btn_home_more = null;
  }
}
