/*
 * Shows a supplier header above a list of products. It supplies the create and bind hooks that
 * SHeaderRecyclerViewAdapter declares. The header row is built from item_seller_shop_top and
 * filled from getHeader(). Each product row is built from item_product_list_grad and filled from
 * getItem(position).
 */
package com.dalvivex.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalvivex.R;
import com.dalvivex.module.home.domain.Product;
import com.dalvivex.module.home.domain.Supplier;
import com.dalvivex.module.home.viewholder.ProductListViewHolder;
import com.dalvivex.module.home.viewholder.SellerShopHeaderViewHolder;
import com.dalvivex.views.SHeaderRecyclerViewAdapter;

public class SellerShopAdapter extends SHeaderRecyclerViewAdapter {
    private Context context;
    /**
     * Made once from the constructor's context and reused for every header and item inflation.
     */
    private final LayoutInflater mLayoutInflater;

    public SellerShopAdapter(Context context) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the root layout params from the
        // RecyclerView but leaves attaching to the RecyclerView.
        return new SellerShopHeaderViewHolder(mLayoutInflater.inflate(R.layout.item_seller_shop_top, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ProductListViewHolder(mLayoutInflater.inflate(R.layout.item_product_list_grad, parent, false),true);
    }

    /**
     * getHeader() must hold a Supplier, or this cast throws ClassCastException.
     */
    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SellerShopHeaderViewHolder)holder).setData((Supplier) getHeader());
    }

    /**
     * Every item position must hold a Product, or the cast fails.
     */
    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ProductListViewHolder)holder).setData((Product)getItem(position));
    }
}
