/*
 * Voucher picker that returns a result to the screen that opened it. The list comes from the
 * intent, or from SelfDataTool when none was passed, and a header pull reloads it. A code typed
 * into the input can be verified, and a found voucher is added at the top of the list. Tapping an
 * item returns it only if it is valid and its use amount does not exceed the product price. finish
 * also returns RESULT_OK with the current list, but with no chosen voucher.
 */
package com.dalvivex.module.self.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.tallenor.kmpullrefresh.KMPullRefreshVIewHolder;
import com.tallenor.kmpullrefresh.KMPullRefreshView;
import com.jaldevia.android.lib.log.L;
import com.dalvivex.R;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.module.self.adapter.VoucherAdapter;
import com.dalvivex.module.self.domain.ValidateVoucher;
import com.dalvivex.module.self.domain.Voucher;
import com.dalvivex.module.self.domain.VoucherList;
import com.dalvivex.module.self.factory.SelfDataTool;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.T;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物代金券
 */
public class VoucherAct extends BaseActivity implements KMPullRefreshView.OnHeaderRefreshListener, AdapterView.OnItemClickListener {


    @Bind(R.id.kr_voucher_refresh)
    KMPullRefreshView kr_voucher_refresh;
    @Bind(R.id.et_auth_code)
    EditText et_auth_code;
    @Bind(R.id.bt_verify)
    Button bt_verify;
    @Bind(R.id.lv_voucher)
    ListView lv_voucher;
    @Bind(R.id.voucher_nodata)
    TextView voucher_nodata;


    private VoucherAdapter voucherAdapter;// 适配器
    /**
     * The adapter is built with this list, and fillData later only notifies the adapter. So once
     * the adapter exists, the list is changed in place rather than replaced.
     */
    private List<Voucher> voucherList;// 数据集合
    /**
     * Taken from the intent, or 0 if absent. With 0, only vouchers whose use amount is 0 or less
     * can be chosen.
     */
    private float mProdPrice;// 商品价格

    @Override
    protected boolean isJumpToLogin() {
        return true;
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_voucher;
    }

    @Override
    protected void initViews() {
        initTitle();
        voucherList = (List<Voucher>) getIntent().getSerializableExtra("voucher_list_key");
        mProdPrice = getIntent().getFloatExtra("prod_price_key", 0);

        kr_voucher_refresh.setOnHeaderRefreshListener(this);
        kr_voucher_refresh.enableFooterRefresh(false);
        kr_voucher_refresh.enableHeaderRefresh(true);
        kr_voucher_refresh.setRefreshViewHolder(new KMPullRefreshVIewHolder(this));
        // 优先使用上个页面传过来的数据,没有时再从网络拉取
        if (voucherList != null) {
            // The item click listener is set only on this branch, when a list came with the
            // intent.
            lv_voucher.setOnItemClickListener(this);
            fillData(voucherList);
        } else {
            // Without a list from the intent, the first fill and the adapter's creation happen
            // when this request returns.
            getData(this);
        }
        lv_voucher.setDivider(null);
        initClick();
    }

    private void initClick() {
        bt_verify.setOnClickListener(this);
    }

