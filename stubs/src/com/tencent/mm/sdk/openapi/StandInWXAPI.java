// Stand-in for WeChat itself, behind the WeChat SDK's IWXAPI (com.tencent.mm.sdk.openapi), which no
// registry serves. It answers each request as WeChat would, by starting the app's
// <package>.wxapi.WXEntryActivity (sign-in, share) or <package>.wxapi.WXPayEntryActivity (pay)
// with the answer in the intent, where handleIntent reads it back:
//   sign-in (SendAuth.Req): always granted for the one stand-in account, with a fresh code;
//   share (SendMessageToWX.Req): accepted;
//   pay (PayReq): cancelled by the user, unless a test has called answerPayWith; before a paid
//   answer it tells the shop's notify URL (the one the shop's merchant account gives WeChat pay)
//   that the order (out_trade_no, the PayReq's transaction) is paid, as WeChat pay's server does.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class StandInWXAPI implements IWXAPI {

    /** The extra that carries WeChat's answer. */
    public static final String EXTRA_RESP = "stand_in_wx_resp";

    /** The start of every sign-in code the stand-in hands out. */
    public static final String CODE_PREFIX = "standin_wx_code_";

    private static final String SHOP_NOTIFY_URL = "http://api.shop.example/pay/notify";

    private static int sPayAnswer = BaseResp.ErrCode.ERR_USER_CANCEL;

    private final Context context;
    private final String appId;

    StandInWXAPI(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    /** For tests only: the errCode the next payments answer with (ERR_OK means paid). */
    public static void answerPayWith(int errCode) {
        sPayAnswer = errCode;
    }

    @Override
    public boolean registerApp(String appId) {
        return appId != null && appId.equals(this.appId);
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        BaseResp resp;
        String entry;
        if (req instanceof SendAuth.Req) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.errCode = BaseResp.ErrCode.ERR_OK;
            auth.code = CODE_PREFIX + UUID.randomUUID().toString().replace("-", "");
            auth.state = ((SendAuth.Req) req).state;
            resp = auth;
            entry = ".wxapi.WXEntryActivity";
        } else if (req instanceof SendMessageToWX.Req) {
            resp = new SendMessageToWX.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            entry = ".wxapi.WXEntryActivity";
        } else if (req instanceof PayReq) {
            resp = new PayResp();
            resp.errCode = sPayAnswer;
            entry = ".wxapi.WXPayEntryActivity";
        } else {
            return false;
        }
        String pkg = context.getPackageName();
        final Intent intent = new Intent();
        intent.setClassName(pkg, pkg + entry);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_RESP, resp);
        if (resp instanceof PayResp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            final String orderNum = req.transaction;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    notifyPaid(orderNum);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            runningApplication().startActivity(intent);
                        }
                    });
                }
            }).start();
        } else {
            runningApplication().startActivity(intent);
        }
        return true;
    }

    private static void notifyPaid(String orderNum) {
        try {
            HttpURLConnection post = (HttpURLConnection) new URL(SHOP_NOTIFY_URL).openConnection();
            post.setDoOutput(true);
            try (OutputStream out = post.getOutputStream()) {
                out.write(("out_trade_no=" + orderNum + "&result_code=SUCCESS").getBytes(StandardCharsets.UTF_8));
            }
            post.getResponseCode();
        } catch (Exception e) {
            throw new IllegalStateException("the shop's notify URL did not answer", e);
        }
    }

    /**
     * WeChat answers from its own process, not through the context that asked (an app may keep an
     * IWXAPI made with a screen that is gone by now): the answer goes through the running
     * application.
     */
    private Context runningApplication() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app != null ? app : context;
        } catch (Exception e) {
            return context;
        }
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Serializable resp = intent == null ? null : intent.getSerializableExtra(EXTRA_RESP);
        if (resp instanceof BaseResp) {
            handler.onResp((BaseResp) resp);
            return true;
        }
        return false;
    }
}
