/*
 * Connects the search screen's layout to its fields. bind looks up each view by id in the given
 * source and stores it in the matching field of the target, and unbind clears the same thirteen
 * fields. bind must run once the layout exists and before the activity reads any of these fields.
 */
package com.dalvivex.module.category.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.dalvivex.R;
import com.dalvivex.views.MyListView;

public class SearchActivity$$ViewBinder<T extends com.dalvivex.module.category.activity.SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of steps first finds the view by id as a required view. The quoted text names the
   * field in the error raised when the id is absent. The view is then cast to the field's declared
   * type, and a type mismatch is reported with the same text.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search_input, "field 'et_search_input'");
    target.et_search_input = finder.castView(view, R.id.et_search_input, "field 'et_search_input'");
    view = finder.findRequiredView(source, R.id.ll_search_nodata, "field 'll_search_nodata'");
    target.ll_search_nodata = finder.castView(view, R.id.ll_search_nodata, "field 'll_search_nodata'");
    view = finder.findRequiredView(source, R.id.bt_del_search_history, "field 'bt_del_search_history'");
    target.bt_del_search_history = finder.castView(view, R.id.bt_del_search_history, "field 'bt_del_search_history'");
    view = finder.findRequiredView(source, R.id.bt_search_cancel, "field 'bt_search_cancel'");
    target.bt_search_cancel = finder.castView(view, R.id.bt_search_cancel, "field 'bt_search_cancel'");
    view = finder.findRequiredView(source, R.id.lv_search_his, "field 'lv_search_his'");
    target.lv_search_his = finder.castView(view, R.id.lv_search_his, "field 'lv_search_his'");
    view = finder.findRequiredView(source, R.id.lv_prod, "field 'lv_prod'");
    target.lv_prod = finder.castView(view, R.id.lv_prod, "field 'lv_prod'");
    view = finder.findRequiredView(source, R.id.lv_article, "field 'lv_article'");
    target.lv_article = finder.castView(view, R.id.lv_article, "field 'lv_article'");
    view = finder.findRequiredView(source, R.id.sv_search_result, "field 'sv_search_result'");
    target.sv_search_result = finder.castView(view, R.id.sv_search_result, "field 'sv_search_result'");
    view = finder.findRequiredView(source, R.id.rl_search_article, "field 'rl_search_article'");
    target.rl_search_article = finder.castView(view, R.id.rl_search_article, "field 'rl_search_article'");
    view = finder.findRequiredView(source, R.id.rl_search_prod, "field 'rl_search_prod'");
    target.rl_search_prod = finder.castView(view, R.id.rl_search_prod, "field 'rl_search_prod'");
    view = finder.findRequiredView(source, R.id.v_search_title_line, "field 'v_search_title_line'");
    // This field is a plain View, so the found view needs no cast and is stored as is.
    target.v_search_title_line = view;
    view = finder.findRequiredView(source, R.id.btn_search_article_more, "field 'btn_search_article_more'");
    target.btn_search_article_more = finder.castView(view, R.id.btn_search_article_more, "field 'btn_search_article_more'");
    view = finder.findRequiredView(source, R.id.btn_search_more, "field 'btn_search_more'");
    target.btn_search_more = finder.castView(view, R.id.btn_search_more, "field 'btn_search_more'");
  }

  /**
   * Sets every field bound above back to null, so the target keeps no view references after
   * unbinding. Any later use of these fields sees null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.et_search_input = null;
    target.ll_search_nodata = null;
    target.bt_del_search_history = null;
    target.bt_search_cancel = null;
    target.lv_search_his = null;
    target.lv_prod = null;
    target.lv_article = null;
    target.sv_search_result = null;
    target.rl_search_article = null;
    target.rl_search_prod = null;
    target.v_search_title_line = null;
    target.btn_search_article_more = null;
    target.btn_search_more = null;
  }
}
