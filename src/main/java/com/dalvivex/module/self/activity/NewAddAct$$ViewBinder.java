/*
 * Connects NewAddAct's six view fields to the layout by id through ButterKnife. bind looks up each
 * view with findRequiredView, casts it with castView to the field's type and assigns it, going
 * from the name field down to the postcode. The quoted field names only feed error messages.
 * unbind clears the same six fields so the activity no longer holds those views.
 */
package com.dalvivex.module.self.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class NewAddAct$$ViewBinder<T extends NewAddAct> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the field, when the id is absent from the source, so
        // every one of these ids must exist in the layout.
        view = finder.findRequiredView(source, R.id.et_add_name, "field 'et_add_name'");
        target.et_add_name = finder.castView(view, R.id.et_add_name, "field 'et_add_name'");
        view = finder.findRequiredView(source, R.id.et_add_phone, "field 'et_add_phone'");
        target.et_add_phone = finder.castView(view, R.id.et_add_phone, "field 'et_add_phone'");
        view = finder.findRequiredView(source, R.id.tv_add_area, "field 'tv_add_area'");
        target.tv_add_area = finder.castView(view, R.id.tv_add_area, "field 'tv_add_area'");
        view = finder.findRequiredView(source, R.id.img_choose_region, "field 'img_choose_region'");
        target.img_choose_region = finder.castView(view, R.id.img_choose_region, "field 'img_choose_region'");
        view = finder.findRequiredView(source, R.id.et_add_street, "field 'et_add_street'");
        target.et_add_street = finder.castView(view, R.id.et_add_street, "field 'et_add_street'");
        view = finder.findRequiredView(source, R.id.et_add_postcode, "field 'et_add_postcode'");
        target.et_add_postcode = finder.castView(view, R.id.et_add_postcode, "field 'et_add_postcode'");
    }

    @Override public void unbind(T target) {
        target.et_add_name = null;
        target.et_add_phone = null;
        target.tv_add_area = null;
        target.img_choose_region = null;
        target.et_add_street = null;
        target.et_add_postcode = null;
    }
}
