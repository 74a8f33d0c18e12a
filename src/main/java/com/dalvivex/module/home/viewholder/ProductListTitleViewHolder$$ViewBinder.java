/*
 * Connects ProductListTitleViewHolder's header image, info text and divider to the views in its
 * layout, and releases them on unbind.
 */
package com.dalvivex.module.home.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvivex.R;

/**
 * bind looks up each of the three ids as a required view. A layout lacking one of them fails
 * during binding.
 */
public class ProductListTitleViewHolder$$ViewBinder<T extends ProductListTitleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_prod_title_img, "field 'iv_prod_title_img'");
        target.iv_prod_title_img = finder.castView(view, R.id.iv_prod_title_img, "field 'iv_prod_title_img'");
        view = finder.findRequiredView(source, R.id.tv_prod_title_intfo, "field 'tv_prod_title_intfo'");
        target.tv_prod_title_intfo = finder.castView(view, R.id.tv_prod_title_intfo, "field 'tv_prod_title_intfo'");
        view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
        // view_line is a plain View field, so it is assigned directly without castView.
        target.view_line = view;
        
    }

    @Override
    public void unbind(T target) {
        target.iv_prod_title_img = null;
        target.tv_prod_title_intfo = null;
        target.view_line=null;
    }
}
