/*
 * Shows one row per review in a ListView-style list. getView inflates the row layout once per new
 * row and caches its views in a ViewHolder stored as the row's tag. It then fills the picture,
 * name, summary and an optional label from the review at that position. The icon and both edge
 * views are hidden on every bind.
 */
package com.dalvivex.module.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvivex.R;
import com.dalvivex.module.club.domain.Reviews;
import com.dalvivex.utils.ImageLoaderUtil;

import java.util.List;

public class PastListAdapter extends BaseAdapter {

    private List<Reviews> reviews;

    private Context context;
    private final LayoutInflater mLayoutInflater;

    public PastListAdapter(Context context, List<Reviews> reviews) {
        this.context = context;
        this.reviews = reviews;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The review count, so reviews must not be null.
        return reviews.size();
    }

    @Override
    public Object getItem(int position) {
        return reviews.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A null convertView means no recycled row is available. A recycled row already carries
        // its ViewHolder in its tag, which skips the findViewById lookups.
        if (convertView == null) {
            // Inflates without a parent, so the parent's layout params are not applied to the row
            // root.
            convertView = mLayoutInflater.inflate(R.layout.item_past_image, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_one_big_img_pic = (ImageView) convertView
                    .findViewById(R.id.iv_one_big_img_pic);
            viewHolder.iv_one_big_img_name_icon = (ImageView) convertView
                    .findViewById(R.id.iv_one_big_img_name_icon);
            viewHolder.tv_one_big_img_name = (TextView) convertView
                    .findViewById(R.id.tv_one_big_img_name);
            viewHolder.tv_one_big_img_desc = (TextView) convertView
                    .findViewById(R.id.tv_one_big_img_desc);
            viewHolder.tv_lable = (TextView) convertView
                    .findViewById(R.id.tv_lable);
            viewHolder.v_one_big_img_top = convertView
                    .findViewById(R.id.v_one_big_img_top);
            viewHolder.v_one_big_img_bottom = convertView
                    .findViewById(R.id.v_one_big_img_bottom);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String label = reviews.get(position).getLabelName();
        // The label text view is shown only for a non-empty label. Otherwise it is set to GONE,
        // which also clears a label left visible by the row's previous use.
        if (!TextUtils.isEmpty(label)) {
            viewHolder.tv_lable.setVisibility(View.VISIBLE);
            viewHolder.tv_lable.setText(label);
        } else {
            viewHolder.tv_lable.setVisibility(View.GONE);
        }
        ImageLoaderUtil.getImageLoader().displayImage(reviews.get(position).getImgList(), viewHolder.iv_one_big_img_pic);
        viewHolder.tv_one_big_img_name.setText(reviews.get(position).getPostName());
        viewHolder.tv_one_big_img_desc.setText(reviews.get(position).getSummary());

        // These three views are hidden on every bind, so a recycled row never shows them.
        viewHolder.iv_one_big_img_name_icon.setVisibility(View.GONE);
        viewHolder.v_one_big_img_top.setVisibility(View.GONE);
        viewHolder.v_one_big_img_bottom.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Caches the row's child views so each bind avoids repeated lookups.
     */
    static class ViewHolder {
        ImageView iv_one_big_img_pic;
        ImageView iv_one_big_img_name_icon;
        TextView tv_one_big_img_name;
        TextView tv_one_big_img_desc;
        TextView tv_lable;
        View v_one_big_img_top;
        View v_one_big_img_bottom;
    }
}
