/*
 * Fills the fragment's view fields from a layout and clears them again. bind looks up each
 * required view by its id in source and casts it to the field's type, in the same order the fields
 * are declared. unbind sets the same seven fields to null so the fragment stops holding views
 * after its layout is gone. Because findRequiredView is used, a layout lacking any of these ids
 * stops binding at that field instead of leaving it null.
 */
package com.dalvivex.module.self.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallenor.kmpullrefresh.KMPullRefreshView;
import com.dalvivex.R;

public class GoodArticleFrg$$ViewBinder<T extends GoodArticleFrg> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup passes a field description so a missing or mistyped view can be reported by
        // field name.
        view = finder.findRequiredView(source, R.id.lv_collect, "field 'lv_collect'");
        target.lv_collect = (ListView) finder.castView(view, R.id.lv_collect, "field 'lv_collect'");
        view = finder.findRequiredView(source, R.id.ptr_collect_refresh, "field 'ptr_collect_refresh'");
        target.ptr_collect_refresh = (LinearLayout) finder.castView(view, R.id.ptr_collect_refresh, "field 'ptr_collect_refresh'");
        view = finder.findRequiredView(source, R.id.ll_select_and_delete, "field 'll_select_and_delete'");
        target.ll_select_and_delete = (LinearLayout) finder.castView(view, R.id.ll_select_and_delete, "field 'll_select_and_delete'");
        view = finder.findRequiredView(source, R.id.tv_select_all, "field 'tv_select_all'");
        target.tv_select_all = (TextView) finder.castView(view, R.id.tv_select_all, "field 'tv_select_all'");
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'");
        target.tv_delete = (TextView) finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
        view = finder.findRequiredView(source, R.id.collect_nodata, "field 'collect_nodata'");
        target.collect_nodata = (TextView) finder.castView(view, R.id.collect_nodata, "field 'collect_nodata'");
        view = finder.findRequiredView(source, R.id.kr_collect_refresh, "field 'kr_collect_refresh'");
        target.kr_collect_refresh = (KMPullRefreshView) finder.castView(view, R.id.kr_collect_refresh, "field 'kr_collect_refresh'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is nulled here, so a field added to bind also needs a matching
        // line here.
        target.lv_collect = null;
        target.ptr_collect_refresh = null;
        target.ll_select_and_delete = null;
        target.tv_select_all = null;
        target.tv_delete = null;
        target.collect_nodata = null;
        target.kr_collect_refresh = null;
    }
}
