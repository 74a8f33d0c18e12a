/*
 * Binds the single ListView field lv_question_list of a ShoppingQFrg by id, failing if the id is
 * missing or is not a ListView, and sets that field back to null on unbind.
 */
package com.dalvivex.module.self.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class ShoppingQFrg$$ViewBinder<T extends com.dalvivex.module.self.fragment.ShoppingQFrg>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv_question_list, "field 'lv_question_list'");
    target.lv_question_list = (ListView) finder.castView(view, R.id.lv_question_list, "field 'lv_question_list'");
  }

  @Override public void unbind(T target) {
    target.lv_question_list = null;
  }
}
