/*
 * Shows the delivery tracking of one order, identified by the order_code intent extra. initViews
 * requests the tracking data once through SelfDataTool. On success, the response's Logistics
 * object fills a header with the waybill number and source, and its data list feeds the ListView
 * through LogisticsDetailsAdapter.
 */
package com.dalvivex.module.self.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.jaldevia.android.lib.log.L;
import com.dalvivex.R;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.module.self.adapter.LogisticsDetailsAdapter;
import com.dalvivex.module.self.domain.Logistics;
import com.dalvivex.module.self.domain.LogisticsRes;
import com.dalvivex.module.self.factory.SelfDataTool;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.T;

public class LogisticsDetailsAct extends BaseActivity {

    /**
     * These two views are not bound by ButterKnife because they live in the header layout inflated
     * at runtime, so initHeader looks them up itself.
     */
    TextView tv_ld_waybill_num; // 运单号
    TextView tv_ld_info_from; // 轨迹来源

    @Bind(R.id.lv_logistics_details)
    ListView lv_logistics_details;

    private LogisticsDetailsAdapter mAdapter;

    private Logistics mLogistics;

    @Override
    protected void initBeforeSetContentView(Bundle savedInstanceState) {
        super.initBeforeSetContentView(savedInstanceState);
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_logistics_details;
    }

    @Override
    protected void initViews() {
        showTitleLeftBtn();
        setTitleMiddleText("物流详情");

        // A missing extra yields null, which is passed to the request unchanged.
        String orderCode = getIntent().getStringExtra("order_code");

        getData(this, orderCode);
    }

    //获取物流轨迹
    private void getData(Context context, String orderCode) {
        SelfDataTool.getInstance().getDelivery(context, orderCode, new VolleyCallBack<LogisticsRes>() {
            @Override
            public void loadSucceed(LogisticsRes result) {
                if (result != null) {
                    // initHeader runs before fillData, so the header is added before the adapter
                    // is set, an order that older ListView versions require.
                    if (result.isSuccess()) {
                        mLogistics = result.getLogistics();
                        initHeader();
                        fillData();
                    } else {
                        T.instance.tShort(result.getData());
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

    private void initHeader() {
        View header = View.inflate(this,R.layout.item_logistics_details_header, null);

        tv_ld_waybill_num = (TextView) header.findViewById(R.id.tv_ld_waybill_num);
        tv_ld_info_from = (TextView) header.findViewById(R.id.tv_ld_info_from);
        tv_ld_waybill_num.setText(mLogistics.getNu()); //运单号
        tv_ld_info_from.setText(mLogistics.getCom()); //轨迹来源

        lv_logistics_details.addHeaderView(header);

    }

    private void fillData() {
        // The adapter is created on the first fill. Later calls only notify the existing adapter
        // and do not pass it the new mLogistics data.
        if (mAdapter == null) {
            mAdapter = new LogisticsDetailsAdapter(this, mLogistics.getData());
            lv_logistics_details.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }
}
