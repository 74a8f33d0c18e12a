/*
 * Runs an auto-scrolling banner pager with a row of radio-button dots. The constructor sets the
 * pager height to 500/720 of the screen width and sets the scroll duration factor. The first
 * setData with a non-empty list creates a RollImgAdapter, builds one dot per advert, links page
 * changes to the dots, jumps to a large page index and starts auto-scroll. Later calls only notify
 * the existing adapter and rebuild the dots, selecting the one for the current page modulo the
 * list size.
 */
package com.dalvivex.module.home.viewholder;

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
import com.dalvivex.module.home.domain.Advert;
import com.dalvivex.views.AutoScrollViewPager;

import java.util.List;

public class PastIndexRollViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.vp_roll_img)
    AutoScrollViewPager vp_roll_img;
    @Bind(R.id.rg_roll_img_indicator)
    RadioGroup rg_roll_img_indicator;

    /**
     * Stays null until the first non-empty setData; later calls notify this same adapter instead
     * of building a new one.
     */
    RollImgAdapter rollImgAdapter;

    public PastIndexRollViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        int screenWidth = DimensUtil.getScreenWidth(App.getContext());
        // For example, a 1080 px wide screen gives a height of 1080 * 500 / 720 = 750 px.
        ViewGroup.LayoutParams layoutParams = vp_roll_img.getLayoutParams();
        //按照比例得出轮播图大小
        layoutParams.height = screenWidth * 500 / 720;
        vp_roll_img.setLayoutParams(layoutParams);
        vp_roll_img.setAutoScrollDurationFactor(8.0);//控制滚动动画时长
    }

    public void setData(final List<Advert> bannerLists, int position) {
        // A null or empty list leaves the pager and the dots unchanged.
        if (bannerLists != null && bannerLists.size() != 0) {
            if (rollImgAdapter == null) {
                rollImgAdapter = new RollImgAdapter(App.getContext(), bannerLists);
                //设置适配器
                vp_roll_img.setAdapter(rollImgAdapter);
                //初始化圆点
                initPoint(bannerLists, 0);
                //vp滑动监听
                vp_roll_img.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Page indexes run far beyond the list, so the modulo maps them to a dot:
                        // with 3 adverts, page 7 selects dot 1. This listener keeps the list from
                        // the first bind.
                        int realPosition = position % bannerLists.size();
                        ((RadioButton) rg_roll_img_indicator.getChildAt(realPosition)).setChecked(true);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // Starts near the middle of the int range, rounded down to a multiple of the list
                // size, so the page maps to dot 0, the dot initPoint selected; with 5 adverts,
                // 1073741823 becomes 1073741820.
                int index = (Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % bannerLists.size());
                vp_roll_img.setCurrentItem(index);
                vp_roll_img.startAutoScroll(10 * 1000);
                vp_roll_img.setInterval(6000);
            } else {
                vp_roll_img.getCurrentItem();
                rollImgAdapter.notifyDataSetChanged();
                // The dots are rebuilt for the new list, with the selected dot taken from the
                // current page modulo the new size.
                initPoint(bannerLists, vp_roll_img.getCurrentItem() % bannerLists.size());
            }
        }
    }

    /**
     * Clears the group and adds one new dot per advert; position must be below the list size, or
     * getChildAt returns null.
     */
    private void initPoint(List<Advert> bannerLists, int position) {
        int size = bannerLists.size();
        rg_roll_img_indicator.removeAllViews();
        for (int i = 0; i < size; i++) {
            //动态创建一个
            RadioButton radioButton = getRadioButton();
            rg_roll_img_indicator.addView(radioButton);
        }
        //选中指定位置
        ((RadioButton) rg_roll_img_indicator.getChildAt(position)).setChecked(true);
    }

    private RadioButton getRadioButton() {
        RadioButton radioButton = new RadioButton(App.getContext());
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(DimensUtil.dip2px(App.getContext(), 8), DimensUtil.dip2px(App.getContext(), 8));
        params.leftMargin = DimensUtil.dip2px(App.getContext(), 3);
        radioButton.setLayoutParams(params);
        radioButton.setBackgroundResource(R.drawable.selector_top_banner_rb_bg);
        // A drawable with no bitmap replaces the default radio button image, so only the
        // background resource is drawn.
        radioButton.setButtonDrawable(new BitmapDrawable((Bitmap) null));
        return radioButton;
    }

}
