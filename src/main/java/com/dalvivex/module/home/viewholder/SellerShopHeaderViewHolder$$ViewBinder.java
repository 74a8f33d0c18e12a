/*
 * Links SellerShopHeaderViewHolder's image and intro fields to their views by id in bind, raising
 * an error naming the field if either is absent or of the wrong type. unbind clears both fields.
 */
package com.dalvivex.module.home.viewholder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalvivex.R;

public class SellerShopHeaderViewHolder$$ViewBinder<T extends com.dalvivex.module.home.viewholder.SellerShopHeaderViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_seller_shop_img, "field 'iv_seller_shop_img'");
    target.iv_seller_shop_img = finder.castView(view, R.id.iv_seller_shop_img, "field 'iv_seller_shop_img'");
    view = finder.findRequiredView(source, R.id.tv_seller_shop_intro, "field 'tv_seller_shop_intro'");
    target.tv_seller_shop_intro = finder.castView(view, R.id.tv_seller_shop_intro, "field 'tv_seller_shop_intro'");
  }

  @Override
  public void unbind(T target) {
    // After this, setData would fail on the null fields until bind runs again.
    target.iv_seller_shop_img = null;
    target.tv_seller_shop_intro = null;
  }
}
