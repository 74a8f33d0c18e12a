/*
 * Passes the fragment manager and page fragments straight to HomeViewPagerAdapter and adds no
 * behaviour of its own.
 */
package com.dalvivex.module.self.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dalvivex.module.home.adapter.HomeViewPagerAdapter;

import java.util.List;

/**
 * 联系客服页面的 ViewPager 适配器：购物问题和物流问题两页。
 */
public class QuestionViewPagerAdapter extends HomeViewPagerAdapter {

    public QuestionViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
