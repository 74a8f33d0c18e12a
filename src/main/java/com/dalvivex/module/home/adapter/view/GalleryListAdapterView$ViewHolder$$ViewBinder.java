/*
 * Binds and unbinds the three view fields of GalleryListAdapterView.ViewHolder for
 * ButterKnife.bind. bind looks up each id under the source through findRequiredView and casts it
 * into the holder field with the same name. unbind sets those fields back to null.
 */
package com.dalvivex.module.home.adapter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class GalleryListAdapterView$ViewHolder$$ViewBinder<T extends GalleryListAdapterView.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the description the Finder gives when it reports a failed lookup or
    // cast.
    view = (View) finder.findRequiredView(source, R.id.iv_item_gallery_icon, "field 'iv_item_gallery_icon'");
    target.iv_item_gallery_icon = finder.castView(view, R.id.iv_item_gallery_icon, "field 'iv_item_gallery_icon'");
    view = (View) finder.findRequiredView(source, R.id.tv_item_gallery_name, "field 'tv_item_gallery_name'");
    target.tv_item_gallery_name = finder.castView(view, R.id.tv_item_gallery_name, "field 'tv_item_gallery_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_item_gallery_number, "field 'tv_item_gallery_number'");
    target.tv_item_gallery_number = finder.castView(view, R.id.tv_item_gallery_number, "field 'tv_item_gallery_number'");
  }

  /**
   * Clearing the fields drops the holder's references to the views.
   */
  @Override public void unbind(T target) {
    target.iv_item_gallery_icon = null;
    target.tv_item_gallery_name = null;
    target.tv_item_gallery_number = null;
  }
}
