/*
 * Shows a list of products in a RecyclerView, inflating one big-picture row per product and
 * passing each row its product and whether it is the last row.
 */
package com.dalvivex.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalvivex.R;
import com.dalvivex.module.home.domain.Product;
import com.dalvivex.module.home.viewholder.ProductListBigPicViewHolder;

import java.util.List;

/**
 * Every row is a ProductListBigPicViewHolder; there is a single view type.
 */
public class ProductListBigPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list itself, not a copy, so later edits to it appear only once the
     * adapter is notified.
     */
    private List<Product> mDatas;
    private final LayoutInflater mLayoutInflater;
    private Context context;


    public ProductListBigPicAdapter(Context context, List<Product> productList) {
        this.mDatas = productList;
        this.context=context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout parameters, while false leaves attaching the row to
        // RecyclerView.
        return new ProductListBigPicViewHolder(mLayoutInflater.inflate(R.layout.item_product_list_big_pic
                , parent, false));
    }

    /**
     * The cast holds because onCreateViewHolder builds only this holder; with five products, only
     * position 4 gets true.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((ProductListBigPicViewHolder) holder).setData(mDatas.get(position), position == mDatas.size() - 1);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

}
