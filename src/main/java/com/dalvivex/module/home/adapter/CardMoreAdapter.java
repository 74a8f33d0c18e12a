/*
 * Shows a list of Advert items as rows, each with a picture, a title and a line of text. getView
 * inflates the item_past_image layout only when no recycled row is passed in. It keeps that row's
 * child views in a ViewHolder stored as the view's tag, and on every call refills them from the
 * Advert at that position. The list given to the constructor is kept by reference, so callers
 * change the rows by editing that list and notifying the adapter.
 */
package com.dalvivex.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvivex.R;
import com.dalvivex.module.home.domain.Advert;
import com.dalvivex.utils.ImageLoaderUtil;

import java.util.List;

public class CardMoreAdapter extends BaseAdapter {

    private final LayoutInflater mLayoutInflater;

    private Context context;
    private List<Advert> advertList;

    /**
     * Both arguments must be non-null: the inflater is built from the context here, and getCount
     * calls size() on the list.
     */
    public CardMoreAdapter(Context context, List<Advert> advertList) {
        this.context = context;
        this.advertList = advertList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return advertList.size();
    }

    @Override
    public Object getItem(int position) {
        return advertList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // With a null parent, the root layout params in the XML are not applied. The
            // findViewById lookups below run only for new rows, so recycled rows skip them.
            convertView = mLayoutInflater.inflate(R.layout.item_past_image, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_one_big_img_pic = (ImageView) convertView
                    .findViewById(R.id.iv_one_big_img_pic);
            viewHolder.iv_one_big_img_name_icon = (ImageView) convertView
                    .findViewById(R.id.iv_one_big_img_name_icon);
            viewHolder.tv_one_big_img_name = (TextView) convertView.findViewById(R.id.tv_one_big_img_name);
            viewHolder.tv_one_big_img_desc = (TextView) convertView.findViewById(R.id.tv_one_big_img_desc);
            viewHolder.tv_lable = (TextView) convertView.findViewById(R.id.tv_lable);

            viewHolder.v_one_big_img_top = convertView.findViewById(R.id.v_one_big_img_top);
            viewHolder.v_one_big_img_bottom = convertView.findViewById(R.id.v_one_big_img_bottom);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ImageLoaderUtil.getImageLoader().displayImage(advertList.get(position).getAdvertImg(),
                viewHolder.iv_one_big_img_pic);
        viewHolder.tv_one_big_img_name.setText(advertList.get(position).getAdvertTitle());
        viewHolder.tv_one_big_img_desc.setText(advertList.get(position).getAdvertText());
        // The name icon and both divider views are hidden on every bind, so each row shows only
        // the picture, title and description.
        viewHolder.iv_one_big_img_name_icon.setVisibility(View.GONE);
        viewHolder.v_one_big_img_top.setVisibility(View.GONE);
        viewHolder.v_one_big_img_bottom.setVisibility(View.GONE);
        return convertView;
    }


    static class ViewHolder {
        ImageView iv_one_big_img_pic, iv_one_big_img_name_icon;
        TextView tv_one_big_img_name, tv_one_big_img_desc, tv_lable;
        View v_one_big_img_top, v_one_big_img_bottom;
    }
}
