/*
 * Lists a club's hot posts inside the nested ListView of a club card, one adapter per bound card.
 * Each row shows the post name and a comment-count badge. A tap opens TopicContentAct with the
 * post id as a string, the group leader given at construction, and is_topic_content set to 1.
 */
package com.dalvivex.module.club.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvivex.R;
import com.dalvivex.module.club.activity.TopicContentAct;
import com.dalvivex.module.club.domain.HotPosts;

import java.util.List;

/**
 * 类描述：官方咖啡馆首页热门话题的adapter
 */

public class HotTopicAdapter extends BaseAdapter {
    private Context context;
    private List<HotPosts> reviews;
    /**
     * Passed unchanged as "group_leader" in every topic intent this adapter starts.
     */
    private String leader;
    public HotTopicAdapter(Context context, List<HotPosts> reviews,String leader) {
        this.context = context;
        this.reviews = reviews;
        this.leader=leader;
    }
    @Override
    public int getCount() {
         // The reviews list must be non-null, since getCount dereferences it directly.
         return reviews.size();
    }

    @Override
    public Object getItem(int position) {
        return reviews.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_hot_topic_list, null);
            holder.tv_hot_topic_name = (TextView) convertView.findViewById(R.id.tv_hot_topic_name);
            holder.tv_hot_subscript = (TextView) convertView.findViewById(R.id.tv_hot_subscript);
            holder.rl_topic_list= (RelativeLayout) convertView.findViewById(R.id.rl_topic_list);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_hot_topic_name.setText(reviews.get(position).getPostName());
        int commentNum =reviews.get(position).getCommentNum();
        // The badge shows only for a positive count; zero or less hides it. Both branches set
        // visibility because rows are recycled.
        if (commentNum>0){
            holder.tv_hot_subscript.setVisibility(View.VISIBLE);
            holder.tv_hot_subscript.setText(commentNum+"");
        }else
            holder.tv_hot_subscript.setVisibility(View.GONE);
        // Captured in a final local so the anonymous listener opens the post this row was last
        // bound to. Each bind replaces the previous listener.
        final   int     itemId=reviews.get(position).getId();

        holder.rl_topic_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent  hotTpicIntent=new Intent(context,TopicContentAct.class);
                // The numeric id travels as text, so 42 is sent as "42".
                hotTpicIntent.putExtra("topic_id",String.valueOf(itemId));
                hotTpicIntent.putExtra("group_leader", leader);
                hotTpicIntent.putExtra("is_topic_content",1);
                context.  startActivity(hotTpicIntent);
            }
        });

        return convertView;
    }

    static   class   ViewHolder{
        TextView  tv_hot_topic_name;
        TextView  tv_hot_subscript;
        RelativeLayout  rl_topic_list;


    }
}
