/*
 * Binds a list of Voucher objects to rows of a plain list, one row per voucher, showing the
 * whole-number amount, the use condition and the expiry text. A voucher whose isPast value is 1
 * gets the gray background, the expired label and muted colors; any other value gets the red
 * background, the unused label and red and black colors. Rows are recycled through a ViewHolder
 * kept in the view tag.
 */
package com.dalvivex.module.self.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvivex.R;
import com.dalvivex.module.self.domain.Voucher;

import java.util.List;

/**
 *  优惠券列表的适配器
 */
public class VoucherAdapter extends BaseAdapter {
    private Context context;
    private List<Voucher> voucherList;
    private LayoutInflater mLayoutInflater;

    public VoucherAdapter(Context context, List<Voucher> voucherList) {
        this.context = context;
        this.voucherList = voucherList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        // The list must be non-null, since its size is read directly.
        return voucherList.size();
    }

    public Object getItem(int position) {
        return voucherList.get(position);
    }

    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_voucher, null);
            holder = new ViewHolder();
            holder.rl_voucher_bg = (RelativeLayout) convertView.findViewById(R.id.rl_voucher_bg);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_criteria = (TextView) convertView.findViewById(R.id.tv_criteria);
            holder.tv_validity = (TextView) convertView.findViewById(R.id.tv_validity);
            holder.tv_isuse = (TextView) convertView.findViewById(R.id.tv_isuse);
            holder.iv_item_bg = (ImageView) convertView.findViewById(R.id.iv_item_bg);
            holder.tv_price_icon  = (TextView) convertView.findViewById(R.id.tv_price_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Voucher voucher = voucherList.get(position);

        // The cast drops any fraction, e.g. 9.9 shows as "9"; the empty-string concatenation turns
        // the number into text so setText does not take it as a resource id.
        holder.tv_price.setText("" + (int) voucher.getAmount());
        holder.tv_criteria.setText(voucher.getUseCondition());
        holder.tv_validity.setText("有效期至"+ voucher.getEffactiveTime());

        // Both branches set the background, label and every text color, so a recycled row never
        // keeps the previous voucher's look for these views.
        if(voucher.getIsPast() == 1 ){
            //已过期的
            holder.rl_voucher_bg.setClickable(false);
            holder.iv_item_bg.setBackgroundResource(R.drawable.bg_voucher_gray);
            holder.tv_isuse.setText("已过期");

            holder.tv_price.setTextColor(context.getResources().getColor(R.color.color_product_details_line));
            holder.tv_isuse.setTextColor(context.getResources().getColor(R.color.color_voucher_content));
            holder.tv_validity.setTextColor(context.getResources().getColor(R.color.color_voucher_content));
            holder.tv_criteria.setTextColor(context.getResources().getColor(R.color.color_voucher_content));
            holder.tv_price_icon.setTextColor(context.getResources().getColor(R.color.color_product_details_line));


        }else{
            //未使用的
            holder.tv_isuse.setText("未使用");
            holder.iv_item_bg.setBackgroundResource(R.drawable.bg_voucher_red);

            holder.tv_price.setTextColor(context.getResources().getColor(R.color.color_text_red));
            holder.tv_isuse.setTextColor(context.getResources().getColor(R.color.color_text_black));
            holder.tv_validity.setTextColor(context.getResources().getColor(R.color.color_text_black));
            holder.tv_criteria.setTextColor(context.getResources().getColor(R.color.color_text_black));
            holder.tv_price_icon.setTextColor(context.getResources().getColor(R.color.color_text_red));

        }
        return convertView;
    }

    /**
     * Caches the voucher row's views so recycled rows skip the lookups.
     */
    static class ViewHolder {
        RelativeLayout rl_voucher_bg;
        TextView tv_price_icon;
        TextView tv_price;
        TextView tv_criteria;
        TextView tv_validity;
        TextView tv_isuse;
        ImageView iv_item_bg;
    }







}
