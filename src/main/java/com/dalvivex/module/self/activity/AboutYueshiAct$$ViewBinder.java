/*
 * Copies the four views of AboutYueshiAct out of its layout into the activity's fields on bind,
 * and clears those same fields on unbind so the activity no longer holds them. Each lookup is
 * required: ButterKnife's findRequiredView throws when the id is absent, and the quoted field
 * description goes into the message.
 */
package com.dalvivex.module.self.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class AboutYueshiAct$$ViewBinder<T extends AboutYueshiAct> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_about_us, "field 'tv_about_us'");
        target.tv_about_us = finder.castView(view, R.id.tv_about_us, "field 'tv_about_us'");
        view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
        target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
        view = finder.findRequiredView(source, R.id.rl_new_version, "field 'rl_new_version'");
        target.rl_new_version = finder.castView(view, R.id.rl_new_version, "field 'rl_new_version'");
        view = finder.findRequiredView(source, R.id.tv_circle_count, "field 'tv_circle_count'");
        target.tv_circle_count = finder.castView(view, R.id.tv_circle_count, "field 'tv_circle_count'");
    }

    /**
     * Nulls exactly the four fields that bind assigned.
     */
    @Override public void unbind(T target) {
        target.tv_about_us = null;
        target.tv_version = null;
        target.rl_new_version = null;
        target.tv_circle_count = null;
    }
}
