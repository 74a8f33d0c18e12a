/*
 * Looks up the three views of the recommend layout by id and assigns them to the fragment's bound
 * fields, each cast to its field type. unbind clears the same three fields, so the fragment holds
 * no view references once it is unbound.
 */
package com.dalvivex.module.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.tallenor.kmpullrefresh.KMPullRefreshView;
import com.dalvivex.R;

public class RecommendsFrg$$ViewBinder<T extends RecommendsFrg> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView is given a description of each field, which the finder can use to name
        // the missing field when a layout lacks that id.
        view = finder.findRequiredView(source, R.id.rv_home_recycler_view, "field 'rv_home_recycler_view'");
        target.rv_home_recycler_view = (RecyclerView) finder.castView(view, R.id.rv_home_recycler_view, "field 'rv_home_recycler_view'");
        view = finder.findRequiredView(source, R.id.home_recommend_refresh, "field 'home_recommend_refresh'");
        target.home_recommend_refresh = (KMPullRefreshView) finder.castView(view, R.id.home_recommend_refresh, "field 'home_recommend_refresh'");
        view = finder.findRequiredView(source, R.id.home_image_return, "field 'home_image_return'");
        target.home_image_return = (ImageView) finder.castView(view, R.id.home_image_return, "field 'home_image_return'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the views themselves are not touched.
        target.rv_home_recycler_view = null;
        target.home_recommend_refresh = null;
        target.home_image_return = null;
    }
}
