/*
 * Binds the five view fields of VoucherAct: the pull-to-refresh container, the code input, the
 * verify button, the voucher list and the empty-state text. bind finds each id as a required view
 * in the source and casts it to the field's declared type. unbind sets all five back to null.
 */
package com.dalvivex.module.self.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallenor.kmpullrefresh.KMPullRefreshView;
import com.dalvivex.R;

public class VoucherAct$$ViewBinder<T extends VoucherAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view at this id must be a KMPullRefreshView, or the cast fails while binding. The string
    // names the field in that error.
    view = (View) finder.findRequiredView(source, R.id.kr_voucher_refresh, "field 'kr_voucher_refresh'");
    target.kr_voucher_refresh = (KMPullRefreshView) finder.castView(view, R.id.kr_voucher_refresh, "field 'kr_voucher_refresh'");
    view = (View) finder.findRequiredView(source, R.id.et_auth_code, "field 'et_auth_code'");
    target.et_auth_code = (EditText) finder.castView(view, R.id.et_auth_code, "field 'et_auth_code'");
    view = (View) finder.findRequiredView(source, R.id.bt_verify, "field 'bt_verify'");
    target.bt_verify = (Button) finder.castView(view, R.id.bt_verify, "field 'bt_verify'");
    view = (View) finder.findRequiredView(source, R.id.lv_voucher, "field 'lv_voucher'");
    target.lv_voucher = (ListView) finder.castView(view, R.id.lv_voucher, "field 'lv_voucher'");
    view = (View) finder.findRequiredView(source, R.id.voucher_nodata, "field 'voucher_nodata'");
    target.voucher_nodata = (TextView) finder.castView(view, R.id.voucher_nodata, "field 'voucher_nodata'");
  }

  @Override public void unbind(T target) {
    target.kr_voucher_refresh = null;
    target.et_auth_code = null;
    target.bt_verify = null;
    target.lv_voucher = null;
    target.voucher_nodata = null;
  }
}
