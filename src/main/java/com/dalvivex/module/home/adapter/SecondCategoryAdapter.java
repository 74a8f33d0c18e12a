/*
 * Binds each SubCategory's name to one TextView cell, reusing cells and reading items from the
 * list held by CustomAdapter.
 */
package com.dalvivex.module.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvivex.R;
import com.dalvivex.base.CustomAdapter;
import com.dalvivex.module.club.domain.SubCategory;

import java.util.List;

/**
 * 商品列表二级分类弹框里的分类格子，每格显示一个分类名称。
 */
public class SecondCategoryAdapter extends CustomAdapter<SubCategory> {

    public SecondCategoryAdapter(Context context, List<SubCategory> lists) {
        super(context, lists);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv_category_name;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_second_category, parent, false);
            tv_category_name = (TextView) convertView.findViewById(R.id.tv_category_name);
            // Each cell has only one view, so the TextView itself serves as the tag instead of a
            // holder object.
            convertView.setTag(tv_category_name);
        } else {
            tv_category_name = (TextView) convertView.getTag();
        }
        // A null category name is shown by the TextView as empty text.
        tv_category_name.setText(mList.get(position).getCategoryName());
        return convertView;
    }
}
