/*
 * List adapter that shows Reviews results as rows of title, image and favourite count, reusing
 * rows through a ViewHolder stored as the view tag. The list is held by reference, so its size at
 * each call sets the row count.
 */
package com.dalvivex.module.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvivex.R;
import com.dalvivex.module.club.domain.Reviews;
import com.dalvivex.utils.ImageLoaderUtil;

import java.util.List;

public class SearchArticleResultAdapter extends BaseAdapter {

    private Context context;
    private List<Reviews> reviews;

    public SearchArticleResultAdapter(Context context, List<Reviews> reviews) {
        this.context = context;
        this.reviews = reviews;
    }

    @Override
    public int getCount() {
        return reviews.size();
    }

    @Override
    public Object getItem(int position) {
        return reviews.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are looked up only for a newly inflated row; recycled rows take them from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_search_article, null);

            viewHolder.tx_search_article_title = (TextView) convertView
                    .findViewById(R.id.tx_search_article_title);
            viewHolder.iv_search_article_image = (ImageView) convertView
                    .findViewById(R.id.iv_search_article_image);
            viewHolder.tx_search_article_collect = (TextView) convertView
                    .findViewById(R.id.tx_search_article_collect);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // All three views are set on every call, so a recycled row shows nothing from its previous
        // article. Example: praiseNum 12 is shown as "12人收藏", and the imgList string is passed to
        // the image loader as one image URI.
        Reviews review = reviews.get(position);
        //文章标题
        viewHolder.tx_search_article_title.setText(review.getPostName());
        //文章图片
        ImageLoaderUtil.getImageLoader().displayImage(review.getImgList(), viewHolder.iv_search_article_image);
        //文章收藏数量
        viewHolder.tx_search_article_collect.setText(review.getPraiseNum() + "人收藏");
        return convertView;
    }

    static class ViewHolder {
        TextView tx_search_article_title;
        ImageView iv_search_article_image;
        TextView tx_search_article_collect;
    }
}
