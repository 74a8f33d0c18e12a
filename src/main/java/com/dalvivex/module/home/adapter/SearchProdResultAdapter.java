/*
 * Shows search result products in a ListView-style list. getView inflates the row once per new
 * row, caches its image and three text views in a ViewHolder tag, and fills them from the product
 * at that position. The rows show the thumbnail, a price prefixed with ￥, the short name and a
 * sold count.
 */
package com.dalvivex.module.home.adapter;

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

public class SearchProdResultAdapter extends BaseAdapter {

    private Context context;
    private List<Product> products;

    public SearchProdResultAdapter(Context context, List<Product> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getCount() {
        // products must not be null, since its size is the row count.
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflates without a parent. A recycled convertView skips this and reuses the holder
            // from its tag.
            convertView = View.inflate(context, R.layout.item_search_prod, null);

            viewHolder.tv_search_result_title = (TextView) convertView
                    .findViewById(R.id.tv_search_result_title);
            viewHolder.riv_search_result_img = (SelectableRoundedImageView) convertView
                    .findViewById(R.id.riv_search_result_img);
            viewHolder.tv_search_prod_price = (TextView) convertView
                    .findViewById(R.id.tv_search_prod_price);
            viewHolder.tv_search_prod_volume = (TextView) convertView
                    .findViewById(R.id.tv_search_prod_volume);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Product product = products.get(position);
        String url = product.getProdThumbnails();
        ImageLoaderUtil.getImageLoader().displayImage(url, viewHolder.riv_search_result_img);
        // The regular price as text, used when there is no active promotion.
        String price = String.valueOf(product.getProdNewPrice());

        ProdPromotion prodPromotion = product.getProdPromotion();
        // The promotion price is shown only when promotion data exists and isPromotion is true. In
        // every other case the row falls back to prodNewPrice.
        if(prodPromotion != null) {
            String xianshi = String.valueOf(prodPromotion.getPrice());
            if(prodPromotion.isPromotion()) {
                if(prodPromotion.isFreeShipping()) {
                    viewHolder.tv_search_prod_price.setText("￥" + xianshi);
                } else {
                    viewHolder.tv_search_prod_price.setText("￥" + xianshi);
                }
            } else {
                viewHolder.tv_search_prod_price.setText("￥" + price);
            }
        } else {
            viewHolder.tv_search_prod_price.setText("￥" + String.valueOf(product.getProdNewPrice()));
        }

        viewHolder.tv_search_result_title.setText(product.getProdShortName());
        int count = product.getProdBuyCount();
        // The sold count is appended to the 已售 prefix, so a count of 12 shows 已售12.
        viewHolder.tv_search_prod_volume.setText("已售" + count);
        return convertView;
    }

    /**
     * Caches the row's child views so reused rows skip the lookups.
     */
    static class ViewHolder {
        TextView tv_search_result_title;
        SelectableRoundedImageView riv_search_result_img;
        TextView tv_search_prod_price;
        TextView tv_search_prod_volume;
    }
}
