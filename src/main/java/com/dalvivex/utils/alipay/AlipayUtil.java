/*
 * Builds an Alipay order string from the order fields and the fixed partner and seller values,
 * runs the blocking PayTask call on a new background thread, and hands the raw result, parsed into
 * PayResult, to the callback on the main thread. The activity and callback are fixed at
 * construction, and each pay call starts its own thread, so two quick calls run two payments.
 */
package com.dalvivex.utils.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝支付: 在子线程调起支付, 在主线程回调结果
 */
public class AlipayUtil {

    private static final String PARTNER = "YOUR_ALIPAY_PARTNER";
    private static final String SELLER = "YOUR_ALIPAY_SELLER";

    public interface AlipayCallback {
        void payCallback(PayResult result);
    }

    private Activity activity;

    private AlipayCallback callback;

    /**
     * Bound to the main looper so the callback runs on the UI thread whichever thread posts to it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public AlipayUtil(Activity activity, AlipayCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * @param orderNum    商户订单号
     * @param prodName    商品名称
     * @param prodDetail  商品详情
     * @param money       金额 (元)
     * @param notifyUrl   服务器异步通知地址
     * @param showProdUrl 商品展示地址
     */
    public void pay(String orderNum, String prodName, String prodDetail, String money, String notifyUrl,
                    String showProdUrl) {
        final String orderInfo = getOrderInfo(orderNum, prodName, prodDetail, money, notifyUrl, showProdUrl);
        // PayTask.pay blocks until the payment screen finishes, so it must not run on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // true asks the SDK to show its loading indicator while the payment is prepared.
                final String result = alipay.pay(orderInfo, true);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.payCallback(new PayResult(result));
                    }
                });
            }
        }).start();
    }

    private String getOrderInfo(String orderNum, String prodName, String prodDetail, String money,
                                String notifyUrl, String showProdUrl) {
        // Each value is wrapped in double quotes and pairs are joined with '&'; money goes in as
        // given, so it must already be a yuan amount string such as "0.01".
        return "partner=\"" + PARTNER + "\""
                + "&seller_id=\"" + SELLER + "\""
                + "&out_trade_no=\"" + orderNum + "\""
                + "&subject=\"" + prodName + "\""
                + "&body=\"" + prodDetail + "\""
                + "&total_fee=\"" + money + "\""
                + "&notify_url=\"" + notifyUrl + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\""
                + "&show_url=\"" + showProdUrl + "\"";
    }
}
