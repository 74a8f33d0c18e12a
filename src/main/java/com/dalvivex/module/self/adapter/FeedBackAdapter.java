/*
 * Feeds a RecyclerView with feedback messages: onCreateViewHolder inflates one row layout, and
 * onBindViewHolder hands the message at each position to FeedBackListViewHolder.setData, which
 * does the rendering. The list passed in is kept as is, so later changes to it show only after the
 * adapter is notified.
 */
package com.dalvivex.module.self.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvivex.R;
import com.dalvivex.module.self.domain.FeedBackList;
import com.dalvivex.module.self.viewholder.FeedBackListViewHolder;

import java.util.List;

/**
 * 意见反馈对话列表的适配器，每行是用户的一条反馈或一条回复。
 */
public class FeedBackAdapter extends RecyclerView.Adapter<FeedBackListViewHolder> {
    private List<FeedBackList> list;
    private LayoutInflater mLayoutInflater;

    public FeedBackAdapter(Context context, List<FeedBackList> list) {
        this.list = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public FeedBackListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_feedback, parent, false);
        return new FeedBackListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FeedBackListViewHolder holder, int position) {
        holder.setData(list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows instead of an exception.
        return list == null ? 0 : list.size();
    }
}
