/*
 * Shows a list of image URLs from the launching intent as full-screen pages in a ViewPager,
 * starting at a chosen index, with a row of dot-like radio buttons that follows the current page.
 * initViews reads the extras and calls fillData. fillData builds one ImageView per URL, sets the
 * adapter, builds the dots, ties page changes to the dots and hides the dots when there is at most
 * one image. The adapter loads each URL into its prebuilt view when the page is instantiated.
 * Tapping any image closes the screen.
 */
package com.dalvivex.module.home.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.jaldevia.android.lib.utils.DimensUtil;
import com.dalvivex.R;
import com.dalvivex.base.App;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class ShowEvaluationImgAct extends BaseActivity {
    @Bind(R.id.vp_evaluation_img)
    ViewPager vp_evaluation_img;
    @Bind(R.id.rg_evaluation_img_indicator)
    RadioGroup rg_evaluation_img_indicator;
    //view.pager指示器

    private List<ImageView> mViews;

    /**
     * URLs in page order; index i matches the view at mViews index i and dot i.
     */
    private List<String> imgs;
    /**
     * Page to open on, read from "img_position" and defaulting to 0.
     */
    private int mPosition;

    @Override
    protected boolean isUseDefaultTitleLayout() {
        return false;
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_show_evaluation_img;
    }

    @Override
    protected void initViews() {

        Intent intent = getIntent();
        // For example, position 2 with five URLs opens the third image and checks the third dot.
        mPosition = intent.getIntExtra("img_position", 0);
        imgs = intent.getStringArrayListExtra("evaluation_imgs");

        fillData();

    }

    private void fillData() {
        mViews = new ArrayList<ImageView>();
        if(imgs != null){
            for (int i = 0; i < imgs.size(); i++) {
                ImageView iView = new ImageView(this);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                iView.setLayoutParams(params);
                // Clicks reach onClick below, which finishes the activity for any ImageView.
                iView.setOnClickListener(this);

                mViews.add(iView);
            }

        }
        // getCount reads mViews, so the list is filled before the adapter is attached.
        ViewPagerAdapter adapter = new ViewPagerAdapter();
        vp_evaluation_img.setAdapter(adapter);

        //指示器
        initPoint(mPosition);  //初始化小圆点

        /**
         * 监听切换改变小圆点的状态
         */
        vp_evaluation_img.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) rg_evaluation_img_indicator.getChildAt(position)).setChecked(true);
            }
        });

        /**
         * 设置ViewPager当前页
         */
        vp_evaluation_img.setCurrentItem(mPosition);

        // A single image gives size 1, so the indicator is GONE; two or more show it.
        if (imgs.size() <= 1) {
            rg_evaluation_img_indicator.setVisibility(View.GONE);
        } else {
            rg_evaluation_img_indicator.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Rebuilds the dots, one per URL. Old dots are removed first so that a second call does not
     * add duplicates. position must lie in 0..size-1, or getChildAt returns null.
     */
    private void initPoint(int position) {

        final int size = imgs.size();
        //初始化小圆点
        rg_evaluation_img_indicator.removeAllViews();
        for (int i = 0; i < size; i++) {
            RadioButton radioButton = getRadioButton();
            //添加到radioGroup中
            rg_evaluation_img_indicator.addView(radioButton);
        }
        // RadioGroup keeps only one child checked, so checking this dot unchecks the others;
        // onPageSelected relies on the same rule.
        final RadioButton radioButton = (RadioButton) rg_evaluation_img_indicator.getChildAt(position);
        radioButton.setChecked(true);
    }

    /**
     * Builds one 6dp square dot with a 3dp left margin. Its look comes only from the background
     * selector, because the button drawable is replaced by an empty bitmap drawable.
     */
    private RadioButton getRadioButton() {
        // 动态创建RadioButton
        RadioButton radioButton = new RadioButton(this);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(DimensUtil.dip2px(App.getContext(), 6),
                DimensUtil.dip2px(App.getContext(), 6));
        params.leftMargin = DimensUtil.dip2px(App.getContext(), 3);
        radioButton.setLayoutParams(params);

        radioButton.setBackgroundResource(R.drawable.selector_evaluation_img_rb_bg);
        //去掉radioButton的圆形选择按钮
        radioButton.setButtonDrawable(new BitmapDrawable((Bitmap) null));
        return radioButton;
    }


    /**
     * Runs the base handler first, then closes the screen when an image page was tapped.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v instanceof ImageView){
            this.finish();
        }
    }


    /**
     * ViewPager加载适配器
     */
    public class ViewPagerAdapter extends PagerAdapter {
        /**
         * Shared by every page: a placeholder for an empty URI or a failed load, caching in memory
         * and on disk, RGB_565 pixels, exact scaling and a 100 ms fade-in.
         */
        DisplayImageOptions imgOptions = new DisplayImageOptions.Builder()
                // 设置图片Uri为空时显示的图片
                .showImageForEmptyUri(R.drawable.bg_morentu)
                        // 设置图片加载失败时显示的图片
                .showImageOnFail(R.drawable.bg_morentu)
                        // 设置下载的图片是否缓存在内存中
                .cacheInMemory(true)
                        // 设置下载的图片是否缓存在SD卡中
                .cacheOnDisk(true)
                        // 保存的时候的图片格式
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                        // 设置图片以淡入方式显示
                .displayer(new FadeInBitmapDisplayer(100))
                        // 创建 DisplayImageOptions 对象
                .build();

        @Override
        public int getCount() {
            return mViews == null ? 0 : mViews.size();
        }

        /**
         * 滑动出去，销毁
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is detached but stays in mViews, so the same instance is reused when the
            // page returns.
            container.removeView(mViews.get(position));
        }

        /**
         * 滑动过来展示
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The prebuilt view for this position is reused, and a new asynchronous load of its
            // URL starts each time the page is instantiated.
            ImageView childView = mViews.get(position);
            ImageLoaderUtil.getImageLoader().displayImage(imgs.get(position), childView, imgOptions);
            container.addView(childView);
            return childView;
        }

        /**
         * 判断view与object对象一致
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so a plain identity check
            // matches them.
            return view == object;
        }
    }
}
