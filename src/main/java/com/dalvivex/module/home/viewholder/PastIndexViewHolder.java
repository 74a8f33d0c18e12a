/*
 * Shows one review entry in a RecyclerView row. The constructor binds the row's views through
 * ButterKnife, which runs the matching generated ViewBinder. setData then copies picture, title,
 * excerpt, time and like count from the Reviews at the given index into those views. Because the
 * views are filled only in setData, the adapter must call it on every bind.
 */
package com.dalvivex.module.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvivex.R;
import com.dalvivex.module.club.domain.Reviews;
import com.dalvivex.utils.ImageLoaderUtil;

import java.util.List;

public class PastIndexViewHolder extends RecyclerView.ViewHolder{
    @Bind(R.id.iv_adver_pic)
    ImageView iv_adver_pic;
    @Bind(R.id.tv_img_text_simple_name)
    TextView tv_img_text_simple_name;
    @Bind(R.id.tv_past_list_text)
    TextView tv_past_list_text;
    @Bind(R.id.tv_past_list_time)
    TextView tv_past_list_time;
    @Bind(R.id.tv_past_list_like)
    TextView tv_past_list_like;

    LinearLayout ll_past_item;



    public PastIndexViewHolder(View itemView) {
        super(itemView);
        // The views are injected here, so they are null until this line has run; setData depends
        // on it.
        ButterKnife.bind(this,itemView);

    }

    /**
     * Reads the element at position once per view, so position must be a valid index into reviews,
     * or List.get throws IndexOutOfBoundsException before any view is updated.
     */
    public void setData(List<Reviews> reviews, int position){
        //图片
        ImageLoaderUtil.getImageLoader().displayImage(reviews.get(position).getImgList(),iv_adver_pic);
        //标题
        tv_img_text_simple_name.setText(reviews.get(position).getPostName());
        //文章简介
        tv_past_list_text.setText(reviews.get(position).getContent());
        //时间
        tv_past_list_time.setText(reviews.get(position).getCreateTime());
        //喜欢
        tv_past_list_like.setText(reviews.get(position).getPraiseNum());
    }
}
