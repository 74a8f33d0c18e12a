// Stand-in for the image slider library's SliderAdapter (com.daimajia.slider.library): the served
// build lacks getmImageContents, which the app calls. It pages through the slides in order.
package com.daimajia.slider.library;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

public class SliderAdapter extends PagerAdapter {

    private final ArrayList<BaseSliderView> mImageContents = new ArrayList<>();

    /** The slides, in order. */
    public ArrayList<BaseSliderView> getmImageContents() {
        return mImageContents;
    }

    void setSliders(List<BaseSliderView> sliders) {
        mImageContents.clear();
        mImageContents.addAll(sliders);
    }

    @Override
    public int getCount() {
        return mImageContents.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mImageContents.get(position).getView();
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
