package com.dalvivex.module.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvivex.R;

/**
 * Binds the five views the shop screen uses: list, cart button, cart badge, back button and title.
 * Each id must exist in the layout, or binding fails naming the missing field.
 */
public class SellerShopAct$$ViewBinder<T extends com.dalvivex.module.home.activity.SellerShopAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_seller_shop, "field 'rv_seller_shop'");
    target.rv_seller_shop = (RecyclerView) finder.castView(view, R.id.rv_seller_shop, "field 'rv_seller_shop'");
    view = finder.findRequiredView(source, R.id.rl_title_shopping_cart, "field 'rl_title_shopping_cart'");
    target.rl_title_shopping_cart = (RelativeLayout) finder.castView(view, R.id.rl_title_shopping_cart, "field 'rl_title_shopping_cart'");
    view = finder.findRequiredView(source, R.id.tv_title_subscript, "field 'tv_title_subscript'");
    target.tv_title_subscript = (TextView) finder.castView(view, R.id.tv_title_subscript, "field 'tv_title_subscript'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left'");
    target.iv_title_left = (ImageView) finder.castView(view, R.id.iv_title_left, "field 'iv_title_left'");
    view = finder.findRequiredView(source, R.id.prod_title, "field 'prod_title'");
    target.prod_title = (TextView) finder.castView(view, R.id.prod_title, "field 'prod_title'");
  }

  /**
   * Clears all five fields on unbind so the activity no longer holds any of these views.
   */
  @Override public void unbind(T target) {
    target.rv_seller_shop = null;
    target.rl_title_shopping_cart = null;
    target.tv_title_subscript = null;
    target.iv_title_left = null;
    target.prod_title = null;
  }
}
