/*
 * Fills PastFrg's list view and back-to-top button from the inflated layout, casting each view to
 * its field type; unbind nulls both fields again. A missing id fails at bind time through
 * findRequiredView.
 */
package com.dalvivex.module.home.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class PastFrg$$ViewBinder<T extends PastFrg> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_past_list_view, "field 'lv_past_list_view'");
    target.lv_past_list_view = finder.castView(view, R.id.lv_past_list_view, "field 'lv_past_list_view'");
    view = finder.findRequiredView(source, R.id.bt_return, "field 'bt_return'");
    target.bt_return = finder.castView(view, R.id.bt_return, "field 'bt_return'");
  }

  @Override public void unbind(T target) {
    target.lv_past_list_view = null;
    target.bt_return = null;
  }
}
