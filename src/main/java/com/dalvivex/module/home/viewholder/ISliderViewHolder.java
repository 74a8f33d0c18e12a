/*
 * Binds a list of adverts to an image slider whose height is a fixed fraction of the screen width.
 * The constructor sizes the slider once. setData then refreshes it by rewriting the slider views
 * the slider's real adapter already holds, creates new ones only for extra adverts, and hands the
 * combined list back to the slider. Each slider view carries its advert link in its bundle under
 * one shared key, and the shared click listener reads that key to open the link through
 * Utils.dealWithUrl.
 */
package com.dalvivex.module.home.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.jaldevia.android.lib.utils.DimensUtil;
import com.dalvivex.R;
import com.dalvivex.base.App;
import com.dalvivex.module.home.domain.Advert;
import com.dalvivex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ISliderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Bundle key for each slider view's advert URL; setData writes it and the click listener reads
     * it.
     */
    private static final String BUNDLE_DATA = "bundle_data";
    SliderLayout mSlider;
    private Context mContext;

    /**
     * One listener shared by the slider views created in setData; it reads the URL from the
     * clicked view's bundle, so a view must have a bundle before this listener fires.
     */
    private BaseSliderView.OnSliderClickListener mListener = new BaseSliderView.OnSliderClickListener() {
        @Override
        public void onSliderClick(BaseSliderView slider) {
            Utils.dealWithUrl(mContext, (String) slider.getBundle().get(BUNDLE_DATA), false);
        }
    };

    public ISliderViewHolder(Context context, View itemView,float ratio) {
        super(itemView);
        this.mContext = context;
        mSlider = (SliderLayout) itemView.findViewById(R.id.sl_slider);
        int screenWidth = DimensUtil.getScreenWidth(App.getContext());
        ViewGroup.LayoutParams layoutParams = mSlider.getLayoutParams();
        // For example, a 1080 px wide screen with the default ratio gives (int) (1080 *
        // 0.6944444f), which is 749 px.
        layoutParams.height = (int) (screenWidth * ratio);
        mSlider.setLayoutParams(layoutParams);
    }

    public ISliderViewHolder(Context context, View itemView) {
        // Delegates with the default height-to-width ratio.
        this(context,itemView,0.6944444f);
    }

    public void setData(List<Advert> adverts) {
        List<BaseSliderView> views = new ArrayList<>();
        InfinitePagerAdapter mAdapter = mSlider.getWrapperAdapter();
        ArrayList<BaseSliderView> sliderViews = mAdapter.getRealAdapter().getmImageContents();
        // The number of views the slider already holds decides how many can be rewritten and how
        // many must be created.
        int size = sliderViews.size();
        int advertSize = adverts.size();
        int i = 0;
        // reuse the slider views that already exist
        for (; i < size && i < advertSize; i++) {
            BaseSliderView sliderView = sliderViews.get(i);
            sliderView.image(adverts.get(i).getAdvertImg());
            sliderView.getBundle().putString(BUNDLE_DATA, adverts.get(i).getAdvertUrl());
            // Positions are rewritten so each reused view's index matches its advert's index in
            // the new list.
            sliderView.setPosition(i);
            views.add(sliderView);
        }
        // Only adverts beyond the existing count get new views; surplus old views are left out of
        // the list, so 5 existing views with 3 adverts give 3 views.
        if(size <  advertSize){
            for(i = size; i < advertSize; i++){
                BaseSliderView sliderView =  new DefaultSliderView(mContext);
                // The bundle must be set before getBundle().putString below, which writes into it.
                sliderView.bundle(new Bundle());
                sliderView.empty(R.drawable.bg_morentu);
                sliderView.error(R.drawable.bg_morentu);
                sliderView.image(adverts.get(i).getAdvertImg());
                sliderView.getBundle().putString(BUNDLE_DATA, adverts.get(i).getAdvertUrl());
                sliderView.setPosition(i);
                sliderView.setOnSliderClickListener(mListener);
                views.add(sliderView);
            }

        }

        mSlider.setSliders(views);
        // The adapter is notified only when it reports at least one real item.
        if (mAdapter.getRealCount() > 0) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
