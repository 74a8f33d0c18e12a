// Stand-in for the image slider library's SliderLayout (com.daimajia.slider.library): the served
// build lacks members the app calls (a public getWrapperAdapter, setSliders). A small working
// slider: a ViewPager over the slides that wraps around, swiped by hand.
package com.daimajia.slider.library;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;

import java.util.List;

public class SliderLayout extends RelativeLayout {

    private final ViewPager mViewPager;
    private final SliderAdapter mSliderAdapter;
    private final InfinitePagerAdapter mWrapperAdapter;

    public SliderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mViewPager = new ViewPager(context);
        mSliderAdapter = new SliderAdapter();
        mWrapperAdapter = new InfinitePagerAdapter(mSliderAdapter);
        mViewPager.setAdapter(mWrapperAdapter);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The adapter the pager shows; its real adapter holds the slides. */
    public InfinitePagerAdapter getWrapperAdapter() {
        return mWrapperAdapter;
    }

    /** Shows these slides in place of the old ones, keeping the page shown where it still exists. */
    public void setSliders(List<BaseSliderView> sliders) {
        int current = mViewPager.getCurrentItem();
        mSliderAdapter.setSliders(sliders);
        mWrapperAdapter.notifyDataSetChanged();
        int realCount = mWrapperAdapter.getRealCount();
        if (realCount > 1) {
            // Start in the middle of the loop, so that the slider can be swiped both ways.
            int middle = mWrapperAdapter.getCount() / 2;
            mViewPager.setCurrentItem(middle - middle % realCount + current % realCount, false);
        }
    }
}
