/*
 * Binds and unbinds the two image fields of GalleryShowAdapterView.ViewHolder for ButterKnife.
 * Each id must exist under the source view. unbind sets both fields back to null.
 */
package com.dalvivex.module.home.adapter.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class GalleryShowAdapterView$ViewHolder$$ViewBinder<T extends GalleryShowAdapterView.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_item_gallery_show, "field 'iv_item_gallery_show'");
    target.iv_item_gallery_show = finder.castView(view, R.id.iv_item_gallery_show, "field 'iv_item_gallery_show'");
    view = (View) finder.findRequiredView(source, R.id.iv_item_gallery_img_selected, "field 'iv_item_gallery_img_selected'");
    target.iv_item_gallery_img_selected = finder.castView(view, R.id.iv_item_gallery_img_selected, "field 'iv_item_gallery_img_selected'");
  }

  @Override public void unbind(T target) {
    target.iv_item_gallery_show = null;
    target.iv_item_gallery_img_selected = null;
  }
}
