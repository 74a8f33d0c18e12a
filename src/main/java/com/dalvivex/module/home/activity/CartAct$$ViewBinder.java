/*
 * Binds the eight cart-screen views that CartAct declares, by looking each one up by its resource
 * id and casting it to the field's type. Unbinding clears the same eight fields. bind must run
 * before the activity touches any of these fields, and unbind leaves them null so the activity no
 * longer holds the views.
 */
package com.dalvivex.module.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallenor.kmpullrefresh.KMPullRefreshView;
import com.dalvivex.R;

/**
 * Generic over CartAct or a subclass, so the assignments reach the package-visible fields declared
 * in CartAct.
 */
public class CartAct$$ViewBinder<T extends CartAct> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One scratch variable is reused for every lookup; only the typed field keeps each result.
        View view;
        // Each required lookup is followed by a checked cast. The quoted description is what
        // ButterKnife puts in its error when the view is missing or has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.refresh_view_cart, "field 'refresh_view_cart'");
        target.refresh_view_cart = (KMPullRefreshView) finder.castView(view, R.id.refresh_view_cart, "field 'refresh_view_cart'");
        view = (View) finder.findRequiredView(source, R.id.bt_cart_balance, "field 'bt_cart_balance'");
        target.bt_cart_balance = (Button) finder.castView(view, R.id.bt_cart_balance, "field 'bt_cart_balance'");
        view = (View) finder.findRequiredView(source, R.id.tv_cart_check_all, "field 'tv_cart_check_all'");
        target.tv_cart_check_all = (TextView) finder.castView(view, R.id.tv_cart_check_all, "field 'tv_cart_check_all'");
        view = (View) finder.findRequiredView(source, R.id.tv_cart_total, "field 'tv_cart_total'");
        target.tv_cart_total = (TextView) finder.castView(view, R.id.tv_cart_total, "field 'tv_cart_total'");
        view = (View) finder.findRequiredView(source, R.id.elv_cart, "field 'elv_cart'");
        target.elv_cart = (ExpandableListView) finder.castView(view, R.id.elv_cart, "field 'elv_cart'");
        view = (View) finder.findRequiredView(source, R.id.bt_cart_go_shopping, "field 'bt_cart_go_shopping'");
        target.bt_cart_go_shopping = (Button) finder.castView(view, R.id.bt_cart_go_shopping, "field 'bt_cart_go_shopping'");
        view = (View) finder.findRequiredView(source, R.id.ll_cart_empty, "field 'll_cart_empty'");
        target.ll_cart_empty = (LinearLayout) finder.castView(view, R.id.ll_cart_empty, "field 'll_cart_empty'");
        view = (View) finder.findRequiredView(source, R.id.rl_cart_bottom, "field 'rl_cart_bottom'");
        target.rl_cart_bottom = (RelativeLayout) finder.castView(view, R.id.rl_cart_bottom, "field 'rl_cart_bottom'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields that bind sets, in the same order, without touching the views
        // themselves.
        target.refresh_view_cart = null;
        target.bt_cart_balance = null;
        target.tv_cart_check_all = null;
        target.tv_cart_total = null;
        target.elv_cart = null;
        target.bt_cart_go_shopping = null;
        target.ll_cart_empty = null;
        target.rl_cart_bottom = null;
    }
}
