/*
 * Fills a card title row with an optional icon, the card name, an optional "more" button and an
 * optional countdown to the card's end time. The "more" button starts HomeCaraMoreAct with the
 * card id and name as extras. The holder keeps one KMCountDownTimerImp across rebinds. It is
 * created on the first card that has a nonzero end time, and on later binds it is cancelled, given
 * the new remaining time and restarted. The current card is stored as a tag on the timer's text
 * view, so when the timer finishes it clears that card's end time and hides both countdown views.
 */
package com.dalvivex.module.home.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvivex.R;
import com.dalvivex.module.home.activity.HomeCaraMoreAct;
import com.dalvivex.module.home.domain.Card;
import com.dalvivex.utils.ImageLoaderUtil;
import com.dalvivex.utils.KMCountDownTimerImp;
import com.dalvivex.utils.TimeUtil;

public class ITitleNormalViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    @Bind(R.id.iv_card_title_img) ImageView iv_card_title_img;
    @Bind(R.id.tv_card_title_name) TextView tv_card_title_name;
    @Bind(R.id.tv_card_title_residue) TextView tv_card_title_residue;
    @Bind(R.id.tv_card_title_residue_time) TextView tv_card_title_residue_time;
    @Bind(R.id.btn_home_more) Button btn_home_more;
    /**
     * Stays null until the first card with a nonzero end time; after that it is reused for every
     * later card.
     */
    KMCountDownTimerImp countDownTimer;

    public ITitleNormalViewHolder(Context context, View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        this.context = context;
    }

    public void setData(final Card card) {
        // An empty or null icon URL hides the image, so a recycled row never shows the previous
        // card's icon.
        if(TextUtils.isEmpty(card.getCardIcon())){
            iv_card_title_img.setVisibility(View.GONE);
        }else{
            iv_card_title_img.setVisibility(View.VISIBLE);
            ImageLoaderUtil.getImageLoader().displayImage(card.getCardIcon(),iv_card_title_img);
        }
        tv_card_title_name.setText(card.getCardName());

        // An isMore value of 0 hides the button; any other value shows it and sets a new listener
        // that captures this card, replacing the one from the holder's previous binding.
        if(card.getIsMore() == 0){
            btn_home_more.setVisibility(View.GONE);
        }else{
            btn_home_more.setVisibility(View.VISIBLE);
            btn_home_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,HomeCaraMoreAct.class);
                    intent.putExtra("card_id",card.getId());
                    intent.putExtra("card_title",card.getCardName());
                    context.startActivity(intent);
                }
            });
        }
        // An end time of 0 means no countdown. The running timer is cancelled so a recycled row
        // stops counting down for its previous card.
        if(card.getEndTime() == 0){
            tv_card_title_residue.setVisibility(View.GONE);
            tv_card_title_residue_time.setVisibility(View.GONE);
            if(countDownTimer != null){
                countDownTimer.cancel();
            }
        }else{
            tv_card_title_residue.setVisibility(View.VISIBLE);
            tv_card_title_residue_time.setVisibility(View.VISIBLE);
            if (countDownTimer == null) {
                // The timer is built with the remaining time from TimeUtil.getRemainTime, a 1000
                // tick argument and the "mm:ss" pattern.
                countDownTimer = new KMCountDownTimerImp(tv_card_title_residue_time, "", TimeUtil.getRemainTime(card.getEndTime()),
                        1000, "mm:ss"){
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The card is read from the tag and not from the captured parameter,
                        // because this anonymous timer keeps the card from the first bind; the tag
                        // always holds the card from the latest bind.
                        Card finishCard = (Card) getTextView().getTag(R.id.tag_count_down);
                        finishCard.setEndTime(0);
                        if (tv_card_title_residue_time != null) {
                            tv_card_title_residue.setVisibility(View.GONE);
                            tv_card_title_residue_time.setVisibility(View.GONE);
                        }
                    }
                };
            } else {
                // The timer is cancelled before its duration changes, so the start call below
                // restarts it with the new card's remaining time.
                countDownTimer.cancel();
                countDownTimer.setMillisInFuture(TimeUtil.getRemainTime(card.getEndTime()));
            }

            // The tag is set before start so onFinish sees the card from this bind.
            countDownTimer.getTextView().setTag(R.id.tag_count_down,card);
            countDownTimer.start();

        }
    }

}
