/*
 * Lists VideoDes entries using the same item_collect_artucle row layout as the article list, with
 * its ViewHolder also holding a play icon. Each bind makes the play icon visible and asks the
 * ImageLoader singleton for a frame image of the video URL, sized to the image view. It then sets
 * the title from getAdvertTitle and applies the same selected-status rules for the selection strip
 * and image padding.
 */
package com.dalvivex.module.self.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalvivex.R;
import com.dalvivex.module.self.domain.VideoDes;
import com.dalvivex.utils.ImageLoader;

import java.util.List;

public class MyVideoListAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private Context context;
	private List<VideoDes> videoList;

	public MyVideoListAdapter(Context context, List<VideoDes> videoList) {
		this.context = context;
		this.videoList = videoList;
		mLayoutInflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return videoList.size();
	}

	@Override
	public Object getItem(int position) {
		return videoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Inflated rows get all child lookups cached in a holder stored as the view's tag;
		// recycled rows read it back.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.item_collect_artucle, null);
			viewHolder = new ViewHolder();
			viewHolder.iv_article_image = (ImageView) convertView
					.findViewById(R.id.iv_article_image);
			viewHolder.image_play = (ImageView) convertView
					.findViewById(R.id.image_play);
			viewHolder.tx_article_title = (TextView) convertView
					.findViewById(R.id.tx_article_title);
			viewHolder.tv_article_lable = (TextView) convertView
					.findViewById(R.id.tv_article_lable);
			viewHolder.rb_article_selected = (RadioButton) convertView
					.findViewById(R.id.rb_article_selected);
			viewHolder.ll_article_selected = (LinearLayout) convertView
					.findViewById(R.id.ll_article_selected);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// This is set on every bind. The article adapter that uses this layout never touches
		// image_play, so only this adapter switches it on.
		viewHolder.image_play.setVisibility(View.VISIBLE);
		// The size comes from getWidth and getHeight, which give the view's laid-out size and read
		// 0 for a freshly inflated row that has not been measured yet.
		ImageLoader.getInstance().loadVideoImage(
				videoList.get(position).getAdvertVideoUrl(),
				viewHolder.iv_article_image,
				viewHolder.iv_article_image.getWidth(),
				viewHolder.iv_article_image.getHeight());

		viewHolder.tx_article_title.setText(videoList.get(position)
				.getAdvertTitle());

		VideoDes videoInfo = videoList.get(position);
		// 10dp in pixels, rounded: density 1.5 gives (int)(15.5) = 15.
		final float scale = context.getResources().getDisplayMetrics().density;
		int paddingright = (int) (10 * scale + 0.5f);
		// Hidden removes the strip and pads the image on the right; Selected and Unselected show
		// the strip and set the radio, overwriting whatever a recycled row held.
		switch (videoInfo.getSelectedStatus()) {
		case Hidden:
			viewHolder.ll_article_selected.setVisibility(View.GONE);
			viewHolder.iv_article_image.setPadding(0, 0, paddingright, 0);
			break;
		case Selected:
			viewHolder.ll_article_selected.setVisibility(View.VISIBLE);
			viewHolder.iv_article_image.setPadding(0, 0, 0, 0);
			viewHolder.rb_article_selected.setChecked(true);
			break;
		case Unselected:
			viewHolder.ll_article_selected.setVisibility(View.VISIBLE);
			viewHolder.iv_article_image.setPadding(0, 0, 0, 0);
			viewHolder.rb_article_selected.setChecked(false);
			break;
		}
		return convertView;
	}

	static class ViewHolder {
		ImageView iv_article_image;
		ImageView image_play;
		TextView tx_article_title;
		TextView tv_article_lable;
		RadioButton rb_article_selected;
		LinearLayout ll_article_selected;

	}

}
