/*
 * Shows a card's adverts in a looping banner pager with one dot per advert. The constructor sizes
 * the pager to the screen width, and setCard supplies the adverts and the dots. The page listener
 * and the refresh path both map a raw pager position to an advert by taking it modulo the advert
 * count, the listener using currentCard, which each accepted setCard call replaces.
 */
package com.dalvivex.module.home.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaldevia.android.lib.utils.DimensUtil;
import com.dalvivex.R;
import com.dalvivex.base.App;
import com.dalvivex.module.home.adapter.RollImgAdapter;
import com.dalvivex.module.home.domain.Card;
import com.dalvivex.views.AutoScrollViewPager;

public class IRollImgViewHolder extends RecyclerView.ViewHolder{
    @Bind(R.id.vp_roll_img)
    AutoScrollViewPager vp_roll_img;
    @Bind(R.id.rg_roll_img_indicator)
    RadioGroup rg_roll_img_indicator;

    private Context context;
    RollImgAdapter rollImgAdapter;
    /**
     * Read by the page listener, so dot selection follows the advert count of the latest card, not
     * the first.
     */
    private Card currentCard;

    public IRollImgViewHolder(Context context, View view) {
        super(view);
        ButterKnife.bind(this, view);
        this.context = context;

        int screenWidth = DimensUtil.getScreenWidth(App.getContext());
        ViewGroup.LayoutParams layoutParams = vp_roll_img.getLayoutParams();
        // Same 500:720 height as the big-image row, e.g. a 1080 wide screen gives a 750 high
        // pager.
        layoutParams.height = screenWidth * 500 / 720;
        vp_roll_img.setLayoutParams(layoutParams);
        vp_roll_img.setAutoScrollDurationFactor(8);

    }



    public void setCard(final Card card) {
        // A null card or one with no adverts leaves the pager and dots as they were, and also
        // keeps the modulo below from dividing by zero.
        if(card == null || card.getAdvert() == null || card.getAdvert().size() == 0) {
            return;
        }

        // The page listener and auto-scroll are set up on the first call only. Later calls give
        // the pager an adapter for this card's adverts and rebuild the dots for the current page.
        currentCard = card;
        if(rollImgAdapter == null) {
            rollImgAdapter = new RollImgAdapter(context, card.getAdvert());
            vp_roll_img.setAdapter(rollImgAdapter);

            //小点
            initPoint(card, 0);
            vp_roll_img.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {

                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int arg0) {

                    // With 4 adverts, raw page 1073741821 maps to dot 1; a missing child is
                    // skipped.
                    int position = arg0 % currentCard.getAdvert().size();
                    RadioButton rb = (RadioButton)rg_roll_img_indicator .getChildAt(position);
                    if(rb != null){
                        rb.setChecked(true);
                    }
                }
            });

            // Starts at the largest multiple of the advert count not above Integer.MAX_VALUE/2, so
            // the start maps to advert 0 and dot 0: with 4 adverts, 1073741823 minus 3 gives
            // 1073741820.
            int index = Integer.MAX_VALUE/2 - Integer.MAX_VALUE/2 % card.getAdvert().size();
            vp_roll_img.setCurrentItem(index);
            vp_roll_img.startAutoScroll(10000);
            vp_roll_img.setInterval(6000);
        }else {
            int currentItem = vp_roll_img.getCurrentItem();
            // The dot index is taken with the new card's size before the adapter changes, and the
            // raw item is then restored without animation so the pager keeps its place.
            int position = currentItem%card.getAdvert().size();

            rollImgAdapter = new RollImgAdapter(context, card.getAdvert());
            vp_roll_img.setAdapter(rollImgAdapter);
            vp_roll_img.setCurrentItem(currentItem, false);
            initPoint(card, position);
        }
    }

    /**
     * Rebuilds the dots from scratch, one per advert, and checks the one at position, which must
     * be below the advert count; callers pass 0 or a modulo result.
     */
    private void initPoint(Card card, int position) {
        int size = card.getAdvert().size();
        rg_roll_img_indicator.removeAllViews();
        for(int i=0; i<size; i++) {
            RadioButton radioButton = getRadioButton();
            rg_roll_img_indicator.addView(radioButton);
        }
        ((RadioButton)rg_roll_img_indicator.getChildAt(position)).setChecked(true);
    }

    private RadioButton getRadioButton() {
        RadioButton radioButton = new RadioButton(App.getContext());
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(DimensUtil.dip2px(App.getContext(), 6),DimensUtil.dip2px(App.getContext(), 6));
        params.leftMargin = DimensUtil.dip2px(App.getContext(), 3);
        radioButton.setLayoutParams(params);
        radioButton.setBackgroundResource(R.drawable.selector_top_banner_rb_bg);
        // A BitmapDrawable with no bitmap replaces the default radio mark, so only the 6dp
        // selector background draws the dot.
        radioButton.setButtonDrawable(new BitmapDrawable((Bitmap)null));
        return radioButton;
    }
}
