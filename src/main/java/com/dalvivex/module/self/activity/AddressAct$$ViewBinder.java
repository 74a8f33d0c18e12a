/*
 * Binds AddressAct's empty-state layout and its address list from the inflated view into the
 * activity's fields, failing with ButterKnife's exception if either id is missing.
 */
package com.dalvivex.module.self.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class AddressAct$$ViewBinder<T extends AddressAct> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_address_nodata, "field 'll_address_nodata'");
        target.ll_address_nodata = finder.castView(view, R.id.ll_address_nodata, "field 'll_address_nodata'");
        view = finder.findRequiredView(source, R.id.lv_add_address, "field 'lv_add_address'");
        target.lv_add_address = finder.castView(view, R.id.lv_add_address, "field 'lv_add_address'");
    }

    /**
     * Clears the same two fields that bind assigned.
     */
    @Override public void unbind(T target) {
        target.ll_address_nodata = null;
        target.lv_add_address = null;
    }
}
