/*
 * Feeds a banner pager of advert images that appears endless. getCount reports a very large count,
 * and getPosition wraps each page position onto the advert list by modulo. getView reuses an
 * ImageView through its ViewHolder tag, loads the advert image, and stores the raw position in a
 * second tag slot. A shared click listener reads that position to open the advert's URL, and
 * getItemPosition can force a set number of page rebuilds.
 */
package com.dalvivex.module.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvivex.R;
import com.dalvivex.module.home.domain.Advert;
import com.dalvivex.utils.ImageLoaderUtil;
import com.dalvivex.utils.Utils;

import java.util.List;

public class RollImgAdapter extends RecyclingPagerAdapter {

    private Context context;

    private List<Advert> topBanners;
    /**
     * Integer.MAX_VALUE by default, so the pager rarely reaches an end. setCount can replace it.
     */
    private int count = Integer.MAX_VALUE;

    private View.OnClickListener mOnClickListener;

    /**
     * Counts how many upcoming getItemPosition calls must report POSITION_NONE.
     */
    private int mRefresh = 0;

    public RollImgAdapter(Context context, List<Advert> bannerList) {
        this.context = context;
        this.topBanners = bannerList;

        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the raw page position that getView stored under tag_public_first on the
                // tapped view.
                Integer position = (Integer) v.getTag(R.id.tag_public_first);
                final Advert adInfo = topBanners.get(getPosition(position));
                String url = adInfo.getAdvertUrl();
                Utils.dealWithUrl(context, url, false);
            }
        };
    }

    @Override
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    private int getPosition(int position) {
        // Worked example: position 7 with 3 adverts gives index 1. An empty advert list makes this
        // a modulo by zero, which throws ArithmeticException.
        return (position % topBanners.size());
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            holder.imageView = new ImageView(context);
            view = holder.imageView;
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            holder.imageView.setLayoutParams(params);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The holder lives in the plain tag, while the position uses the keyed tag below, so
            // the two do not overwrite each other.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final String url = topBanners.get(getPosition(position)).getAdvertImg();
        ImageLoaderUtil.getImageLoader().displayImage(url, holder.imageView);
        view.setOnClickListener(mOnClickListener);
        // The position is updated on every bind because a reused view may now show a different
        // page.
        view.setTag(R.id.tag_public_first, position);
        return view;
    }

    public void setmRefresh(int refresh) {
        this.mRefresh = refresh;
    }

    @Override
    public int getItemPosition(Object object) {
        // Worked example: after setmRefresh(3), the next three calls return POSITION_NONE and the
        // fourth defers to the superclass.
        if (mRefresh > 0) {
            mRefresh--;
            //返回POSITION_NONE使ViewPager重建该页
            return POSITION_NONE;
        } else {
            return super.getItemPosition(object);
        }
    }

    private static class ViewHolder {
        ImageView imageView;
    }
}
