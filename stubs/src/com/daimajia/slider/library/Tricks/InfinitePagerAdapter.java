// Stand-in for the image slider library's InfinitePagerAdapter (com.daimajia.slider.library.Tricks),
// part of the slider that stands in for the served build (see SliderLayout). It repeats the real
// adapter's pages, so that the slider wraps around.
package com.daimajia.slider.library.Tricks;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.slider.library.SliderAdapter;

public class InfinitePagerAdapter extends PagerAdapter {

    /** How many times the slides repeat; enough to swipe a long way either way. */
    private static final int LOOPS = 200;

    private final SliderAdapter adapter;

    public InfinitePagerAdapter(SliderAdapter adapter) {
        this.adapter = adapter;
    }

    public SliderAdapter getRealAdapter() {
        return adapter;
    }

    public int getRealCount() {
        return adapter.getCount();
    }

    @Override
    public int getCount() {
        int realCount = getRealCount();
        // A single slide does not wrap around.
        return realCount > 1 ? realCount * LOOPS : realCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return adapter.instantiateItem(container, position % getRealCount());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        adapter.destroyItem(container, position % Math.max(getRealCount(), 1), object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    /** Every page is made again on a change, so that new images and slides show. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
