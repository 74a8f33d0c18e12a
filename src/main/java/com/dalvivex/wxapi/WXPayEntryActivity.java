/*
 * Turns a WeChat payment response into the app's payment status and opens the result screen.
 * onCreate and onNewIntent pass the incoming intent to the WeChat API object, which calls back
 * onResp. onResp maps the error code, posts the status on the EventBus, starts
 * AccountCenterPayResultAct with the status and the order values held in GlobalVariable, and
 * finishes this activity.
 */
package com.dalvivex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jaldevia.android.lib.log.L;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dalvivex.config.GlobalVariable;
import com.dalvivex.module.home.activity.AccountCenterPayResultAct;
import com.dalvivex.module.home.domain.PayStatusRes;

import de.greenrobot.event.EventBus;

/**
 * 微信支付结果: 打开支付结果页面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The handler passed here is this activity, so handleIntent calls onReq or onResp for a
        // request or response carried by the intent.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent matches the intent just handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The same status codes as an Alipay result, so the result screen reads both alike.
        String payStatus;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                payStatus = "9000";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                payStatus = "6001";
                break;
            // Any code other than success or user cancel, including errors and denied
            // authorisation, is reported with the same failure status.
            default:
                payStatus = "4000";
                break;
        }
        L.i("微信支付结果 errCode = " + resp.errCode);
        PayStatusRes payStatusRes = new PayStatusRes(payStatus, 3);
        // Closes the checkout screen if it is still open.
        EventBus.getDefault().post(payStatusRes);

        Intent intent = new Intent(this, AccountCenterPayResultAct.class);
        intent.putExtra("PayStatusRes", payStatusRes);
        intent.putExtra("account_center_volume", GlobalVariable.isVolume);
        intent.putExtra("order_code", GlobalVariable.orderNum);
        startActivity(intent);
        // The activity sets no content view, so it closes at once and does not stay in the back
        // stack under the result screen.
        finish();
    }
}
