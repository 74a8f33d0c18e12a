/*
 * Connects a SelfFrg to its inflated layout by looking up thirteen views by resource id and
 * storing each one in the matching field, then clears those same fields on unbind. The fields stay
 * null until bind runs, so code in the fragment that uses them depends on binding having happened
 * first. Every lookup is required, so binding stops at the first field whose id is missing from
 * the layout or whose view is not of the expected widget class.
 */
package com.dalvivex.module.self.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvivex.R;
import com.dalvivex.views.CircleImageView;

/**
 * The generic bound lets one binder serve SelfFrg and any subclass of it, since it only touches
 * fields declared on SelfFrg.
 */
public class SelfFrg$$ViewBinder<T extends com.dalvivex.module.self.fragment.SelfFrg>
        implements ButterKnife.ViewBinder<T> {
    /**
     * The finder searches source for each id and target receives the results. Fields are set one
     * at a time in this order, so a failure partway through leaves the earlier fields already
     * assigned.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted string only labels the field in the error raised when the id is absent, or
        // when castView finds a view whose class does not match the field.
        view = (View) finder.findRequiredView(source, R.id.cv_self_header, "field 'cv_self_header'");
        target.cv_self_header = (CircleImageView) finder.castView(view, R.id.cv_self_header, "field 'cv_self_header'");
        view = (View) finder.findRequiredView(source, R.id.tv_user_nick, "field 'tv_user_nick'");
        target.tv_user_nick = (TextView) finder.castView(view, R.id.tv_user_nick, "field 'tv_user_nick'");
        view = (View) finder.findRequiredView(source, R.id.rl_compile_user, "field 'rl_compile_user'");
        target.rl_compile_user = (RelativeLayout) finder.castView(view, R.id.rl_compile_user, "field 'rl_compile_user'");
        view = (View) finder.findRequiredView(source, R.id.rl_Receiving_add, "field 'rl_Receiving_add'");
        target.rl_Receiving_add = (RelativeLayout) finder.castView(view, R.id.rl_Receiving_add, "field 'rl_Receiving_add'");
        view = (View) finder.findRequiredView(source, R.id.rl_u_question, "field 'rl_u_question'");
        target.rl_u_question = (RelativeLayout) finder.castView(view, R.id.rl_u_question, "field 'rl_u_question'");
        view = (View) finder.findRequiredView(source, R.id.rl_del, "field 'rl_del'");
        target.rl_del = (RelativeLayout) finder.castView(view, R.id.rl_del, "field 'rl_del'");
        view = (View) finder.findRequiredView(source, R.id.rl_feedback, "field 'rl_feedback'");
        target.rl_feedback = (RelativeLayout) finder.castView(view, R.id.rl_feedback, "field 'rl_feedback'");
        view = (View) finder.findRequiredView(source, R.id.rl_about_yueshi, "field 'rl_about_yueshi'");
        target.rl_about_yueshi = (RelativeLayout) finder.castView(view, R.id.rl_about_yueshi, "field 'rl_about_yueshi'");
        view = (View) finder.findRequiredView(source, R.id.ll_order, "field 'll_order'");
        target.ll_order = (LinearLayout) finder.castView(view, R.id.ll_order, "field 'll_order'");
        view = (View) finder.findRequiredView(source, R.id.ll_voucher, "field 'll_voucher'");
        target.ll_voucher = (LinearLayout) finder.castView(view, R.id.ll_voucher, "field 'll_voucher'");
        view = (View) finder.findRequiredView(source, R.id.ll_collect, "field 'll_collect'");
        target.ll_collect = (LinearLayout) finder.castView(view, R.id.ll_collect, "field 'll_collect'");
        view = (View) finder.findRequiredView(source, R.id.rl_exit, "field 'rl_exit'");
        target.rl_exit = (RelativeLayout) finder.castView(view, R.id.rl_exit, "field 'rl_exit'");
        view = (View) finder.findRequiredView(source, R.id.tv_login, "field 'tv_login'");
        target.tv_login = (TextView) finder.castView(view, R.id.tv_login, "field 'tv_login'");
    }

    /**
     * Resets exactly the thirteen fields that bind set, so any access after unbinding sees null
     * instead of a view from a layout that is gone.
     */
    @Override public void unbind(T target) {
        target.cv_self_header = null;
        target.tv_user_nick = null;
        target.rl_compile_user = null;
        target.rl_Receiving_add = null;
        target.rl_u_question = null;
        target.rl_del = null;
        target.rl_feedback = null;
        target.rl_about_yueshi = null;
        target.ll_order = null;
        target.ll_voucher = null;
        target.ll_collect = null;
        target.rl_exit = null;
        target.tv_login = null;
    }
}
