/*
 * Tells a GridLayoutManager that the adapter's header position spans every column and that each
 * other position takes one column. It asks the adapter about each position and reads the current
 * span count.
 */
package com.dalvivex.views;

import android.support.v7.widget.GridLayoutManager;

/**
 * 网格布局中头部占满一整行，其余条目各占一格
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final SHeaderRecyclerViewAdapter adapter;
    private final GridLayoutManager layoutManager;

    public HeaderSpanSizeLookup(SHeaderRecyclerViewAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.isHeader(position) ? layoutManager.getSpanCount() : 1;
    }
}
