/*
 * Binds the twelve row views of an evaluation list item to the matching fields of
 * EvaluationListAdapter.ViewHolder, and clears them again. bind looks each resource id up in
 * source through the Finder, casts the view to the field's declared type and stores it on target.
 * unbind sets the same twelve fields back to null. The adapter reaches this binder through
 * ButterKnife.bind(holder, convertView) when it inflates a new row, so every field is set before
 * getView reads it.
 */
package com.dalvivex.module.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvivex.R;
import com.dalvivex.views.EvaluateStarView;

public class EvaluationListAdapter$ViewHolder$$ViewBinder<T extends EvaluationListAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView locates the view by id inside source and fails,
   * quoting the field description, if the row layout lacks that id. castView then converts it to
   * the field's type and names the same field if the type does not match. The single local view is
   * reused for every lookup, so each pair must stay together.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_evaluate_avatar, "field 'iv_evaluate_avatar'");
    target.iv_evaluate_avatar = (ImageView) finder.castView(view, R.id.iv_evaluate_avatar, "field 'iv_evaluate_avatar'");
    view = (View) finder.findRequiredView(source, R.id.tv_evaluate_name, "field 'tv_evaluate_name'");
    target.tv_evaluate_name = (TextView) finder.castView(view, R.id.tv_evaluate_name, "field 'tv_evaluate_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_evaluate_time, "field 'tv_evaluate_time'");
    target.tv_evaluate_time = (TextView) finder.castView(view, R.id.tv_evaluate_time, "field 'tv_evaluate_time'");
    view = (View) finder.findRequiredView(source, R.id.tv_evaluate_content, "field 'tv_evaluate_content'");
    target.tv_evaluate_content = (TextView) finder.castView(view, R.id.tv_evaluate_content, "field 'tv_evaluate_content'");
    view = (View) finder.findRequiredView(source, R.id.esv_star_count, "field 'esv_star_count'");
    target.esv_star_count = (EvaluateStarView) finder.castView(view, R.id.esv_star_count, "field 'esv_star_count'");
    view = (View) finder.findRequiredView(source, R.id.ll_evaluate_four_img, "field 'll_evaluate_four_img'");
    target.ll_evaluate_four_img = (LinearLayout) finder.castView(view, R.id.ll_evaluate_four_img, "field 'll_evaluate_four_img'");
    view = (View) finder.findRequiredView(source, R.id.iv_evaluate_img1, "field 'iv_evaluate_img1'");
    target.iv_evaluate_img1 = (ImageView) finder.castView(view, R.id.iv_evaluate_img1, "field 'iv_evaluate_img1'");
    view = (View) finder.findRequiredView(source, R.id.iv_evaluate_img2, "field 'iv_evaluate_img2'");
    target.iv_evaluate_img2 = (ImageView) finder.castView(view, R.id.iv_evaluate_img2, "field 'iv_evaluate_img2'");
    view = (View) finder.findRequiredView(source, R.id.iv_evaluate_img3, "field 'iv_evaluate_img3'");
    target.iv_evaluate_img3 = (ImageView) finder.castView(view, R.id.iv_evaluate_img3, "field 'iv_evaluate_img3'");
    view = (View) finder.findRequiredView(source, R.id.iv_evaluate_img4, "field 'iv_evaluate_img4'");
    target.iv_evaluate_img4 = (ImageView) finder.castView(view, R.id.iv_evaluate_img4, "field 'iv_evaluate_img4'");
    view = (View) finder.findRequiredView(source, R.id.tv_merchant_reply, "field 'tv_merchant_reply'");
    target.tv_merchant_reply = (TextView) finder.castView(view, R.id.tv_merchant_reply, "field 'tv_merchant_reply'");
    view = (View) finder.findRequiredView(source, R.id.ll_reply, "field 'll_reply'");
    target.ll_reply = (LinearLayout) finder.castView(view, R.id.ll_reply, "field 'll_reply'");
  }

  /**
   * Drops every view reference set in bind, so a holder kept after unbinding no longer holds on to
   * the row's views.
   */
  @Override public void unbind(T target) {
    target.iv_evaluate_avatar = null;
    target.tv_evaluate_name = null;
    target.tv_evaluate_time = null;
    target.tv_evaluate_content = null;
    target.esv_star_count = null;
    target.ll_evaluate_four_img = null;
    target.iv_evaluate_img1 = null;
    target.iv_evaluate_img2 = null;
    target.iv_evaluate_img3 = null;
    target.iv_evaluate_img4 = null;
    target.tv_merchant_reply = null;
    target.ll_reply = null;
  }
}
