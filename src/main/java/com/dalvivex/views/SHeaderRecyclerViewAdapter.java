/*
 * Maps RecyclerView positions onto an optional header at position 0 followed by the list items.
 * Subclasses create and bind the header and the items separately, and item callbacks get indexes
 * with the header already subtracted. The header counts as present whenever it is non-null, and
 * isHeader and getItemIndex drive the type, bind and index lookups. Setting or clearing the header
 * therefore shifts every item position by one.
 */
package com.dalvivex.views;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView适配器：可选的一个头部加一组条目
 * 子类只处理头部和条目本身，条目回调收到的是去掉头部后的条目下标
 */
public abstract class SHeaderRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Item types come from getItemViewType(-1, index) and may be any other value (0, 1, -1 ...).
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    private Object header;
    protected List items;

    public void setHeader(Object header) {
        this.header = header;
    }

    public Object getHeader() {
        return header;
    }

    public boolean hasHeader() {
        return header != null;
    }

    public void setItems(List items) {
        this.items = items;
    }

    /**
     * Takes an item index, not an adapter position: with a header, adapter position 3 is item 2.
     */
    public Object getItem(int itemIndex) {
        return items.get(itemIndex);
    }

    /**
     * 该位置是否为头部
     */
    public boolean isHeader(int position) {
        return hasHeader() && position == 0;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so a header alone still gives a count of 1.
        int count = items == null ? 0 : items.size();
        return hasHeader() ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER;
        }
        // Passes -1 as viewType, so by default every item gets type -1. Subclasses that override
        // the two-argument form choose the type per item index.
        return getItemViewType(-1, getItemIndex(position));
    }

    /**
     * 条目的类型，viewType为-1时由子类决定；默认原样返回
     *
     * @param position 条目下标（不含头部）
     */
    public int getItemViewType(int viewType, int position) {
        return viewType;
    }

    private int getItemIndex(int position) {
        return hasHeader() ? position - 1 : position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            // The header bind receives the raw adapter position, which is always 0 here.
            onBindHeaderViewHolder(holder, position);
        } else {
            onBindItemViewHolder(holder, getItemIndex(position));
        }
    }

    protected abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);
}
