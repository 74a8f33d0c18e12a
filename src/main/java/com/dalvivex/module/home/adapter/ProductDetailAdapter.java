/*
 * Passes the manager and list straight to HomeViewPagerAdapter and adds no behaviour, so page
 * order is the list order.
 */
package com.dalvivex.module.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 商品详情上下翻页的适配器：第0页是商品信息，第1页是图文详情。
 * getItem 返回列表里的同一个 fragment 实例，调用方据此取到第0页的 ProdDOneFrg。
 */
public class ProductDetailAdapter extends HomeViewPagerAdapter {

    public ProductDetailAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
