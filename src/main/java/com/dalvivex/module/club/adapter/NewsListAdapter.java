/*
 * Shows a list of comment messages. Each row has the commenter's avatar loaded through
 * ImageLoader, the post title, commenter name, time and reply text, all read from the Comment at
 * that position. Inflated rows are reused through a ViewHolder stored in the view's tag.
 */
package com.dalvivex.module.club.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvivex.R;
import com.dalvivex.module.club.domain.Comment;
import com.dalvivex.utils.ImageLoaderUtil;
import com.dalvivex.views.CircleImageView;

import java.util.List;

/**
 * 类描述：消息列表的adapter
 */

public   class  NewsListAdapter extends BaseAdapter{
    /**
     * Held by reference, so getCount and getView always read the caller's current list.
     */
    private   List<Comment>  comments;
    private Context  context;

    public NewsListAdapter(Context context,List<Comment> comments) {
        this.comments = comments;
        this.context=context;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The layout is inflated and its views are looked up only for a new row. A recycled row
        // takes its cached holder from the tag.
        if(convertView==null){
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_news_list,null);
            viewHolder.img_news_header = (CircleImageView)convertView.findViewById(R.id.img_news_header);
            viewHolder.tv_content_title = (TextView)convertView.findViewById(R.id.tv_content_title);
            viewHolder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
            viewHolder.tv_creat_time = (TextView)convertView.findViewById(R.id.tv_creat_time);
            viewHolder.tv_replay_content = (TextView)convertView.findViewById(R.id.tv_replay_content);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }

        ImageLoaderUtil.getImageLoader().displayImage(comments.get(position).getHeadImage(), viewHolder.img_news_header);
        viewHolder.tv_content_title.setText(comments.get(position).getPostName());
        viewHolder.tv_name.setText(comments.get(position).getCommentName());
        // The time is shown exactly as the Comment returns it; no formatting happens here.
        viewHolder.tv_creat_time.setText(comments.get(position).getCommentTime());
        viewHolder.tv_replay_content.setText(comments.get(position).getCommentContent());
        return convertView;
    }

    class ViewHolder{

        CircleImageView img_news_header;
        TextView  tv_content_title;
        TextView  tv_name;
        TextView  tv_creat_time;
        TextView  tv_replay_content;
    }
}
