/*
 * Connects GalleryShowAct's grid field to the layout: bind finds the view with id gv_gallery_show
 * in the source, casts it to GridView and stores it on the target, and unbind clears that field
 * again.
 */
package com.dalvivex.module.home.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class  GalleryShowAct$$ViewBinder<T extends com.dalvivex.module.home.activity.GalleryShowAct> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(butterknife.ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gv_gallery_show, "field 'gv_gallery_show'");
        target.gv_gallery_show = finder.<GridView>castView(view, R.id.gv_gallery_show, "field 'gv_gallery_show'");
    }

    @Override public void unbind(T target) {
        target.gv_gallery_show = null;
    }
}
