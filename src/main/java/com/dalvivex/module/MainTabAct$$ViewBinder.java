/*
 * Butter Knife binder for MainTabAct. bind finds each of the four bottom tab views in the source
 * by id, casts it and assigns it to the matching activity field. findRequiredView fails with the
 * given field description if a view is missing. unbind nulls the same four fields so the activity
 * no longer holds the views.
 */
package com.dalvivex.module;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvivex.R;
import com.dalvivex.views.NavigationTabView;

public class MainTabAct$$ViewBinder<T extends MainTabAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ntv_main_tab_home, "field 'ntv_main_tab_home'");
    target.ntv_main_tab_home = finder.castView(view, R.id.ntv_main_tab_home, "field 'ntv_main_tab_home'");
    view = finder.findRequiredView(source, R.id.ntv_main_tab_club, "field 'ntv_main_tab_club'");
    target.ntv_main_tab_club = finder.castView(view, R.id.ntv_main_tab_club, "field 'ntv_main_tab_club'");
    view = finder.findRequiredView(source, R.id.ntv_main_tab_category, "field 'ntv_main_tab_category'");
    target.ntv_main_tab_category = finder.castView(view, R.id.ntv_main_tab_category, "field 'ntv_main_tab_category'");
    view = finder.findRequiredView(source, R.id.ntv_main_tab_self, "field 'ntv_main_tab_self'");
    target.ntv_main_tab_self = finder.castView(view, R.id.ntv_main_tab_self, "field 'ntv_main_tab_self'");
  }

  @Override public void unbind(T target) {
    target.ntv_main_tab_home = null;
    target.ntv_main_tab_club = null;
    target.ntv_main_tab_category = null;
    target.ntv_main_tab_self = null;
  }
}
