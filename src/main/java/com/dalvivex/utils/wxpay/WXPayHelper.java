package com.dalvivex.utils.wxpay;

import android.app.Activity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dalvivex.utils.MD5Util;

import java.util.UUID;

/**
 * 微信支付: 调起微信支付一个订单, 支付结果由 wxapi.WXPayEntryActivity 接收
 */
public class WXPayHelper {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String PARTNER_ID = "YOUR_WECHAT_PARTNER_ID";
    private static final String API_KEY = "YOUR_WECHAT_PAY_KEY";

    public interface IWXPayListener {
        /** 已调起微信, 等待支付结果 */
        void waitWXPay();

        /** 无法调起微信支付 */
        void wxPayConnectFail();
    }

    private IWXAPI api;

    private IWXPayListener listener;

    public WXPayHelper(Activity activity, IWXPayListener listener) {
        this.listener = listener;
        api = WXAPIFactory.createWXAPI(activity, APP_ID, false);
        api.registerApp(APP_ID);
    }

    /**
     * The shop server's order number is what WeChat is asked to pay. The name, amount and notify URL
     * were handed to the shop server with the order, which learns the result through notifyUrl.
     */
    public void pay(String orderNum, String prodName, String money, String notifyUrl) {
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.partnerId = PARTNER_ID;
        req.prepayId = orderNum;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        req.transaction = orderNum;
        // 签名: 参数按名称排序, 末尾加 key
        String signSource = "appid=" + req.appId
                + "&noncestr=" + req.nonceStr
                + "&package=" + req.packageValue
                + "&partnerid=" + req.partnerId
                + "&prepayid=" + req.prepayId
                + "&timestamp=" + req.timeStamp
                + "&key=" + API_KEY;
        req.sign = MD5Util.getMD5String(signSource).toUpperCase();
        if (api.isWXAppInstalled() && api.sendReq(req)) {
            listener.waitWXPay();
        } else {
            listener.wxPayConnectFail();
        }
    }
}
