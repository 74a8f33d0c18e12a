/*
 * Sets a RecyclerViewAct.ViewHolder's imgView to the ImageView with id img inside the given
 * source, failing if that view is absent, and clears the field again in unbind.
 */
package com.dalvivex.module.home.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class RecyclerViewAct$ViewHolder$$ViewBinder<T extends com.dalvivex.module.home.activity.RecyclerViewAct.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'imgView'");
    target.imgView = (ImageView) finder.castView(view, R.id.img, "field 'imgView'");
  }

  @Override public void unbind(T target) {
    target.imgView = null;
  }
}
