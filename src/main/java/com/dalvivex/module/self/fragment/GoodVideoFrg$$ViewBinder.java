/*
 * ButterKnife view binder for GoodVideoFrg. bind looks up each of the six views annotated with
 * @Bind by its id in source and stores it in the matching package-private field of the fragment.
 * unbind clears the same six fields so the fragment keeps no view references after its views go
 * away.
 */
package com.dalvivex.module.self.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallenor.kmpullrefresh.KMPullRefreshView;
import com.dalvivex.R;

public class GoodVideoFrg$$ViewBinder<T extends GoodVideoFrg> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails, using the quoted field description in its message, when an id is
     * absent from source. castView converts the found view to the declared type of the target
     * field.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_collect, "field 'lv_collect'");
        target.lv_collect = finder.castView(view, R.id.lv_collect, "field 'lv_collect'");
        view = finder.findRequiredView(source, R.id.ll_select_and_delete, "field 'll_select_and_delete'");
        target.ll_select_and_delete = finder.castView(view, R.id.ll_select_and_delete, "field 'll_select_and_delete'");
        view = finder.findRequiredView(source, R.id.tv_select_all, "field 'tv_select_all'");
        target.tv_select_all = finder.castView(view, R.id.tv_select_all, "field 'tv_select_all'");
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'");
        target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
        view = finder.findRequiredView(source, R.id.collect_nodata, "field 'collect_nodata'");
        target.collect_nodata = finder.castView(view, R.id.collect_nodata, "field 'collect_nodata'");
        view = finder.findRequiredView(source, R.id.kr_collect_refresh, "field 'kr_collect_refresh'");
        target.kr_collect_refresh = finder.castView(view, R.id.kr_collect_refresh, "field 'kr_collect_refresh'");
    }

    /**
     * Nulls exactly the fields set in bind, so any field added to or removed from bind must be
     * matched here.
     */
    @Override public void unbind(T target) {
        target.lv_collect = null;
        target.ll_select_and_delete = null;
        target.tv_select_all = null;
        target.tv_delete = null;
        target.collect_nodata = null;
        target.kr_collect_refresh = null;
    }
}
