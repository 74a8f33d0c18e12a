/*
 * Binds the views of one order-evaluation row into the holder's fields, and clears those fields
 * again on unbind. Each of the twelve views is looked up by id in the row's layout and then cast
 * to the type of its target field. The adapter's view holder depends on this binding running
 * before it wires its listeners. If any id is missing from the layout, ButterKnife's required
 * lookup fails.
 */
package com.dalvivex.module.self.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class OrderEvaluateAdapter$OrderEvaluateViewHolder$$ViewBinder<T extends OrderEvaluateAdapter.OrderEvaluateViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder looks up each id under source, which is the holder's item view. The quoted
   * description names the field, so a failed lookup reports which field it was.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_oe_prod_img, "field 'iv_oe_prod_img'");
    // castView converts the found View to the declared field type, such as ImageView or EditText,
    // so the holder gets typed references without casting them itself.
    target.iv_oe_prod_img = finder.castView(view, R.id.iv_oe_prod_img, "field 'iv_oe_prod_img'");
    view = finder.findRequiredView(source, R.id.tv_oe_prod_name, "field 'tv_oe_prod_name'");
    target.tv_oe_prod_name = finder.castView(view, R.id.tv_oe_prod_name, "field 'tv_oe_prod_name'");
    view = finder.findRequiredView(source, R.id.tv_oe_prod_size, "field 'tv_oe_prod_size'");
    target.tv_oe_prod_size = finder.castView(view, R.id.tv_oe_prod_size, "field 'tv_oe_prod_size'");
    view = finder.findRequiredView(source, R.id.esv_oe_star_count, "field 'esv_oe_star_count'");
    target.esv_oe_star_count = finder.castView(view, R.id.esv_oe_star_count, "field 'esv_oe_star_count'");
    view = finder.findRequiredView(source, R.id.rl_oe_camera, "field 'rl_oe_camera'");
    target.rl_oe_camera = finder.castView(view, R.id.rl_oe_camera, "field 'rl_oe_camera'");
    view = finder.findRequiredView(source, R.id.et_oe_content, "field 'et_oe_content'");
    target.et_oe_content = finder.castView(view, R.id.et_oe_content, "field 'et_oe_content'");
    view = finder.findRequiredView(source, R.id.ll_evaluate_four_img, "field 'll_evaluate_four_img'");
    target.ll_evaluate_four_img = finder.castView(view, R.id.ll_evaluate_four_img, "field 'll_evaluate_four_img'");
    view = finder.findRequiredView(source, R.id.iv_evaluate_img1, "field 'iv_evaluate_img1'");
    target.iv_evaluate_img1 = finder.castView(view, R.id.iv_evaluate_img1, "field 'iv_evaluate_img1'");
    view = finder.findRequiredView(source, R.id.iv_evaluate_img2, "field 'iv_evaluate_img2'");
    target.iv_evaluate_img2 = finder.castView(view, R.id.iv_evaluate_img2, "field 'iv_evaluate_img2'");
    view = finder.findRequiredView(source, R.id.iv_evaluate_img3, "field 'iv_evaluate_img3'");
    target.iv_evaluate_img3 = finder.castView(view, R.id.iv_evaluate_img3, "field 'iv_evaluate_img3'");
    view = finder.findRequiredView(source, R.id.iv_evaluate_img4, "field 'iv_evaluate_img4'");
    target.iv_evaluate_img4 = finder.castView(view, R.id.iv_evaluate_img4, "field 'iv_evaluate_img4'");
    view = finder.findRequiredView(source, R.id.v_oe_line, "field 'v_oe_line'");
    // No cast is needed here because the target field is declared as a plain View.
    target.v_oe_line = view;
  }

  /**
   * Every field set in bind is set back to null, so the holder no longer refers to the row's
   * views. Any of them used after unbind would be null.
   */
  @Override public void unbind(T target) {
    target.iv_oe_prod_img = null;
    target.tv_oe_prod_name = null;
    target.tv_oe_prod_size = null;
    target.esv_oe_star_count = null;
    target.rl_oe_camera = null;
    target.et_oe_content = null;
    target.ll_evaluate_four_img = null;
    target.iv_evaluate_img1 = null;
    target.iv_evaluate_img2 = null;
    target.iv_evaluate_img3 = null;
    target.iv_evaluate_img4 = null;
    target.v_oe_line = null;
  }
}
