/*
 * Shows the tracking records of a shipment, one Logistics.Trace per row with its description and
 * time, and shows the marker dot only in the row at position 0. Child views are cached in a
 * ViewHolder stored as the row's tag.
 */
package com.dalvivex.module.self.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvivex.R;
import com.dalvivex.base.CustomAdapter;
import com.dalvivex.module.self.domain.Logistics;

import java.util.List;

/**
 * 物流轨迹列表: 每行一条跟踪记录, 最新的一条 (第一行) 用红点标出
 */
public class LogisticsDetailsAdapter extends CustomAdapter<Logistics.Trace> {
    public LogisticsDetailsAdapter(Context context, List<Logistics.Trace> traceList) {
        super(context, traceList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_logistics_details, null);
            holder = new ViewHolder();
            holder.v_ld_red_point = convertView.findViewById(R.id.v_ld_red_point);
            holder.tv_ld_info = (TextView) convertView.findViewById(R.id.tv_ld_info);
            holder.tv_ld_time = (TextView) convertView.findViewById(R.id.tv_ld_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Logistics.Trace trace = mList.get(position);
        holder.tv_ld_info.setText(trace.getContext());
        holder.tv_ld_time.setText(trace.getTime());
        // INVISIBLE rather than GONE keeps the dot's space in every row; setting it on every bind
        // also clears the dot from a recycled row that was once first.
        holder.v_ld_red_point.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    /**
     * Caches a row's marker view and its two text views.
     */
    static class ViewHolder {
        View v_ld_red_point;
        TextView tv_ld_info;
        TextView tv_ld_time;
    }
}
