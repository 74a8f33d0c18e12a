/*
 * Row holder that shows one introduction string; the constructor binds tv_card_introduce through
 * ButterKnife, so setData works on any holder built from a layout that contains that id.
 */
package com.dalvivex.module.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvivex.R;

public class ICardIntroduceViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.tv_card_introduce)
    TextView tv_card_introduce;

    public ICardIntroduceViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setData(String introduce){
        tv_card_introduce.setText(introduce);
    }

}
