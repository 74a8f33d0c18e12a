/*
 * Wires the five order-status labels and the page container of FoodOrderFrg to their views in the
 * layout, and clears those references again. bind has to run before any code reads the six fields,
 * because FoodOrderFrg calls methods on each of them.
 */
package com.dalvivex.module.self.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class FoodOrderFrg$$ViewBinder<T extends FoodOrderFrg> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is found by id in source, then cast to its declared type. The quoted text names
     * the field in the error raised when the layout lacks that id.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_mo_all, "field 'tv_mo_all'");
        target.tv_mo_all = finder.castView(view, R.id.tv_mo_all, "field 'tv_mo_all'");
        view = finder.findRequiredView(source, R.id.tv_mo_wait_pay, "field 'tv_mo_wait_pay'");
        target.tv_mo_wait_pay = finder.castView(view, R.id.tv_mo_wait_pay, "field 'tv_mo_wait_pay'");
        view = finder.findRequiredView(source, R.id.tv_mo_wait_delivery, "field 'tv_mo_wait_delivery'");
        target.tv_mo_wait_delivery = finder.castView(view, R.id.tv_mo_wait_delivery, "field 'tv_mo_wait_delivery'");
        view = finder.findRequiredView(source, R.id.tv_mo_wait_receiving, "field 'tv_mo_wait_receiving'");
        target.tv_mo_wait_receiving = finder.castView(view, R.id.tv_mo_wait_receiving, "field 'tv_mo_wait_receiving'");
        view = finder.findRequiredView(source, R.id.tv_mo_wait_evaluate, "field 'tv_mo_wait_evaluate'");
        target.tv_mo_wait_evaluate = finder.castView(view, R.id.tv_mo_wait_evaluate, "field 'tv_mo_wait_evaluate'");
        view = finder.findRequiredView(source, R.id.vp_mo_food_order, "field 'vp_mo_food_order'");
        target.vp_mo_food_order = finder.castView(view, R.id.vp_mo_food_order, "field 'vp_mo_food_order'");
    }

    /**
     * Sets every bound field to null so the fragment holds no views after unbind. Any later use of
     * these fields would fail until bind runs again.
     */
    @Override public void unbind(T target) {
        target.tv_mo_all = null;
        target.tv_mo_wait_pay = null;
        target.tv_mo_wait_delivery = null;
        target.tv_mo_wait_receiving = null;
        target.tv_mo_wait_evaluate = null;
        target.vp_mo_food_order = null;
    }
}
