/*
 * Lists PhotoAlbum entries for an AdapterView, counting and returning items straight from the
 * given list. It leaves each row's view to GalleryListAdapterView.getView, which receives the
 * context, the recycled view, the position and the whole list.
 */
package com.dalvivex.module.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalvivex.module.home.adapter.view.GalleryListAdapterView;
import com.dalvivex.module.home.domain.PhotoAlbum;

import java.util.List;

/**
 * 相册图片adapter
 *
 */
public class GalleryListAdapter extends BaseAdapter {

    private Context context;
    private List<PhotoAlbum> photoAlbums;

    public GalleryListAdapter(Context context, List<PhotoAlbum> photoAlbums) {
        this.context = context;
        this.photoAlbums = photoAlbums;
    }


    @Override
    public int getCount() {
        return photoAlbums.size();
    }

    @Override
    public Object getItem(int position) {
        return photoAlbums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids change whenever entries are inserted or
        // removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return GalleryListAdapterView.getView(context, convertView, position, photoAlbums);
    }

}
