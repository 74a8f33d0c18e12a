/*
 * Connects the six view fields of ProductListViewHolder, the grid-style product cell, to the views
 * of its layout, and clears them on unbind. Each field's id is looked up as a required view and
 * cast to the field's declared type. The image field's type is SelectableRoundedImageView, so
 * castView checks against that class. bind must run before the holder's constructor code reads
 * riv_product_list_img, which ButterKnife.bind in that constructor guarantees.
 */
package com.dalvivex.module.home.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvivex.R;

/**
 * T is bounded by ProductListViewHolder so the field assignments below compile against that
 * class's package-visible fields.
 */
public class ProductListViewHolder$$ViewBinder<T extends ProductListViewHolder>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The single local is reused for every lookup; findRequiredView reports the quoted field
        // description if an id is missing from source.
        View view;
        view = finder.findRequiredView(source, R.id.riv_product_list_img, "field 'riv_product_list_img'");
        // The cast here targets SelectableRoundedImageView, so the layout's view under this id
        // must be of that class.
        target.riv_product_list_img = finder.castView(view, R.id.riv_product_list_img, "field 'riv_product_list_img'");
        
        view = finder.findRequiredView(source, R.id.tv_product_list_name, "field 'tv_product_list_name'");
        target.tv_product_list_name = finder.castView(view, R.id.tv_product_list_name, "field 'tv_product_list_name'");
        view = finder.findRequiredView(source, R.id.tv_product_list_price, "field 'tv_product_list_price'");
        target.tv_product_list_price = finder.castView(view, R.id.tv_product_list_price, "field 'tv_product_list_price'");
        view = finder.findRequiredView(source, R.id.tv_product_list_num, "field 'tv_product_list_num'");
        target.tv_product_list_num = finder.castView(view, R.id.tv_product_list_num, "field 'tv_product_list_num'");
        view = finder.findRequiredView(source, R.id.ll_prod_list, "field 'll_prod_list'");
        target.ll_prod_list = finder.castView(view, R.id.ll_prod_list, "field 'll_prod_list'");
        view = finder.findRequiredView(source, R.id.tv_product_list_limit_time_sale, "field 'tv_product_list_limit_time_sale'");
        target.tv_product_list_limit_time_sale = finder.castView(view, R.id.tv_product_list_limit_time_sale, "field 'tv_product_list_limit_time_sale'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is nulled here, so the holder stops referencing the cell's
        // views once unbound.
        target.riv_product_list_img =null;
        target.tv_product_list_name = null;
        target.tv_product_list_price = null;
        target.tv_product_list_num = null;
        target.ll_prod_list = null;
        target.tv_product_list_limit_time_sale = null;
    }
}
