/*
 * Lists the codes of one coupon order, one row per Volume with its code, its used or unused state
 * and its expiry time, plus a divider under every row but the last. Child views are looked up once
 * per inflated row and kept in a ViewHolder stored as the row's tag.
 */
package com.dalvivex.module.self.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvivex.R;
import com.dalvivex.base.CustomAdapter;
import com.dalvivex.module.self.domain.Volume;

import java.util.List;

/**
 * 体验券订单详情的券码列表: 每行一个券码, 带使用状态和有效期
 */
public class CouponDetailAdapter extends CustomAdapter<Volume> {
    public CouponDetailAdapter(Context context, List<Volume> volumeList) {
        super(context, volumeList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a newly inflated row looks up its three child views; a recycled row takes them from
        // its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_od_coupon_detail, null);
            holder = new ViewHolder();
            holder.tv_item_coupon_number = (TextView) convertView.findViewById(R.id.tv_item_coupon_number);
            holder.tv_item_coupon_status_time = (TextView) convertView.findViewById(R.id.tv_item_coupon_status_time);
            holder.v_item_od_coupon_line = convertView.findViewById(R.id.v_item_od_coupon_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Volume volume = mList.get(position);
        holder.tv_item_coupon_number.setText("券码：" + volume.getVolumeYards());
        // 1 已使用, 其他为未使用
        String status = volume.getUseStatus() == 1 ? "已使用" : "未使用";
        holder.tv_item_coupon_status_time.setText(status + "  有效期至" + volume.getValidTime());
        // 最后一行不显示分隔线
        holder.v_item_od_coupon_line.setVisibility(position == mList.size() - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    /**
     * Holds a row's child views so each bind skips the lookups.
     */
    static class ViewHolder {
        TextView tv_item_coupon_number;
        TextView tv_item_coupon_status_time;
        View v_item_od_coupon_line;
    }
}
