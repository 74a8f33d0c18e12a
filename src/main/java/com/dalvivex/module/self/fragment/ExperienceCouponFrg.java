/*
 * Shows three tab labels above a swipeable pager of three order lists of type 2, one per value in
 * statuses, each filtered by the order code given to getInstance. A label's tag, its position in
 * itemViews and its page index are the same number, so a tap moves the pager and a page change
 * marks the matching label. setCurrentItem keeps one label selected through currentItemView.
 * initViewsFroLazy does the whole setup in order: the label list is filled first because the first
 * selection and the page listener both read it.
 */
package com.dalvivex.module.self.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.dalvivex.R;
import com.dalvivex.base.BaseFragment;
import com.dalvivex.module.self.adapter.MyOrderViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 体验券分类
 */
public class ExperienceCouponFrg extends BaseFragment {
    public static final int REQUEST_CODE_DETAIL = 12;
    /**
     * Status given to each page by position: page 0 gets 0, page 1 gets 10 and page 2 gets 11. The
     * length must match the number of labels in itemViews.
     */
    private static final int[] statuses = new int[]{0, 10, 11};

    @Bind(R.id.vp_mo_experience_coupon) ViewPager vp_mo_experience_coupon;
    @Bind(R.id.tv_mo_all) TextView tv_mo_all;
    @Bind(R.id.tv_mo_wait_consume) TextView tv_mo_wait_consume;
    @Bind(R.id.tv_mo_wait_pay) TextView tv_mo_wait_pay;

    private View currentItemView;
    /**
     * Labels in page order, so itemViews.get(i) is the label for page i.
     */
    private List<View> itemViews = new ArrayList<>();

    /**
     * Stores orderCode under "order_code", where initFragment reads it back. A fragment built
     * without this factory has no arguments bundle to read.
     */
    public static ExperienceCouponFrg getInstance(String orderCode) {
        Bundle bundle = new Bundle();
        bundle.putString("order_code", orderCode);
        ExperienceCouponFrg frg = new ExperienceCouponFrg();
        frg.setArguments(bundle);
        return frg;
    }

    @Override protected boolean isUseDefaultTitleLayout() {
        return false;
    }

    @Override protected int getChildInflateLayout() {
        return R.layout.frg_experience_coupon;
    }

    @Override protected void initViews() {
    }

    @Override protected void initViewsFroLazy() {
        initItemView();
        initFragment();
        initListener();
        setCurrentItem(itemViews.get(0));
    }

    private void initItemView() {
        tv_mo_all.setTag(0);
        tv_mo_wait_pay.setTag(1);
        tv_mo_wait_consume.setTag(2);
        itemViews.add(tv_mo_all);
        itemViews.add(tv_mo_wait_pay);
        itemViews.add(tv_mo_wait_consume);
    }

    private void initListener() {
        tv_mo_all.setOnClickListener(this);
        tv_mo_wait_pay.setOnClickListener(this);
        tv_mo_wait_consume.setOnClickListener(this);
    }

    private void initFragment() {
        List<Fragment> frags = new ArrayList<>();
        String orderNum = getArguments().getString("order_code");
        for (int status : statuses) {
            frags.add(OrderListFrg.getInstance(2,status,orderNum));
        }
        MyOrderViewPagerAdapter mAdapter = new MyOrderViewPagerAdapter(getChildFragmentManager(), frags);
        vp_mo_experience_coupon.setAdapter(mAdapter);
        vp_mo_experience_coupon.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override public void onPageSelected(int position) {
                // Swipes also reach here, so the label row follows the pager; for example, swiping
                // to page 2 selects tv_mo_wait_consume.
                setCurrentItem(itemViews.get(position));
            }

            @Override public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_mo_all:
            case R.id.tv_mo_wait_pay:
            case R.id.tv_mo_wait_consume:
                // The tag is the Integer set in initItemView, unboxed to the page index. Passing
                // false switches the page without the scroll animation.
                vp_mo_experience_coupon.setCurrentItem((int) v.getTag(), false);
                setCurrentItem(v);
                break;
        }
    }

    private void setCurrentItem(View view) {
        if (currentItemView != null) {
            currentItemView.setSelected(false);
        }
        view.setSelected(true);
        currentItemView = view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