    private void initTitle() {
        showTitleLeftBtn();
        setTitleMiddleText("代金券");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_verify:
                // Not trimmed. An empty input sends nothing, but a code of only spaces passes the
                // check.
                String authCode = et_auth_code.getText().toString();
                if (!TextUtils.isEmpty(authCode)) {
                    requestAuthCode(this, authCode);
                }
                break;
        }
    }

    private void requestAuthCode(Context context, String authCode) {
        SelfDataTool.getInstance().getAuthcode(context, authCode, new VolleyCallBack<ValidateVoucher>() {
            @Override
            public void loadSucceed(ValidateVoucher result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        // The input is cleared on any successful response, even when no voucher is
                        // found.
                        et_auth_code.setText("");// 成功后清空验证码
                        if (result.getVoucher() == null) {
                            T.instance.customT(VoucherAct.this, "未找到", null);
                        } else {
                            T.instance.customT(VoucherAct.this, "验证成功", "已添至代金券列表");
                            // The list is created if nothing has been loaded yet, and the voucher
                            // goes in at index 0. After this add it has at least one item, so the
                            // branch below shows the list.
                            if (voucherList == null) voucherList = new ArrayList<>();
                            voucherList.add(0, result.getVoucher());

                            // 处理数据为空时的界面显示
                            if (voucherList == null || voucherList.size() == 0) {
                                voucher_nodata.setVisibility(View.VISIBLE);// 显示无数据界面
                                lv_voucher.setVisibility(View.GONE);// 隐藏listview
                            } else {
                                voucher_nodata.setVisibility(View.GONE);
                                lv_voucher.setVisibility(View.VISIBLE);
                            }
                            L.d("voucherY" + voucherList.size());
                            fillData(voucherList);
                        }
                    } else {
                        T.instance.customT(VoucherAct.this, result.getData(), "请查看券码");
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                L.e(error.toString());
                T.instance.tShort("请求失败,请检查网络");
            }
        });

    }

    /**
     * 获取数据
     */
    private void getData(Context context) {

        SelfDataTool.getInstance().getVoucherList(context, new VolleyCallBack<VoucherList>() {
            @Override
            public void loadSucceed(VoucherList result) {
                if (result != null) {
                    kr_voucher_refresh.onRefreshComplete();
                    if (result.isSuccess()) {
                        // With no list yet, the response's own list object is adopted, or an empty
                        // one if it is missing. Otherwise the existing list is cleared and
                        // refilled in place, so the adapter that holds it sees the change.
                        if (voucherList == null) {
                            voucherList = result.getVoucherList();
                            if (voucherList == null) voucherList = new ArrayList<>();
                        } else {
                            // 清空集合后重新填充
                            voucherList.clear();
                            if (result.getVoucherList() != null) voucherList.addAll(result.getVoucherList());
                        }

                        // 处理数据为空时的界面显示
                        if (result.getVoucherList() == null || result.getVoucherList().size() == 0) {
                            voucher_nodata.setVisibility(View.VISIBLE);// 显示无数据界面
                            lv_voucher.setVisibility(View.GONE);// 隐藏listview
                        } else {
                            voucher_nodata.setVisibility(View.GONE);
                            lv_voucher.setVisibility(View.VISIBLE);
                        }
                        fillData(voucherList);
                    } else {
                        T.instance.tShort(result.getData());
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                kr_voucher_refresh.onRefreshComplete();
                L.e(error.toString());
                T.instance.tShort("请求失败,请检查网络");
            }
        });
    }

    /**
     * 填充数据
     */
    private void fillData(List<Voucher> mVoucherList) {
        L.d("voucherD" + mVoucherList.size());
        // The adapter is created once, with the first list it receives. Later calls ignore their
        // argument and only call notifyDataSetChanged.
        if (voucherAdapter == null) {
            L.d("voucherDN" + mVoucherList.size());
            voucherAdapter = new VoucherAdapter(VoucherAct.this, mVoucherList);
            lv_voucher.setAdapter(voucherAdapter);
        } else {
            voucherAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onHeaderRefresh(KMPullRefreshView view) {
        getData(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions include header views, so the header count is subtracted to index voucherList.
        // With one header, position 3 maps to voucher 2, and the header itself maps to -1, which
        // is ignored.
        int headerCnt = lv_voucher.getHeaderViewsCount();
        int realPos = position - headerCnt;
        if (realPos >= 0)
            preFinish(realPos);
    }

    /**
     * 关闭界面
     */
    private void preFinish(int position) {
        // A position of -1 means no selection and comes from finish. Any other value must be a
        // valid index into voucherList.
        Intent intent = new Intent();
        if (position != -1) {
            //把选中的代金券传递回去
            Voucher voucher = voucherList.get(position);
            // With a price of 50, a valid voucher of 50 can be chosen but one of 60 cannot. An
            // ineligible tap returns without setting a result or closing the screen.
            if (voucher.getUseAmount() <= mProdPrice && voucher.isValid()) {
                //只有使用金额不超过商品价格且有效的代金券才能选择
                intent.putExtra("voucher_key", voucher);
            } else {
                return;
            }
        }
        intent.putExtra("voucher_list_key", (Serializable) voucherList);
        setResult(RESULT_OK, intent);
        // Calls the base finish directly, because this class's finish calls preFinish and would
        // come back here.
        super.finish();
    }

    @Override
    public void finish() {
        preFinish(-1);
    }
}
