/*
 * ButterKnife binder that sets lv_question_list from its id in bind and clears it in unbind.
 */
package com.dalvivex.module.self.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class LogisticsQFrg$$ViewBinder<T extends LogisticsQFrg> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_question_list, "field 'lv_question_list'");
        target.lv_question_list = finder.castView(view, R.id.lv_question_list, "field 'lv_question_list'");
    }

    @Override public void unbind(T target) {
        target.lv_question_list = null;
    }
}
