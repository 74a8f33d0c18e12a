/*
 * Shows collected Product entries as rows inflated from item_collect, caching each row's child
 * views in a ViewHolder kept in the row's tag so recycled rows skip lookups. Each bind loads the
 * product and supplier images through the shared ImageLoaderUtil loader, writes the name, the
 * ￥-prefixed prices and the buy count, and strikes through the old price. The product's selected
 * status then decides whether the selection strip with its radio button is shown and how much
 * right padding the product image gets.
 */
package com.dalvivex.module.self.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalvivex.R;
import com.dalvivex.module.home.domain.Product;
import com.dalvivex.utils.ImageLoaderUtil;

import java.util.List;

public class MyCollectAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private Context context;
    private List<Product> productList;

    public MyCollectAdapter(Context context, List<Product> productList) {
        this.context = context;
        this.productList = productList;
        this.mLayoutInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public Object getItem(int position) {
        return productList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // With no recycled view, inflate without a parent and look up every child once; the holder
        // is then stored as the tag for later reuse.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_collect, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_product_image = (ImageView) convertView.findViewById(R.id.iv_product_image);
            viewHolder.iv_supplier_image = (ImageView) convertView.findViewById(R.id.iv_supplier_image);
            viewHolder.tx_prod_old_price = (TextView) convertView.findViewById(R.id.tx_prod_old_price);
            viewHolder.tx_prod_shortname = (TextView) convertView.findViewById(R.id.tx_prod_shortname);
            viewHolder.tx_prod_wholename = (TextView) convertView.findViewById(R.id.tx_prod_wholename);
            viewHolder.tx_prod_price = (TextView) convertView.findViewById(R.id.tx_prod_price);
            viewHolder.tx_prod_buy_count = (TextView) convertView.findViewById(R.id.tx_prod_buy_count);
            viewHolder.rb_posts_selected = (RadioButton) convertView.findViewById(R.id.rb_posts_selected);
            viewHolder.ll_posts_selected = (LinearLayout) convertView.findViewById(R.id.ll_posts_selected);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Images are requested on every bind, so a recycled row's image views are given this
        // position's URLs.
        ImageLoaderUtil.getImageLoader().displayImage(productList.get(position).getProdImageUrl(), viewHolder.iv_product_image);
        ImageLoaderUtil.getImageLoader().displayImage(productList.get(position).getSupplierIcon(), viewHolder.iv_supplier_image);
        viewHolder.tx_prod_shortname.setText(productList.get(position).getProdShortName());
        viewHolder.tx_prod_old_price.setText("￥" + productList.get(position).getProdOldPrice());
        // setFlags replaces the whole paint flag set with strike-through alone, which drops
        // anti-aliasing; the next line turns anti-aliasing back on, so the order of these two
        // calls matters.
        viewHolder.tx_prod_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.tx_prod_old_price.getPaint().setAntiAlias(true);
        viewHolder.tx_prod_wholename.setText(productList.get(position).getProdWholeName());
        viewHolder.tx_prod_price.setText("￥" + productList.get(position).getProdNewPrice());
        // Concatenating with "" makes a String, so setText treats the count as text; a bare int
        // argument would pick the resource-id overload.
        viewHolder.tx_prod_buy_count.setText(productList.get(position).getProdBuyCount() + "");


        Product productItemInfo = productList.get(position);
        // Converts 10dp to pixels with rounding: density 0.75 gives (int)(7.5 + 0.5) = 8, and
        // density 2.0 gives (int)(20.5) = 20. Only the Hidden case uses it.
        final float scale = context.getResources().getDisplayMetrics().density;
        int paddingright = (int) (10 * scale + 0.5f);
        // Each case sets both the strip visibility and the image padding, so a recycled row never
        // keeps the previous item's layout. Hidden removes the strip and pads the image on the
        // right by the computed pixels; the other two cases show the strip and set the radio's
        // checked state.
        switch (productItemInfo.getSelectedStatus()) {
            case Hidden:
                viewHolder.ll_posts_selected.setVisibility(View.GONE);
                viewHolder.iv_product_image.setPadding(0, 0, paddingright, 0);
                break;
            case Selected:
                viewHolder.iv_product_image.setPadding(0, 0, 0, 0);
                viewHolder.ll_posts_selected.setVisibility(View.VISIBLE);
                viewHolder.rb_posts_selected.setChecked(true);
                break;
            case Unselected:
                viewHolder.ll_posts_selected.setVisibility(View.VISIBLE);
                viewHolder.iv_product_image.setPadding(0, 0, 0, 0);
                viewHolder.rb_posts_selected.setChecked(false);
                break;
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_product_image;
        ImageView iv_supplier_image;
        TextView tx_prod_old_price;
        TextView tx_prod_shortname;
        TextView tx_prod_wholename;
        TextView tx_supplier_name;
        TextView tx_prod_price;
        TextView tx_prod_buy_count;
        RadioButton rb_posts_selected;
        LinearLayout ll_posts_selected;
    }
}
