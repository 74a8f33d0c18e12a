/*
 * Shows topic reviews in a RecyclerView with a single row type. Binding passes the whole list, the
 * position, the context and the listener to TopicListViewHolder. Share, praise, share-all and
 * WeChat-share actions go back to the host through TopicListListener.
 */
package com.dalvivex.module.club.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvivex.R;
import com.dalvivex.module.club.domain.Reviews;
import com.dalvivex.module.club.viewholder.TopicListViewHolder;

import java.util.List;

/**
 * 类描述：话题的列表
 */

public class TopicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mLayoutInflater;
    private Context context;
    private List<Reviews>  reviews;
    /**
     * Handed to every bound row; the adapter itself never invokes it.
     */
    private   TopicListListener  topicListListener;

    public TopicListAdapter(Context context,List<Reviews> reviews,TopicListListener  topicListener) {
        this.context=context;
        this.reviews=reviews;
        this.topicListListener=topicListener;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single layout is used, so viewType is ignored.
        return new TopicListViewHolder(mLayoutInflater.inflate(R.layout.item_topic_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TopicListViewHolder)holder).setData(reviews,position, context,topicListListener);
    }

    @Override
    public int getItemCount() {

        // One row per review; the list must be non-null.
        return reviews.size();
    }
    /**
     * 接口回调
     */
    public interface TopicListListener {
        /**
         * 分享
         */
        void shareDta(int position, String shareImg, String shareUrl, String shareContent);

        /**
         * 点赞
         */
        void praise(int position, View v, int likeNum);

        /**
         * Callbacks from topic rows. Each one receives the row's position.
         */
        void shareAll(int position, View v);
        /**
         * 微信分享
         */
        void wechatShare(int position, View v);
    }
}
