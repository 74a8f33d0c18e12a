/*
 * Shows five order-status labels above a swipeable pager of five order lists of type 1, one per
 * value in statuses, each filtered by the order code given to getInstance. A label's tag, its
 * index in itemViews and its page index are the same number, which is how taps move the pager and
 * page changes mark the right label. currentItemView remembers the selected label so
 * setCurrentItem can clear it before selecting the next.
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
 * 美食订单分类
 */
public class FoodOrderFrg extends BaseFragment {
    public static final int REQUEST_CODE_DETAIL = 11;
    /**
     * Status per page, in order: page i loads status i. The array length must equal the five
     * labels in itemViews, or onPageSelected would index past the end of the list.
     */
    private static final int[] statuses = new int[]{0, 1, 2, 3, 4};

    @Bind(R.id.vp_mo_food_order) ViewPager vp_mo_food_order;
    @Bind(R.id.tv_mo_all) TextView tv_mo_all;
    @Bind(R.id.tv_mo_wait_pay) TextView tv_mo_wait_pay;
    @Bind(R.id.tv_mo_wait_delivery) TextView tv_mo_wait_delivery;
    @Bind(R.id.tv_mo_wait_receiving) TextView tv_mo_wait_receiving;
    @Bind(R.id.tv_mo_wait_evaluate) TextView tv_mo_wait_evaluate;

    private View currentItemView;
    private List<View> itemViews = new ArrayList<>();

    /**
     * initFragment reads the code back from "order_code", so the fragment must be created here to
     * have an arguments bundle.
     */
    public static FoodOrderFrg getInstance(String orderCode) {
        Bundle bundle = new Bundle();
        bundle.putString("order_code", orderCode);
        FoodOrderFrg ins = new FoodOrderFrg();
        ins.setArguments(bundle);
        return ins;
    }

    @Override protected boolean isUseDefaultTitleLayout() {
        return false;
    }

    @Override protected int getChildInflateLayout() {
        return R.layout.frg_food_order;
    }

    /**
     * Runs the setup at once. initItemView must come first because both the first selection and
     * the page listener read itemViews.
     */
    @Override protected void initViews() {
        initItemView();
        initFragment();
        initListener();
        setCurrentItem(itemViews.get(0));
    }

    private void initItemView() {
        tv_mo_all.setTag(0);
        tv_mo_wait_pay.setTag(1);
        tv_mo_wait_delivery.setTag(2);
        tv_mo_wait_receiving.setTag(3);
        tv_mo_wait_evaluate.setTag(4);
        itemViews.add(tv_mo_all);
        itemViews.add(tv_mo_wait_pay);
        itemViews.add(tv_mo_wait_delivery);
        itemViews.add(tv_mo_wait_receiving);
        itemViews.add(tv_mo_wait_evaluate);
    }

    private void initListener() {
        tv_mo_all.setOnClickListener(this);
        tv_mo_wait_pay.setOnClickListener(this);
        tv_mo_wait_delivery.setOnClickListener(this);
        tv_mo_wait_receiving.setOnClickListener(this);
        tv_mo_wait_evaluate.setOnClickListener(this);
    }

    private void initFragment() {
        List<Fragment> frags = new ArrayList<>();
        String orderNum = getArguments().getString("order_code");
        for (int status : statuses) {
            frags.add(OrderListFrg.getInstance(1,status,orderNum));
        }
        MyOrderViewPagerAdapter mAdapter = new MyOrderViewPagerAdapter(getChildFragmentManager(), frags);
        vp_mo_food_order.setAdapter(mAdapter);
        vp_mo_food_order.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override public void onPageSelected(int position) {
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
            case R.id.tv_mo_wait_delivery:
            case R.id.tv_mo_wait_receiving:
            case R.id.tv_mo_wait_evaluate:
                // Unboxes the tag set in initItemView; for example, tv_mo_wait_receiving gives 3.
                // The pager then jumps to that page without animating.
                vp_mo_food_order.setCurrentItem((int) v.getTag(), false);
                setCurrentItem(v);
                break;
        }
    }

    /**
     * Clears the previous label before marking the new one. On the first call currentItemView is
     * null, so only the new label changes. Picking the same label again leaves it selected.
     */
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
