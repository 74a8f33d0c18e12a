// Stand-in for the image slider library's BaseSliderView (com.daimajia.slider.library.SliderTypes):
// the served build lacks setPosition, which the app calls. One slide: an image URL, placeholder
// images, a Bundle of the caller's data and a click listener. Images load with the Universal Image
// Loader, which the app sets up.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseSliderView {

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected final Context mContext;
    private Bundle mBundle;
    private String mUrl;
    private int mEmptyPlaceHolderRes;
    private int mErrorPlaceHolderRes;
    private OnSliderClickListener mOnSliderClickListener;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    /** Shown while the image loads and when there is no URL. */
    public BaseSliderView empty(int resId) {
        mEmptyPlaceHolderRes = resId;
        return this;
    }

    /** Shown when the image fails to load. */
    public BaseSliderView error(int resId) {
        mErrorPlaceHolderRes = resId;
        return this;
    }

    public BaseSliderView bundle(Bundle bundle) {
        mBundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    /** The slider shows its slides in list order, so it needs no number of its own. */
    public void setPosition(int position) {
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        mOnSliderClickListener = listener;
        return this;
    }

    /** A new view of this slide; the slider asks again each time it shows the slide. */
    public abstract View getView();

    /** Loads the image into target and makes a tap on view reach the click listener. */
    protected void bindEventAndShow(View view, ImageView target) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(BaseSliderView.this);
                }
            }
        });
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(mEmptyPlaceHolderRes)
                .showImageForEmptyUri(mEmptyPlaceHolderRes)
                .showImageOnFail(mErrorPlaceHolderRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoader.getInstance().displayImage(mUrl, target, options);
    }
}
