/*
 * Fills one topic row from a list of Reviews and routes its taps either to a
 * TopicListAdapter.TopicListListener or to TopicContentAct. setData reads the item at position for
 * the title, image, and like and reply counts. It stores the image and share link in fields and
 * passes them to the listener's shareDta on every bind. Share, WeChat share and praise taps go
 * back to the listener with the position and the tapped view. The comment button and the whole row
 * open TopicContentAct with the topic id and a mode of 2 or 1.
 */
package com.dalvivex.module.club.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvivex.R;
import com.dalvivex.module.club.activity.TopicContentAct;
import com.dalvivex.module.club.adapter.TopicListAdapter;
import com.dalvivex.module.club.domain.Reviews;
import com.dalvivex.utils.ImageLoaderUtil;
import com.dalvivex.utils.T;

import java.util.List;

public class TopicListViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.ll_topic_list_item)
    LinearLayout ll_topic_list_item;
    @Bind(R.id.tv_topic_title)
    TextView tv_topic_title;
    @Bind(R.id.image_topic_list)
    ImageView image_topic_list;
    @Bind(R.id.btn_topic_share_wechat)
    Button btn_topic_share_wechat;
    @Bind(R.id.btn_topic_share_all)
    Button btn_topic_share_all;
    @Bind(R.id.btn_topic_comment)
    Button btn_topic_comment;
    @Bind(R.id.btn_topic_praise)
    Button btn_topic_praise;
    /**
     * Image and share link of the most recently bound item, overwritten on each setData call.
     */
    private String shareImg;
    private String shareUrl;

    public TopicListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * position must be a valid index into reviews. The comment and row handlers call
     * reviews.get(position) when tapped, not at bind, so they see whatever element holds that
     * index at click time.
     */
    public void setData(final List<Reviews> reviews, final int position,
            final Context context,
            final TopicListAdapter.TopicListListener topicListListener) {

        tv_topic_title.setText(reviews.get(position).getPostName());
        shareImg = reviews.get(position).getImgList();
        shareUrl = reviews.get(position).getShareLinks();
        ImageLoaderUtil.getImageLoader().displayImage(shareImg, image_topic_list);
        final String replyNumText = String.valueOf(reviews.get(position).getReplyNum());
        // likeNum is captured here and passed unchanged to praise on a later tap, even if the
        // item's count changes after binding.
        final int likeNum = reviews.get(position).getLikeNum();
        topicListListener
                .shareDta(position, shareImg, shareUrl, reviews.get(position).getPostName());

        boolean isLike = reviews.get(position).isLike();
        // A liked item is selected and always shows its count, even 0. An unliked item shows the
        // count only when above 0, else the fixed label. Example: unliked with likeNum 0 gives the
        // label, while likeNum 3 gives "3".
        if (isLike) {
            btn_topic_praise.setSelected(true);
            btn_topic_praise.setText(String.valueOf(likeNum));
        } else {
            btn_topic_praise.setSelected(false);
            btn_topic_praise.setText((likeNum > 0) ? String.valueOf(likeNum) : "赞");
        }
        boolean isComment = reviews.get(position).isComment();

        // The reply count shows only when isComment is true; otherwise the fixed label shows,
        // whatever the count.
        btn_topic_comment.setText(!isComment ? "评论" : replyNumText);

        btn_topic_share_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topicListListener.shareAll(position, view);
            }
        });

        btn_topic_share_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topicListListener.wechatShare(position, view);
            }
        });

        btn_topic_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection state set at bind decides the tap: when selected only
                // T.instance.tShort runs, so praise is not sent again for an already liked item.
                if (btn_topic_praise.isSelected()) {
                    T.instance.tShort("已点赞");
                } else {
                    topicListListener.praise(position, view, likeNum);
                }
            }
        });
        btn_topic_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                T.instance.tShort("评论评论" + reviews.get(position).getId());
                Intent intent = new Intent(context, TopicContentAct.class);
                intent.putExtra("topic_id", reviews.get(position).getId());
                // The extra separates the comment-button entry (2) from the row entry (1) set
                // below; both carry the same topic id.
                intent.putExtra("is_topic_content", 2);
                context.startActivity(intent);
            }
        });
        ll_topic_list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TopicContentAct.class);
                intent.putExtra("topic_id", reviews.get(position).getId());
                intent.putExtra("is_topic_content", 1);
                context.startActivity(intent);
            }
        });
    }
}
