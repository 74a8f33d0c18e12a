/*
 * Row adapter over a string list held by the caller. getItem and getView both read index size - 1
 * - position, so a clicked item always matches its shown text. Recycled rows keep their TextView
 * in a tagged holder.
 */
package com.dalvivex.module.category.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvivex.R;

import java.util.List;

/**
 * 描    述: 搜索历史记录和联想关键字列表適配器
 * The list is kept by reference and shown newest first: row r shows list.get(size - 1 - r).
 */
public class SearchHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public SearchHistoryAdapter(Context context, List<String> list, String inputText) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Example: list [a, b, c] has size 3. Position 0 maps to index 2 (c), and position 2 maps
        // to index 0 (a).
        return list.get(list.size() - 1 - position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // A new row is inflated only when no recycled view is offered. On reuse, the holder
            // saves the findViewById lookup.
            convertView = View.inflate(context, R.layout.item_search_content, null);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_content.setText(list.get(list.size() - 1 - position));
        return convertView;
    }

    static class ViewHolder {
        TextView tv_content;
    }
}
