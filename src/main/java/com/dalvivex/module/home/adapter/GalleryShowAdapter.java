/*
 * Grid adapter over ImageStatus items. It works out a square cell size once and hands each row to
 * GalleryShowAdapterView.getView, along with the list and that size.
 */
package com.dalvivex.module.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalvivex.module.home.adapter.view.GalleryShowAdapterView;
import com.dalvivex.module.home.domain.ImageStatus;
import com.dalvivex.utils.DimensUtil;

import java.util.List;

/**
 * 相册内图片adapter
 *
 */
public class GalleryShowAdapter extends BaseAdapter {

    /** act_gallery_show 里 gv_gallery_show 的列数和列间距(dp) */
    private static final int COLUMNS = 3;
    private static final int SPACING_DP = 2;

    private Context context;
    private List<ImageStatus> images;
    /** 每格的高度，等于格子宽度，图片显示为正方形 */
    private int childHeight;

    public GalleryShowAdapter(Context context, List<ImageStatus> images) {
        this.context = context;
        this.images = images;
        // Takes the screen width minus the two 2dp gaps (4dp in pixels) and splits it over 3
        // columns with integer division. If the width is 1080 and 4dp converts to 12, each cell is
        // (1080 - 12) / 3 = 356. The size is computed only here, once per adapter.
        childHeight = (DimensUtil.getScreenWidth(context) - DimensUtil.dip2px(context, SPACING_DP * (COLUMNS - 1))) / COLUMNS;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return GalleryShowAdapterView.getView(context, convertView, position, images, childHeight);
    }

}
