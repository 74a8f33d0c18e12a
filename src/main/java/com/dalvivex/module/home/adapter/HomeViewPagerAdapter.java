/*
 * Pager adapter backed by a fragment list held by the caller. The page count is the list size, and
 * page n is element n.
 */
package com.dalvivex.module.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页和我的收藏共用的 ViewPager 适配器：每页就是传入列表里的同一个 fragment 实例。
 */
public class HomeViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public HomeViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for positions that have no fragment in the manager
        // yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
