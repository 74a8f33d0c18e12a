/*
 * Connects the ten view fields of ProductListBigPicViewHolder to the views of a large-picture
 * product row. bind finds each view by resource id and stores it on the target. Typed widgets go
 * through castView, while the plain divider View is stored directly. unbind nulls the same ten
 * fields so the holder releases the row's views. The ids and field names here must match the
 * holder's @Bind declarations, or binding fails at runtime.
 */
package com.dalvivex.module.home.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class ProductListBigPicViewHolder$$ViewBinder<T extends ProductListBigPicViewHolder> implements
        ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The single local is reused for every lookup. Each findRequiredView call requires the id
        // to exist in source and reports the quoted field description if it does not.
        View view;
        view = finder.findRequiredView(source, R.id.iv_product_image, "field 'iv_product_image'");
        // castView converts the found View to the field's declared type, here ImageView. A view of
        // a different class under this id makes the cast fail with the same field description.
        target.iv_product_image = finder.castView(view, R.id.iv_product_image, "field 'iv_product_image'");
        view = finder.findRequiredView(source, R.id.iv_supplier_image, "field 'iv_supplier_image'");
        target.iv_supplier_image = finder.castView(view, R.id.iv_supplier_image, "field 'iv_supplier_image'");
        view = finder.findRequiredView(source, R.id.tx_prod_shortname, "field 'tx_prod_shortname'");
        target.tx_prod_shortname = finder.castView(view, R.id.tx_prod_shortname, "field 'tx_prod_shortname'");
        view = finder.findRequiredView(source, R.id.tx_prod_wholename, "field 'tx_prod_wholename'");
        target.tx_prod_wholename = finder.castView(view, R.id.tx_prod_wholename, "field 'tx_prod_wholename'");
        view = finder.findRequiredView(source, R.id.tx_prod_price, "field 'tx_prod_price'");
        target.tx_prod_price = finder.castView(view, R.id.tx_prod_price, "field 'tx_prod_price'");
        view = finder.findRequiredView(source, R.id.tx_prod_old_price, "field 'tx_prod_old_price'");
        target.tx_prod_old_price = finder.castView(view, R.id.tx_prod_old_price, "field 'tx_prod_old_price'");
        view = finder.findRequiredView(source, R.id.tx_prod_buy_count, "field 'tx_prod_buy_count'");
        target.tx_prod_buy_count = finder.castView(view, R.id.tx_prod_buy_count, "field 'tx_prod_buy_count'");
        view = finder.findRequiredView(source, R.id.ll_prod_big_pic, "field 'll_prod_big_pic'");
        target.ll_prod_big_pic = finder.castView(view, R.id.ll_prod_big_pic, "field 'll_prod_big_pic'");
        view = finder.findRequiredView(source, R.id.tv_label, "field 'tv_label'");
        target.tv_label = finder.castView(view, R.id.tv_label, "field 'tv_label'");
        // v_prod_line is declared as a plain View, so no cast is needed and the found view is
        // assigned as is.
        view = finder.findRequiredView(source, R.id.v_prod_line, "field 'v_prod_line'");
        target.v_prod_line = view;
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is cleared here, one for one. A field added to bind must also be
        // added here, or its view stays referenced after unbinding.
        target.iv_product_image = null;
        target.iv_supplier_image=null;
        target.tx_prod_shortname = null;
        target.tx_prod_wholename = null;
        target.tx_prod_price = null;
        target.tx_prod_old_price = null;
        target.tx_prod_buy_count = null;
        target.ll_prod_big_pic = null;
        target.tv_label = null;
        target.v_prod_line = null;
    }
}
