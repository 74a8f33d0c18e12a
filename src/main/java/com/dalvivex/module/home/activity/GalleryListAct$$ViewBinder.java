/*
 * Puts the album ListView into the target activity's field on bind and sets it back to null on
 * unbind.
 */
package com.dalvivex.module.home.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class GalleryListAct$$ViewBinder<T extends GalleryListAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_gallery_list, "field 'lv_gallery_list'");
    target.lv_gallery_list = finder.castView(view, R.id.lv_gallery_list, "field 'lv_gallery_list'");
  }

  @Override public void unbind(T target) {
    target.lv_gallery_list = null;
  }
}
