/*
 * Wires RecyclerViewAct's recyclerView field to the view with id id_recycler_view found in the
 * given source, and clears it in unbind. findRequiredView fails when that view is absent.
 */
package com.dalvivex.module.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class RecyclerViewAct$$ViewBinder<T extends com.dalvivex.module.home.activity.RecyclerViewAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.id_recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    // Nulling the field drops the target's reference to the bound view.
    target.recyclerView = null;
  }
}
