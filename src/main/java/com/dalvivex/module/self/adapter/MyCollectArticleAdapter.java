/*
 * Shows collected Reviews as rows inflated from item_collect_artucle, reusing child lookups
 * through a ViewHolder kept in each row's tag. A bind loads the image from getImgList via the
 * shared ImageLoaderUtil loader, shows the label only when it has text and sets the title from
 * getPostName. The item's selected status then chooses between a hidden selection strip with a
 * padded image and a visible strip whose radio mirrors the status.
 */
package com.dalvivex.module.self.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalvivex.R;
import com.dalvivex.module.club.domain.Reviews;
import com.dalvivex.utils.ImageLoaderUtil;

import java.util.List;

public class MyCollectArticleAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private Context context;
	private List<Reviews> collectList;

	public MyCollectArticleAdapter(Context context, List<Reviews> collectList) {
		this.context = context;
		this.collectList = collectList;
		mLayoutInflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return collectList.size();
	}

	@Override
	public Object getItem(int position) {
		return collectList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// On first use of a row, inflate without a parent, look up the children once and store the
		// holder as the tag.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.item_collect_artucle, null);
			viewHolder = new ViewHolder();
			viewHolder.iv_article_image = (ImageView) convertView
					.findViewById(R.id.iv_article_image);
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
		ImageLoaderUtil.getImageLoader().displayImage(
				collectList.get(position).getImgList(),
				viewHolder.iv_article_image);

		String labelName = collectList.get(position).getLabelName();
		// TextUtils.isEmpty is true for both null and "", so either case hides the label with GONE
		// and frees its space. The visible branch also restores visibility that a recycled row may
		// have set to GONE.
		if (!TextUtils.isEmpty(labelName)) {
			viewHolder.tv_article_lable.setVisibility(View.VISIBLE);
			viewHolder.tv_article_lable.setText(labelName);
		} else
			viewHolder.tv_article_lable.setVisibility(View.GONE);

		viewHolder.tx_article_title.setText(collectList.get(position)
				.getPostName());

		Reviews productItemInfo = collectList.get(position);
		// 10dp rounded to pixels: at density 3.0 this is (int)(30.5) = 30. It is applied as right
		// padding only when the strip is hidden.
		final float scale = context.getResources().getDisplayMetrics().density;
		int paddingright = (int) (10 * scale + 0.5f);
		// Every case resets visibility and padding, and the visible cases set the radio, because
		// the row may be recycled from an item in another state.
		switch (productItemInfo.getSelectedStatus()) {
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
		TextView tx_article_title;
		TextView tv_article_lable;
		RadioButton rb_article_selected;
		LinearLayout ll_article_selected;

	}

}
