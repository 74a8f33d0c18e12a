/*
 * Binds products into a header-capable RecyclerView adapter whose item list, header, positions and
 * type codes come from SHeaderRecyclerViewAdapter. getItemViewType turns the incoming type code -1
 * into a big or small picture type from isBigPic and returns any other code unchanged. The create
 * methods inflate the matching holder, the header always gets a title holder, and the bind methods
 * check the holder's class before passing the product or header data.
 */
package com.dalvivex.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalvivex.R;
import com.dalvivex.module.home.domain.Product;
import com.dalvivex.module.home.domain.ProductList;
import com.dalvivex.module.home.viewholder.ProductListBigPicViewHolder;
import com.dalvivex.module.home.viewholder.ProductListTitleViewHolder;
import com.dalvivex.module.home.viewholder.ProductListViewHolder;
import com.dalvivex.views.SHeaderRecyclerViewAdapter;

/**
 * Description:产品列表适配器
 */
public class ProductListAdapter extends SHeaderRecyclerViewAdapter {

    public enum ITEM_TYPE {
        ITEM_BIG_PIC, ITEM_SMALL_PIC
    }

    private final LayoutInflater mLayoutInflater;
    /**
     * Defaults to the big picture layout.
     */
    private boolean isBigPic = true;

    public ProductListAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the flag and notifies no change itself. Rows created later get the new layout
     * type.
     */
    public void setIsBigPic(boolean isBigPic) {
        this.isBigPic = isBigPic;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // A big picture type gets a big holder and a small type gets a grid holder told whether a
        // header exists. Any other type yields null.
        return viewType == ITEM_TYPE.ITEM_BIG_PIC.ordinal() ?
                //大图
                new ProductListBigPicViewHolder(mLayoutInflater.inflate(R.layout.item_product_list_big_pic, parent, false)) :
                //小图
                viewType == ITEM_TYPE.ITEM_SMALL_PIC.ordinal() ?
                        new ProductListViewHolder(mLayoutInflater.inflate(R.layout.item_product_list_grad, parent, false), false, hasHeader()) : null;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return new ProductListTitleViewHolder(mLayoutInflater.inflate(R.layout.item_prod_list_title, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The big picture holder is told when it shows the last entry. With 10 items, only
        // position 9 passes true.
        if (holder instanceof ProductListBigPicViewHolder) {
            ((ProductListBigPicViewHolder) holder).setData((Product) getItem(position), position == items.size() - 1);
        } else if (holder instanceof ProductListViewHolder) {
            ((ProductListViewHolder) holder).setData((Product) getItem(position));
        }
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header object is cast to ProductList, so it must be one.
        if (holder instanceof ProductListTitleViewHolder) {
            ((ProductListTitleViewHolder) holder).setData((ProductList) getHeader());
        }
    }

    @Override
    public int getItemViewType(int viewType, int position) {
        // Worked example: (-1, any position) with isBigPic false returns the ITEM_SMALL_PIC
        // ordinal, 1. An input of 5 returns 5.
        return viewType == -1 ? isBigPic ?
                ITEM_TYPE.ITEM_BIG_PIC.ordinal() :
                ITEM_TYPE.ITEM_SMALL_PIC.ordinal() : viewType;
    }
}
