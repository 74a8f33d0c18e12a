/*
 * Shows search-result Product objects as grid rows in an AdapterView. getView reuses recycled rows
 * through a ViewHolder kept as the view's tag. It then fills each row with the thumbnail from the
 * shared image loader, the price, the short name, the buy count and a promotion label chosen from
 * the product's ProdPromotion flags. The adapter keeps the caller's list object itself, so it
 * shows whatever that list holds the next time the view asks.
 */
package com.dalvivex.module.category.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvivex.R;
import com.dalvivex.module.home.domain.ProdPromotion;
import com.dalvivex.module.home.domain.Product;
import com.dalvivex.utils.ImageLoaderUtil;
import com.dalvivex.views.SelectableRoundedImageView;

import java.util.List;

/**
 * 描    述: 搜索商品结果列表適配器
 */
public class SearchResultAdapter extends BaseAdapter {
    private Context context;
    private List<Product> products;

    public SearchResultAdapter(Context context, List<Product> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getCount() {
        // The list is read on every call, so it must be non-null; an empty list shows no rows.
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is available for reuse: inflate the grid item, look up
        // its five children once and keep them in the tag so later reuse skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_product_list_grad, null);
            holder.tv_product_list_limit_time_sale = (TextView) convertView.findViewById(R.id.tv_product_list_limit_time_sale);
            holder.riv_product_list_img = (SelectableRoundedImageView) convertView.findViewById(R.id.riv_product_list_img);
            holder.tv_product_list_price = (TextView) convertView.findViewById(R.id.tv_product_list_price);
            holder.tv_product_list_name = (TextView) convertView.findViewById(R.id.tv_product_list_name);
            holder.tv_product_list_num = (TextView) convertView.findViewById(R.id.tv_product_list_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Product product = products.get(position);
        ImageLoaderUtil.getImageLoader().displayImage(product.getProdThumbnails(), holder.riv_product_list_img);
        // The price text comes straight from String.valueOf, with no rounding or fixed decimals
        // applied here, and gets the yuan sign prefixed below.
        String price = String.valueOf(product.getProdNewPrice());
        ProdPromotion prodPromotion = product.getProdPromotion();

        if (prodPromotion != null) {
            // recycled views may have been hidden for an item without promotion
            holder.tv_product_list_limit_time_sale.setVisibility(View.VISIBLE);
            String xianshi = String.valueOf(prodPromotion.getPrice());
            // With isPromotion set, the label carries the promotion price, and isFreeShipping
            // picks its wording; e.g. free shipping at price 9.9 gives 限时包邮￥9.9. Otherwise isGift
            // shows the gift text, and with neither flag the label is hidden.
            if (prodPromotion.isPromotion()) {
                if (prodPromotion.isFreeShipping()) {
                    holder.tv_product_list_limit_time_sale.setText("限时包邮￥" + xianshi);
                } else {
                    holder.tv_product_list_limit_time_sale.setText("限时抢购￥" + xianshi);
                }
            } else if (prodPromotion.isGift()) {
                holder.tv_product_list_limit_time_sale.setText("买就赠");
            } else {
                holder.tv_product_list_limit_time_sale.setVisibility(View.GONE);
            }
        } else {
            holder.tv_product_list_limit_time_sale.setVisibility(View.GONE);
        }
        holder.tv_product_list_price.setText("￥" + price);
        holder.tv_product_list_name.setText(product.getProdShortName());
        int count = product.getProdBuyCount();
        // Appending an empty string turns the int into text; setText with a bare int would be
        // looked up as a string resource id.
        holder.tv_product_list_num.setText(count + "");
        return convertView;
    }

    static class ViewHolder {
        TextView tv_product_list_limit_time_sale; // 显示限时抢购图标
        SelectableRoundedImageView riv_product_list_img;
        TextView tv_product_list_price;
        TextView tv_product_list_name;
        TextView tv_product_list_num;
    }
}
