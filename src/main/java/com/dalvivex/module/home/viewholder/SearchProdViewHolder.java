/*
 * Shows one product in a RecyclerView row and starts ProductDetailsAct with its id on tap. The
 * constructor binds the views once. setData then rewrites the margins, image, texts, label
 * visibility and click listener for the given product and position, so a recycled holder keeps
 * nothing from its earlier item.
 */
package com.dalvivex.module.home.viewholder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaldevia.android.lib.utils.DimensUtil;
import com.dalvivex.R;
import com.dalvivex.base.App;
import com.dalvivex.module.home.activity.ProductDetailsAct;
import com.dalvivex.module.home.domain.ProdPromotion;
import com.dalvivex.module.home.domain.Product;
import com.dalvivex.utils.ImageLoaderUtil;
import com.dalvivex.views.SelectableRoundedImageView;

public class SearchProdViewHolder extends RecyclerView.ViewHolder{

    @Bind(R.id.riv_product_list_img)
    SelectableRoundedImageView riv_product_list_img;
    @Bind(R.id.tv_product_list_limit_time_sale)
    TextView tv_product_list_limit_time_sale;
    @Bind(R.id.tv_product_list_price)
    TextView tv_product_list_price;
    @Bind(R.id.tv_product_list_num)
    TextView tv_product_list_num;
    @Bind(R.id.tv_product_list_name)
    TextView tv_product_list_name;
    @Bind(R.id.ll_prod_list)
    LinearLayout ll_prod_list;
    int horizontalSpacing;
    int margin;



    public SearchProdViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setData(final Product product, int pos) {

        // The cast requires ll_prod_list to be the row's root view laid out by the RecyclerView;
        // any other LayoutParams type throws ClassCastException here.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ll_prod_list.getLayoutParams();
        horizontalSpacing = DimensUtil.dip2px(App.getContext(), 2.5f);
        margin = DimensUtil.dip2px(App.getContext(), 10f);
        // Even positions get 10 dip on the left and 2.5 dip on the right, and odd ones the
        // reverse. So pos 4 and pos 5 each give 2.5 dip to the facing side, 5 dip together. Both
        // branches set both margins because recycled holders keep earlier values.
        if (pos % 2 == 0) {
            layoutParams.rightMargin = horizontalSpacing;
            layoutParams.leftMargin = margin;
        } else {
            layoutParams.leftMargin = horizontalSpacing;
            layoutParams.rightMargin = margin;
        }
        ll_prod_list.setLayoutParams(layoutParams);

        ImageLoaderUtil.getImageLoader().displayImage(product.getProdThumbnails(),
                riv_product_list_img);

        String price = String.valueOf(product.getProdNewPrice());
        ProdPromotion prodPromotion = product.getProdPromotion();
        // Every path sets the label's visibility, so a recycled row never shows a stale label.
        if (prodPromotion != null) {
            tv_product_list_limit_time_sale.setVisibility(View.VISIBLE);
            String xianshi = String.valueOf(prodPromotion.getPrice());
            // A promotion outranks a gift; the shipping flag only picks the prefix before ￥ and
            // the promotion price.
            if (prodPromotion.isPromotion()) {
                if (prodPromotion.isFreeShipping()) {
                    tv_product_list_limit_time_sale.setText("限时包邮￥" + xianshi);
                } else {
                    tv_product_list_limit_time_sale.setText("限时抢购￥" + xianshi);
                }
            } else if (prodPromotion.isGift()) {
                tv_product_list_limit_time_sale.setText("买就赠");
            } else {
                tv_product_list_limit_time_sale.setVisibility(View.GONE);
            }
        } else {
            tv_product_list_limit_time_sale.setVisibility(View.GONE);
        }
        tv_product_list_price.setText("￥" + price);
        tv_product_list_name.setText(product.getProdShortName());
        int count = product.getProdBuyCount();
        // Concatenating with "" passes a String; setText(int) would instead look up a string
        // resource with that id.
        tv_product_list_num.setText(count+"");
        ll_prod_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(App.getContext(), ProductDetailsAct.class);
                intent.putExtra("product_id", product.getProdId());
                // The flag lets startActivity succeed from App.getContext() even when that context
                // is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getContext().startActivity(intent);
            }
        });
    }
}
