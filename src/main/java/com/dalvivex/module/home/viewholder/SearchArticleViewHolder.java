/*
 * Shows one article in search results: title, picture and favourites count, taken from a Reviews
 * object. The constructor injects the views through ButterKnife. setData fills them and makes the
 * whole row open the article screen, passing the article's id in the intent. Each call replaces
 * the row's click listener, so a recycled row always opens the article it currently shows.
 */
package com.dalvivex.module.home.viewholder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvivex.R;
import com.dalvivex.base.App;
import com.dalvivex.module.club.activity.ContentAct;
import com.dalvivex.module.club.domain.Reviews;
import com.dalvivex.utils.ImageLoaderUtil;

public class SearchArticleViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.tx_search_article_title)
    TextView tx_search_article_title;
    @Bind(R.id.tx_search_article_collect)
    TextView tx_search_article_collect;
    @Bind(R.id.iv_search_article_image)
    ImageView iv_search_article_image;
    @Bind(R.id.ll_aritcle)
    LinearLayout ll_aritcle;
    public SearchArticleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
    
    /**
     * reviews is final because the click listener below captures it; the id is read from that
     * object only when the row is tapped.
     */
    public void setData(final Reviews reviews){
        //文章标题
        tx_search_article_title.setText(reviews.getPostName());
        //文章图片
        ImageLoaderUtil.getImageLoader().displayImage(reviews.getImgList(), iv_search_article_image);
        //文章收藏数量
        tx_search_article_collect.setText(reviews.getPraiseNum()+"人收藏");

        ll_aritcle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(App.getContext(), ContentAct.class);
                // The id goes under the "reviews_id" extra, which the receiving screen must read
                // with that exact key.
                intent.putExtra("reviews_id",reviews.getId());
                // Starting an activity from the application context, which is not an Activity,
                // requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getContext().startActivity(intent);
            }
        });
    }
}
