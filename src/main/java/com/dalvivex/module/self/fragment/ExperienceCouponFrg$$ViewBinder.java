/*
 * Wires the three tab labels and the page container of ExperienceCouponFrg to their views in the
 * layout, and clears those references again. bind must run before any code reads the four fields,
 * and after unbind they are null again.
 */
package com.dalvivex.module.self.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class ExperienceCouponFrg$$ViewBinder<T extends ExperienceCouponFrg> implements ButterKnife.ViewBinder<T> {

    /**
     * Looks up each view by id in source through finder, then casts it to the field's type. The
     * quoted description names the field in the error raised when a required view is absent.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_mo_all, "field 'tv_mo_all'");
        target.tv_mo_all = finder.castView(view, R.id.tv_mo_all, "field 'tv_mo_all'");
        view = finder.findRequiredView(source, R.id.tv_mo_wait_pay, "field 'tv_mo_wait_pay'");
        target.tv_mo_wait_pay = finder.castView(view, R.id.tv_mo_wait_pay, "field 'tv_mo_wait_pay'");
        view = finder.findRequiredView(source, R.id.tv_mo_wait_consume, "field 'tv_mo_wait_consume'");
        target.tv_mo_wait_consume = finder.castView(view, R.id.tv_mo_wait_consume, "field 'tv_mo_wait_consume'");
        view = finder.findRequiredView(source, R.id.vp_mo_experience_coupon, "field 'vp_mo_experience_coupon'");
        target.vp_mo_experience_coupon = finder.castView(view, R.id.vp_mo_experience_coupon, "field 'vp_mo_experience_coupon'");
    }

    @Override public void unbind(T target) {
        target.tv_mo_all = null;
        target.tv_mo_wait_pay = null;
        target.tv_mo_wait_consume = null;
        target.vp_mo_experience_coupon = null;
    }
}
