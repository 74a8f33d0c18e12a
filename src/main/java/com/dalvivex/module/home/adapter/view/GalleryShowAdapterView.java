/*
 * Builds or recycles one cell of a local-image grid. Each cell has an image of fixed height and a
 * marker that is visible only when the image is selected. New cells are inflated, bound through
 * ButterKnife, sized and tagged with their holder. Recycled cells are reused through the tag.
 */
package com.dalvivex.module.home.adapter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvivex.R;
import com.dalvivex.module.home.domain.ImageStatus;
import com.dalvivex.utils.ImageLoaderUtil;

import java.util.List;

public class GalleryShowAdapterView {
	
	public static View getView(Context context,View convertView,int position,List<ImageStatus> images,int childHeight){
		final ViewHolder holder ;
		if(convertView==null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_gallery_show, null);
			ButterKnife.bind(holder, convertView);
			// The height is applied only when a cell is first inflated, so recycled cells keep the
			// childHeight they were created with even if a later call passes a different value.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, childHeight);
			holder.iv_item_gallery_show.setLayoutParams(params);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		ImageLoaderUtil.getImageLoader().displayImage("file://"+images.get(position).getImageUrl(), holder.iv_item_gallery_show);
		// Both branches set visibility because a recycled cell still carries the marker state of
		// the image it last showed.
		if(images.get(position).isSelected()){
			holder.iv_item_gallery_img_selected.setVisibility(View.VISIBLE);
		}else{
			holder.iv_item_gallery_img_selected.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	public static class ViewHolder{
		@Bind(R.id.iv_item_gallery_show)
        public ImageView iv_item_gallery_show;
        @Bind(R.id.iv_item_gallery_img_selected)
        public ImageView iv_item_gallery_img_selected;
	}

}
