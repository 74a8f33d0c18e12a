/*
 * Wraps a SliderLayout carousel in an inflated header view that callers place through getView().
 * The constructor sets the slider's height to the screen width times a scale. setData turns a list
 * of adverts into slider pages. It reuses existing slider views where it can, creates new ones for
 * the rest, and hands the combined list to setSliders. Tapping a page passes the URL stored in
 * that page's bundle to Utils.dealWithUrl.
 */
package com.dalvivex.module.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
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

public class SliderHeaderAdapter {
    private Context mContext;
    private SliderLayout mSlider;
    private View mView;
    /**
     * Key for the advert URL that each slider's bundle holds; the click listener reads it back.
     */
    private static final String BUNDLE_DATA = "bundle_data";

    public SliderHeaderAdapter(Context context, ViewGroup viewGroup) {
        // Default height-to-width ratio, for example a 1080-pixel-wide screen gives a height of
        // (int)(1080 × 0.6944444) = 749.
        this(context, viewGroup, 0.6944444f);
    }

    public SliderHeaderAdapter(Context context, ViewGroup viewGroup, float scale) {
        this.mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.item_home_slider, viewGroup, false);
        mSlider = (SliderLayout) mView.findViewById(R.id.sl_slider);
        // The width comes from the application context, not the constructor's context, and the
        // cast to int truncates.
        int width = DimensUtil.getScreenWidth(App.getContext());
        ViewGroup.LayoutParams params = mSlider.getLayoutParams();
        params.height = (int) (width * scale);
        mSlider.setLayoutParams(params);
    }

    public View getView() {
        return mView;
    }

    public void setData(List<Advert> adverts) {
        // For a null or empty list the whole header is hidden and the existing slides are left in
        // place.
        if (adverts == null || adverts.size() == 0){
            mView.setVisibility(View.GONE);
            return;
        }
        if (mView.getVisibility() != View.VISIBLE) {
            mView.setVisibility(View.VISIBLE);
        }
        List<BaseSliderView> list = new ArrayList<>();
        InfinitePagerAdapter mAdapter = mSlider.getWrapperAdapter();
        // These are the slides currently held by the wrapped adapter; they are reused below
        // instead of being rebuilt.
        ArrayList<BaseSliderView> sliderViews = mAdapter.getRealAdapter().getmImageContents();
        int size = sliderViews.size();
        int nsize = adverts.size();
        //更换旧的View
        int i = 0;
        // Overwrites image, URL and position on as many old slides as there are adverts. If 5
        // slides exist and 3 adverts arrive, only slides 0–2 enter the new list.
        for (; i < size && i < nsize; i++) {
            BaseSliderView view = sliderViews.get(i);
            view.image(adverts.get(i).getAdvertImg());
            view.getBundle().putString(BUNDLE_DATA, adverts.get(i).getAdvertUrl());
            view.setPosition(i);
            list.add(view);
        }
        //添加新的View
        if (size < nsize) {
            // Creates the missing slides: with 3 existing slides and 5 adverts, indices 3 and 4
            // are new DefaultSliderViews.
            for (i = size; i < nsize; i++) {
                DefaultSliderView sliderView = new DefaultSliderView(mContext);
                sliderView.bundle(new Bundle());
                sliderView.empty(R.drawable.bg_morentu);
                sliderView.error(R.drawable.bg_morentu);
                sliderView.image(adverts.get(i).getAdvertImg());
                sliderView.getBundle().putString(BUNDLE_DATA, adverts.get(i).getAdvertUrl());
                sliderView.setPosition(i);
                sliderView.setOnSliderClickListener(mListener);
                list.add(sliderView);
            }
        }
        // The assembled list becomes the slider's full content.
        mSlider.setSliders(list);
        if (mAdapter.getRealCount() > 0) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shared by every slider created in setData; a null URL is passed through unchanged.
     */
    private BaseSliderView.OnSliderClickListener mListener = new BaseSliderView.OnSliderClickListener() {
        @Override
        public void onSliderClick(BaseSliderView slider) {
            String data = slider.getBundle().getString(BUNDLE_DATA);
            Utils.dealWithUrl(mContext,data,false);
        }
    };


}
