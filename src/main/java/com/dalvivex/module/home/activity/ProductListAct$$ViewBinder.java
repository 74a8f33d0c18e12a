/*
 * Copies views from a layout into ProductListAct's bound fields and clears them again, following
 * ButterKnife's ViewBinder contract. bind looks up each id in source through the Finder and casts
 * the view to the field's declared type. unbind sets the same eighteen fields back to null.
 */
package com.dalvivex.module.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallenor.kmpullrefresh.KMPullRefreshView;
import com.dalvivex.R;

/**
 * The binder is generic over ProductListAct and its subclasses, so a subclass reuses these
 * lookups. It writes the fields directly, which works because they are package-private and this
 * class is in the same package.
 */
public class ProductListAct$$ViewBinder<T extends com.dalvivex.module.home.activity.ProductListAct> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the Finder searches, such as an activity or a view root. Every id here is
   * required, so a layout that lacks any of them makes findRequiredView throw instead of leaving a
   * field null. The quoted text only names the field in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_product_price, "field 'tv_product_price'");
    // castView checks the found view against the field's type. If a widget class changes in the
    // layout, this line and the activity's field must change with it, or binding fails.
    target.tv_product_price = (TextView) finder.castView(view, R.id.tv_product_price, "field 'tv_product_price'");
    view = (View) finder.findRequiredView(source, R.id.bt_product_sales_volume, "field 'bt_product_sales_volume'");
    target.bt_product_sales_volume = (Button) finder.castView(view, R.id.bt_product_sales_volume, "field 'bt_product_sales_volume'");
    view = (View) finder.findRequiredView(source, R.id.image_product_big_pic, "field 'image_product_big_pic'");
    target.image_product_big_pic = (ImageView) finder.castView(view, R.id.image_product_big_pic, "field 'image_product_big_pic'");
    view = (View) finder.findRequiredView(source, R.id.rv_product_recycler_view, "field 'rv_product_recycler_view'");
    target.rv_product_recycler_view = (RecyclerView) finder.castView(view, R.id.rv_product_recycler_view, "field 'rv_product_recycler_view'");
    view = (View) finder.findRequiredView(source, R.id.kr_prod_list_refresh, "field 'kr_prod_list_refresh'");
    // The pull-refresh container must be a KMPullRefreshView in the layout, because the activity
    // calls its listener and refresh methods on this field.
    target.kr_prod_list_refresh = (KMPullRefreshView) finder.castView(view, R.id.kr_prod_list_refresh, "field 'kr_prod_list_refresh'");
    view = (View) finder.findRequiredView(source, R.id.ll_all, "field 'll_all'");
    target.ll_all = (LinearLayout) finder.castView(view, R.id.ll_all, "field 'll_all'");
    view = (View) finder.findRequiredView(source, R.id.ll_price, "field 'll_price'");
    target.ll_price = (LinearLayout) finder.castView(view, R.id.ll_price, "field 'll_price'");
    view = (View) finder.findRequiredView(source, R.id.tv_second_category, "field 'tv_second_category'");
    target.tv_second_category = (TextView) finder.castView(view, R.id.tv_second_category, "field 'tv_second_category'");
    view = (View) finder.findRequiredView(source, R.id.img_second_category, "field 'img_second_category'");
    target.img_second_category = (ImageView) finder.castView(view, R.id.img_second_category, "field 'img_second_category'");
    view = (View) finder.findRequiredView(source, R.id.ll_choose_pic, "field 'll_choose_pic'");
    target.ll_choose_pic = (LinearLayout) finder.castView(view, R.id.ll_choose_pic, "field 'll_choose_pic'");
    view = (View) finder.findRequiredView(source, R.id.image_return, "field 'image_return'");
    target.image_return = (ImageView) finder.castView(view, R.id.image_return, "field 'image_return'");
    view = (View) finder.findRequiredView(source, R.id.iv_prod_list_more, "field 'iv_prod_list_more'");
    target.iv_prod_list_more = (ImageView) finder.castView(view, R.id.iv_prod_list_more, "field 'iv_prod_list_more'");
    view = (View) finder.findRequiredView(source, R.id.image_product_price_default, "field 'image_product_price_default'");
    target.image_product_price_default = (ImageView) finder.castView(view, R.id.image_product_price_default, "field 'image_product_price_default'");
    view = (View) finder.findRequiredView(source, R.id.rl_title_shopping_cart, "field 'rl_title_shopping_cart'");
    target.rl_title_shopping_cart = (RelativeLayout) finder.castView(view, R.id.rl_title_shopping_cart, "field 'rl_title_shopping_cart'");
    view = (View) finder.findRequiredView(source, R.id.tv_title_subscript, "field 'tv_title_subscript'");
    target.tv_title_subscript = (TextView) finder.castView(view, R.id.tv_title_subscript, "field 'tv_title_subscript'");
    view = (View) finder.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left'");
    target.iv_title_left = (ImageView) finder.castView(view, R.id.iv_title_left, "field 'iv_title_left'");
    view = (View) finder.findRequiredView(source, R.id.prod_title, "field 'prod_title'");
    target.prod_title = (TextView) finder.castView(view, R.id.prod_title, "field 'prod_title'");
    view = (View) finder.findRequiredView(source, R.id.ll_selector, "field 'll_selector'");
    target.ll_selector = (LinearLayout) finder.castView(view, R.id.ll_selector, "field 'll_selector'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the target no longer holds the views.
   * Any field added to bind needs a matching line here.
   */
  @Override public void unbind(final T target) {
    target.tv_product_price = null;
    target.bt_product_sales_volume = null;
    target.image_product_big_pic = null;
    target.rv_product_recycler_view = null;
    target.kr_prod_list_refresh = null;
    target.ll_all = null;
    target.ll_price = null;
    target.tv_second_category = null;
    target.img_second_category = null;
    target.ll_choose_pic = null;
    target.image_return = null;
    target.iv_prod_list_more = null;
    target.image_product_price_default = null;
    target.rl_title_shopping_cart = null;
    target.tv_title_subscript = null;
    target.iv_title_left = null;
    target.prod_title = null;
    target.ll_selector = null;
  }
}
