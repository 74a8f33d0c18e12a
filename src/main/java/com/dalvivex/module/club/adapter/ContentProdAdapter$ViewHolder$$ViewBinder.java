/*
 * Fills and clears the six view fields of a ContentProdAdapter row holder for ButterKnife. bind
 * finds each id in the source view with findRequiredView, which fails when the id is absent, then
 * casts the view into the matching holder field. unbind sets those same fields back to null.
 */
package com.dalvivex.module.club.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvivex.R;
import com.dalvivex.views.SelectableRoundedImageView;

public class ContentProdAdapter$ViewHolder$$ViewBinder<T extends ContentProdAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup carries a description of its field, so a missing view is reported by the field
    // it was meant for.
    view = finder.findRequiredView(source, R.id.riv_product_list_img, "field 'riv_product_list_img'");
    target.riv_product_list_img = finder.castView(view, R.id.riv_product_list_img, "field 'riv_product_list_img'");
    view = finder.findRequiredView(source, R.id.tv_product_list_limit_time_sale, "field 'tv_product_list_limit_time_sale'");
    target.tv_product_list_limit_time_sale = finder.castView(view, R.id.tv_product_list_limit_time_sale, "field 'tv_product_list_limit_time_sale'");
    view = finder.findRequiredView(source, R.id.tv_product_list_name, "field 'tv_product_list_name'");
    target.tv_product_list_name = finder.castView(view, R.id.tv_product_list_name, "field 'tv_product_list_name'");
    view = finder.findRequiredView(source, R.id.tv_product_list_price, "field 'tv_product_list_price'");
    target.tv_product_list_price = finder.castView(view, R.id.tv_product_list_price, "field 'tv_product_list_price'");
    view = finder.findRequiredView(source, R.id.tv_product_list_num, "field 'tv_product_list_num'");
    target.tv_product_list_num = finder.castView(view, R.id.tv_product_list_num, "field 'tv_product_list_num'");
    view = finder.findRequiredView(source, R.id.ll_prod_list, "field 'll_prod_list'");
    target.ll_prod_list = finder.castView(view, R.id.ll_prod_list, "field 'll_prod_list'");
  }

  /**
   * Clears every field that bind set, dropping the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.riv_product_list_img = null;
    target.tv_product_list_limit_time_sale = null;
    target.tv_product_list_name = null;
    target.tv_product_list_price = null;
    target.tv_product_list_num = null;
    target.ll_prod_list = null;
  }
}
