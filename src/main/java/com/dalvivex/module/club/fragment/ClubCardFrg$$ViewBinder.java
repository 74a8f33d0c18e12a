/*
 * Butter Knife view binder for ClubCardFrg. bind looks up five views by resource id in the given
 * source, casts each to its field's type and assigns it to the fragment's package-private fields.
 * unbind sets the same five fields back to null.
 */
package com.dalvivex.module.club.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvivex.R;
import com.dalvivex.views.MyGallery;

// Generated code from Butter Knife. Do not modify!
public class ClubCardFrg$$ViewBinder<T extends com.dalvivex.module.club.fragment.ClubCardFrg> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is absent from the source
    // being bound, so each of these views must exist there.
    view = finder.findRequiredView(source, R.id.rl_title_news, "field 'rl_title_news'");
    target.rl_title_news = finder.castView(view, R.id.rl_title_news, "field 'rl_title_news'");
    view = finder.findRequiredView(source, R.id.rl_title_shopping_cart, "field 'rl_title_shopping_cart'");
    target.rl_title_shopping_cart = finder.castView(view, R.id.rl_title_shopping_cart, "field 'rl_title_shopping_cart'");
    view = finder.findRequiredView(source, R.id.tv_title_subscript, "field 'tv_title_subscript'");
    target.tv_title_subscript = finder.castView(view, R.id.tv_title_subscript, "field 'tv_title_subscript'");
    view = finder.findRequiredView(source, R.id.tv_normal_title, "field 'tv_normal_title'");
    target.tv_normal_title = finder.castView(view, R.id.tv_normal_title, "field 'tv_normal_title'");
    view = finder.findRequiredView(source, R.id.mg_gallery, "field 'mg_gallery'");
    target.mg_gallery = finder.castView(view, R.id.mg_gallery, "field 'mg_gallery'");
  }

  /**
   * Clearing the fields drops the fragment's references to the views once they are released.
   */
  @Override public void unbind(T target) {
    target.rl_title_news = null;
    target.rl_title_shopping_cart = null;
    target.tv_title_subscript = null;
    target.tv_normal_title = null;
    target.mg_gallery = null;
  }
}
