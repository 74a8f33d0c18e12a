/*
 * Binds Comment objects to rows showing avatar, name, time and text, reusing rows through a
 * ViewHolder stored as the view tag. The avatar URL goes to the shared image loader. The comment
 * text is either shown as is or passed with a reply prefix to UIUtil.getSpanCommentStr.
 */
package com.dalvivex.module.club.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvivex.R;
import com.dalvivex.base.CustomAdapter;
import com.dalvivex.module.club.domain.Comment;
import com.dalvivex.utils.ImageLoaderUtil;
import com.dalvivex.utils.UIUtil;
import com.dalvivex.views.CircleImageView;

import java.util.List;

/**
 * 类描述：文章、话题详情的评论列表
 */

public class ContentAdapter extends CustomAdapter<Comment> {

    public ContentAdapter(Context context, List<Comment> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with the parent so the row gets its layout params, but not attached,
            // because the list adds the row itself.
            convertView = mInflater.inflate(R.layout.item_content_comment, parent, false);
            holder = new ViewHolder();
            holder.iv_comment_avatar = (CircleImageView) convertView.findViewById(R.id.iv_comment_avatar);
            holder.tv_comment_name = (TextView) convertView.findViewById(R.id.tv_comment_name);
            holder.tv_comment_time = (TextView) convertView.findViewById(R.id.tv_comment_time);
            holder.tv_comment_content = (TextView) convertView.findViewById(R.id.tv_comment_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All four views are set on every call, so a recycled row never keeps the previous
        // comment's values.
        Comment comment = mList.get(position);
        ImageLoaderUtil.getImageLoader().displayImage(comment.getHeadImage(), holder.iv_comment_avatar);
        holder.tv_comment_name.setText(comment.getCommentName());
        holder.tv_comment_time.setText(comment.getCommentTime());
        //回复某人的评论前面显示“回复@昵称:”
        if (TextUtils.isEmpty(comment.getTargetUserName())) {
            holder.tv_comment_content.setText(comment.getCommentContent());
        } else {
            holder.tv_comment_content.setText(UIUtil.getSpanCommentStr("回复@" + comment.getTargetUserName() + ":",
                    comment.getCommentContent()));
        }
        return convertView;
    }

    static class ViewHolder {
        CircleImageView iv_comment_avatar;
        TextView tv_comment_name;
        TextView tv_comment_time;
        TextView tv_comment_content;
    }
}
