/*
 * Adds nothing to HomeViewPagerAdapter: the fragment manager and fragment list go straight to it,
 * so all paging behaviour lives in that class.
 */
package com.dalvivex.module.self.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dalvivex.module.home.adapter.HomeViewPagerAdapter;

import java.util.List;

/**
 * 我的订单的 ViewPager 适配器: 订单类型两页 (美食订单、体验券) 和各类型下的订单状态页.
 * 每页就是传入列表里的同一个 fragment 实例.
 */
public class MyOrderViewPagerAdapter extends HomeViewPagerAdapter {

    public MyOrderViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
