/*
 * Builds a product image carousel as a standalone view. The constructor inflates a layout, binds
 * its container, pager and indicator group, sets the pager height from the screen width, then
 * creates one ImageView and one indicator radio button per image URL. The inner adapter loads a
 * URL into its page whenever the page is instantiated. Tapping a page opens ShowEvaluationImgAct
 * with the full URL list and the tapped index. A page-change listener checks the matching radio
 * button so the dots follow the pager, and callers take the finished view from getView.
 */
package com.dalvivex.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaldevia.android.lib.utils.DimensUtil;
import com.dalvivex.R;
import com.dalvivex.base.App;
import com.dalvivex.module.home.activity.ShowEvaluationImgAct;
import com.dalvivex.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:商品图片ViewPager控件的帮助类
 */
public class PDViewPagerHelper {

    @Bind(R.id.rl_pd_vp)
    RelativeLayout rl_pd_vp;
    @Bind(R.id.vp_product_details)
    ViewPager vp_product_details;
    @Bind(R.id.rg_pd_indicator)
    RadioGroup rg_pd_indicator;

    /**
     * Holds one view per URL, in the same order as prodImages. It stays null when there are no
     * images, so the adapter then reports zero pages.
     */
    private List<ImageView> mViews;
    private Context context;

    private List<String> prodImages;

    private View mView;

    public PDViewPagerHelper(Context context, List<String> prodImages) {
        this.context = context;
        this.prodImages = prodImages;
        init();
    }

    private void init() {
        // The layout is inflated without a parent, and binding must come after it because every
        // bound field comes from mView.
        mView = LayoutInflater.from(context).inflate(R.layout.item_pd_view_pager, null);
        ButterKnife.bind(this, mView);

        //根据屏幕宽度按720:600的比例设定vp容器的高度
        int screenWidth = DimensUtil.getScreenWidth(context);
        ViewGroup.LayoutParams layoutParams = vp_product_details.getLayoutParams();
        // Worked example: a 1080 px wide screen gives 1080 * 600 / 720 = 900 px of height. The
        // multiplication runs before the division, so integer division truncates only once.
        layoutParams.height = screenWidth * 600 / 720;
        vp_product_details.setLayoutParams(layoutParams);

        fillData();
    }

    private void fillData() {
        // With a null or empty list the whole container is hidden and no adapter, dots or listener
        // are set up.
        if (prodImages == null || prodImages.size() == 0) {
            rl_pd_vp.setVisibility(View.GONE);
            return;
        }
        rl_pd_vp.setVisibility(View.VISIBLE);

        mViews = new ArrayList<>();

        //辅助位,用于暂时存放新建的imageview
        ImageView iView;
        //设置模板
        for (int i = 0; i < prodImages.size(); i++) {
            // Each page owns a single ImageView for the helper's lifetime. destroyItem and
            // instantiateItem remove and re-add that same instance rather than creating new ones.
            iView = new ImageView(context);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            iView.setLayoutParams(params);
            iView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mViews.add(iView);
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter();
        vp_product_details.setAdapter(adapter);

        //默认显示第一位
        initPoint(0);
        // The listener indexes the indicator by page position, so it relies on initPoint having
        // added exactly one button per image.
        vp_product_details.setOnPageChangeListener(
                new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        ((RadioButton) rg_pd_indicator.getChildAt(position)).setChecked(true);
                    }
                });

        //默认第一位
        vp_product_details.setCurrentItem(0);

        // A lone image needs no indicator dots, so the group is hidden.
        if (prodImages.size() <= 1) {
            rg_pd_indicator.setVisibility(View.GONE);
        } else {
            rg_pd_indicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes existing buttons first so repeated calls do not pile up dots. position must be below
     * the image count, or getChildAt returns null and the cast call fails.
     */
    private void initPoint(int position) {
        //获取图片张数
        int size = prodImages.size();
        rg_pd_indicator.removeAllViews();

        for (int i = 0; i < size; i++) {
            //获取样式
            RadioButton rb = getRadioButton();
            //加入到视图
            rg_pd_indicator.addView(rb);
        }
        ((RadioButton) rg_pd_indicator.getChildAt(position)).setChecked(true);
    }

    /**
     * 根据规则返回指定样式的RadioButton
     */
    private RadioButton getRadioButton() {
        // Each dot is 6 dp square with a 3 dp left margin. Its checked and unchecked look comes
        // from the background selector.
        RadioButton radioButton = new RadioButton(context);
        RadioGroup.LayoutParams params;

        params = new RadioGroup.LayoutParams(DimensUtil.dip2px(App.getContext(), 6),
                DimensUtil.dip2px(App.getContext(), 6));
        params.leftMargin = DimensUtil.dip2px(App.getContext(), 3);
        radioButton.setLayoutParams(params);

        radioButton.setBackgroundResource(R.drawable.selector_top_banner_rb_bg);
        // A drawable with no bitmap takes the place of the default radio circle, so only the
        // background shows.
        radioButton.setButtonDrawable(new BitmapDrawable((Bitmap) null));
        return radioButton;
    }

    public class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Returns zero when fillData returned early and no page views exist.
            return mViews == null ? 0 : mViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Takes the view out of the pager but keeps it in mViews for reuse.
            container.removeView(mViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView childView = mViews.get(position);
            // The image is requested again each time the page is re-instantiated.
            ImageLoaderUtil.getImageLoader().displayImage(prodImages.get(position), childView);
            container.addView(childView);

            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ShowEvaluationImgAct.class);
                    intent.putExtra("img_position", position);
                    // The cast holds only when the list passed to the constructor is an ArrayList.
                    // Otherwise the tap throws ClassCastException.
                    intent.putExtra("evaluation_imgs", (ArrayList<String>) prodImages);
                    context.startActivity(intent);
                }
            });
            return childView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself is the key returned by instantiateItem, so identity comparison
            // is enough.
            return view == object;
        }
    }

    /**
     * Returns the inflated root. The container inside it is hidden when there were no images.
     */
    public View getView() {
        return mView;
    }
}
