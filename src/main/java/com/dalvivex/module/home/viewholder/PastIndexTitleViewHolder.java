/*
 * Fills a title row with fixed content: a shopping-cart icon, a constant title string, and both
 * countdown views hidden. setData ignores both of its arguments.
 */
package com.dalvivex.module.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvivex.R;
import com.dalvivex.module.club.domain.Reviews;

import java.util.List;

public class PastIndexTitleViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.iv_card_title_img) ImageView iv_card_title_img;
    @Bind(R.id.tv_card_title_name) TextView tv_card_title_name;
    @Bind(R.id.tv_card_title_residue) TextView tv_card_title_residue;
    @Bind(R.id.tv_card_title_residue_time) TextView tv_card_title_residue_time;

    public PastIndexTitleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    public void setData(List<Reviews> reviews, int position) {
        // The countdown views are hidden on every bind because this row never shows a timer.
        tv_card_title_residue_time.setVisibility(View.GONE);
        tv_card_title_residue.setVisibility(View.GONE);
        iv_card_title_img.setImageResource(R.drawable.ic_shopping_cart_icon);
        tv_card_title_name.setText("往期不错过");
    }
}
