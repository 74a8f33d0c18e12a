/*
 * Binds the nine view fields of ProductCategoryViewHolder to views found by id in a source object,
 * and clears them again. ButterKnife.bind in the holder's constructor leads to bind, with the item
 * view as the source. unbind nulls the same fields so the holder stops referencing those views. A
 * field added to the holder with @Bind needs a matching lookup pair in bind and a null assignment
 * in unbind.
 */
package com.dalvivex.module.club.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvivex.R;

/**
 * Generic over subclasses so this one binder serves ProductCategoryViewHolder and any type
 * extending it.
 */
public class ProductCategoryViewHolder$$ViewBinder<T extends ProductCategoryViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup. Each result goes through castView, which casts it
        // to the target field's declared type, so a view of another class fails inside castView
        // rather than later in setData.
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the source, so the layout must contain all nine ids.
        view = finder.findRequiredView(source, R.id.img_product_category1, "field 'img_product_category1'");
        target.img_product_category1 = finder.castView(view, R.id.img_product_category1, "field 'img_product_category1'");
        view = finder.findRequiredView(source, R.id.ll_prod_category1, "field 'll_prod_category1'");
        target.ll_prod_category1 = finder.castView(view, R.id.ll_prod_category1, "field 'll_prod_category1'");
        view = finder.findRequiredView(source, R.id.tv_product_category_name1, "field 'tv_product_category_name1'");
        target.tv_product_category_name1 = finder.castView(view, R.id.tv_product_category_name1, "field 'tv_product_category_name1'");
        view = finder.findRequiredView(source, R.id.tv_product_category_introduce1, "field 'tv_product_category_introduce1'");
        target.tv_product_category_introduce1 = finder.castView(view, R.id.tv_product_category_introduce1, "field 'tv_product_category_introduce1'");
        view = finder.findRequiredView(source, R.id.img_product_category2, "field 'img_product_category2'");
        target.img_product_category2 = finder.castView(view, R.id.img_product_category2, "field 'img_product_category2'");
        view = finder.findRequiredView(source, R.id.ll_prod_category2, "field 'll_prod_category2'");
        target.ll_prod_category2 = finder.castView(view, R.id.ll_prod_category2, "field 'll_prod_category2'");
        view = finder.findRequiredView(source, R.id.tv_product_category_name2, "field 'tv_product_category_name2'");
        target.tv_product_category_name2 = finder.castView(view, R.id.tv_product_category_name2, "field 'tv_product_category_name2'");
        view = finder.findRequiredView(source, R.id.tv_product_category_introduce2, "field 'tv_product_category_introduce2'");
        target.tv_product_category_introduce2 = finder.castView(view, R.id.tv_product_category_introduce2, "field 'tv_product_category_introduce2'");
        view = finder.findRequiredView(source, R.id.ll_category, "field 'll_category'");
        target.ll_category = finder.castView(view, R.id.ll_category, "field 'll_category'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the set of fields that bind assigns; bind must run again before setData
        // reads any of them.
        target.img_product_category1 = null;
        target.ll_prod_category1 = null;
        target.tv_product_category_name1 = null;
        target.tv_product_category_introduce1 = null;
        target.img_product_category2 = null;
        target.ll_prod_category2 = null;
        target.tv_product_category_name2 = null;
        target.tv_product_category_introduce2 = null;
        target.ll_category = null;
    }
}
