/*
 * Builds or recycles one row of a photo album list in the convertView style used by ListView-type
 * adapters. A new row is inflated, its views are bound into a ViewHolder through ButterKnife, and
 * the holder is kept in the view's tag. A recycled row gets its holder back from the tag. Either
 * way, the row then shows the album's icon, name and photo count.
 */
package com.dalvivex.module.home.adapter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvivex.R;
import com.dalvivex.module.home.domain.PhotoAlbum;
import com.dalvivex.utils.ImageLoaderUtil;

import java.util.List;

public class GalleryListAdapterView {
	
	public static View getView(Context context,View convertView,int position,List<PhotoAlbum> photoAlbums){
		final ViewHolder holder ;
		if(convertView==null){
			holder = new ViewHolder();
			// Inflating with a null parent means the root's layout attributes are not applied
			// against a parent.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_gallery_list, null);
			ButterKnife.bind(holder, convertView);
			convertView.setTag(holder);
		}else{
			// Relies on every convertView having been created by this method, so the tag is a
			// ViewHolder.
			holder = (ViewHolder) convertView.getTag();
		}
		PhotoAlbum photoAlbum = photoAlbums.get(position);
		ImageLoaderUtil.getImageLoader().displayImage("file://"+photoAlbum.getPhotoAlbumIcon(),holder.iv_item_gallery_icon);
		holder.tv_item_gallery_name.setText(photoAlbum.getPhotoAlbumName());
		// The photo count is formatted into the string_item_photo_album_number resource.
		holder.tv_item_gallery_number.setText(String.format(convertView.getResources().getString(R.string.string_item_photo_album_number), photoAlbum.getPhotoNumber()));
		return convertView;
	}
	
	static class ViewHolder{
		@Bind(R.id.iv_item_gallery_icon)
    	ImageView iv_item_gallery_icon;
    	@Bind(R.id.tv_item_gallery_name)
    	TextView tv_item_gallery_name;
    	@Bind(R.id.tv_item_gallery_number)
    	TextView tv_item_gallery_number;
	}

}
