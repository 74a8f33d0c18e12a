/*
 * Connects each of the nine annotated fields of IImgTextSimpleViewHolder to its view in the item
 * layout, for ButterKnife. bind looks each id up in the source with findRequiredView, which fails
 * with the quoted field description when the id is missing, then casts typed fields to their
 * declared class. unbind sets the same nine fields back to null so the holder no longer keeps the
 * views.
 */
package com.dalvivex.module.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class IImgTextSimpleViewHolder$$ViewBinder<T extends IImgTextSimpleViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order, and the first missing or wrongly typed view stops the binding with
   * the later fields left unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_img_text_simple, "field 'rl_img_text_simple'");
    target.rl_img_text_simple = finder.castView(view, R.id.rl_img_text_simple, "field 'rl_img_text_simple'");
    // The divider is declared as a plain View, so it is stored without a castView check; the same
    // holds for v_img_text_simple_bottom below.
    view = finder.findRequiredView(source, R.id.v_img_text_simple_divider, "field 'v_img_text_simple_divider'");
    target.v_img_text_simple_divider = view;
    view = finder.findRequiredView(source, R.id.iv_img_text_simple_pic, "field 'iv_img_text_simple_pic'");
    target.iv_img_text_simple_pic = finder.castView(view, R.id.iv_img_text_simple_pic, "field 'iv_img_text_simple_pic'");
    view = finder.findRequiredView(source, R.id.tv_img_text_simple_name, "field 'tv_img_text_simple_name'");
    target.tv_img_text_simple_name = finder.castView(view, R.id.tv_img_text_simple_name, "field 'tv_img_text_simple_name'");
    view = finder.findRequiredView(source, R.id.tv_img_text_simple_old_price, "field 'tv_img_text_simple_old_price'");
    target.tv_img_text_simple_old_price = finder.castView(view, R.id.tv_img_text_simple_old_price, "field 'tv_img_text_simple_old_price'");
    view = finder.findRequiredView(source, R.id.tv_img_text_simple_discount, "field 'tv_img_text_simple_discount'");
    target.tv_img_text_simple_discount = finder.castView(view, R.id.tv_img_text_simple_discount, "field 'tv_img_text_simple_discount'");
    view = finder.findRequiredView(source, R.id.tv_img_text_simple_price, "field 'tv_img_text_simple_price'");
    target.tv_img_text_simple_price = finder.castView(view, R.id.tv_img_text_simple_price, "field 'tv_img_text_simple_price'");
    view = finder.findRequiredView(source, R.id.tv_img_text_simple_sold_num, "field 'tv_img_text_simple_sold_num'");
    target.tv_img_text_simple_sold_num = finder.castView(view, R.id.tv_img_text_simple_sold_num, "field 'tv_img_text_simple_sold_num'");
    view = finder.findRequiredView(source, R.id.v_img_text_simple_bottom, "field 'v_img_text_simple_bottom'");
    target.v_img_text_simple_bottom = view;
  }

  /**
   * Clears every field that bind sets, one for one; a field added to bind must be nulled here too.
   */
  @Override public void unbind(T target) {
    target.rl_img_text_simple = null;
    target.v_img_text_simple_divider = null;
    target.iv_img_text_simple_pic = null;
    target.tv_img_text_simple_name = null;
    target.tv_img_text_simple_old_price = null;
    target.tv_img_text_simple_discount = null;
    target.tv_img_text_simple_price = null;
    target.tv_img_text_simple_sold_num = null;
    target.v_img_text_simple_bottom = null;
  }
}
