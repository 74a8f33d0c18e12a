/*
 * Receives WeChat SDK callbacks and, after a successful login authorization, runs a chain of
 * requests that ends with the user's profile. onCreate and onNewIntent pass the intent to
 * IWXAPI.handleIntent, which calls onResp; onResp logs a status text, starts the chain on success,
 * then finishes the activity. The chain exchanges the code for an access token, stores openid and
 * token in PreferenceHelper, checks the token, then reads both back to request the user info,
 * which is posted on the default EventBus. A failed step shows a short toast and stops the chain.
 */
package com.dalvivex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.jaldevia.android.lib.log.L;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.PreferenceHelper;
import com.dalvivex.utils.T;
import com.dalvivex.utils.share.wx.WeChatDataTool;
import com.dalvivex.utils.share.wx.WeChatLoginRes;
import com.dalvivex.utils.share.wx.WeChatUserInfo;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent rather than the one that started the
        // activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // result only feeds the log line, and only ERR_OK starts the token chain.
        String result = null;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = "\u5fae\u4fe1\u64cd\u4f5c\u6210\u529f";
                getWxResqParams(resp);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "\u5fae\u4fe1\u64cd\u4f5c\u5df2\u53d6\u6d88";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "\u5fae\u4fe1\u64cd\u4f5c\u6388\u6743\u5931\u8d25";
                break;
            default:
                result = "\u5fae\u4fe1\u64cd\u4f5c\u5931\u8d25";
                break;
        }
        L.i(" == " + result);
        // finish runs as soon as getWxResqParams returns; results of the requests come back
        // through the callbacks passed to WeChatDataTool, not through this method.
        finish();
    }

    /**
     * 处理授权后获取相关参数
     * 
     * @param resp
     */
    private void getWxResqParams(BaseResp resp) {
        // Only SendAuth.Resp, the login authorization result, is handled; other response types
        // pass through without action.
        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp authResq = (SendAuth.Resp) resp;
            String code = authResq.code;
            String state = authResq.state;
            String url = authResq.url;
            /**
             * 下面分别判断一下每个参数的是否为空的
             */
            if (TextUtils.isEmpty(code) && TextUtils.isEmpty(state)
                    && TextUtils.isEmpty(url)) {
                T.instance.tShort("获取授权失败");
            }
            else {
                getWXToken(code);
            }
            L.i("code :" + (TextUtils.isEmpty(code) ? code : "***") + "----state :" + state + "----url :" + url);
        }
    }

    /** 获取微信授权access_token **/
    private void getWXToken(String code) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", "YOUR_WECHAT_APP_ID");
        map.put("secret", "YOUR_WECHAT_APP_SECRET");
        map.put("code", code);
        // These are the fields of an OAuth 2.0 authorization-code exchange for an access token.
        map.put("grant_type", "authorization_code");
        WeChatDataTool.getInstance().getWXToken(null, map, new VolleyCallBack<WeChatLoginRes>() {
            @Override
            public void loadSucceed(WeChatLoginRes result) {
                // A loaded response with a non-empty errmsg is treated as a failure, and the
                // message is shown as a toast.
                if (!TextUtils.isEmpty(result.getErrmsg())) {
                    T.instance.tShort(result.getErrmsg());
                }
                else {
                    // Both values must be stored before checkToken, because getUserInfo reads them
                    // back from preferences instead of from this result.
                    PreferenceHelper.putString("wx_openid", result.getOpenid());
                    PreferenceHelper.putString("wx_access_token", result.getAccess_token());
                    checkToken(result);
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                T.instance.tShort("获取授权失败");
            }
        });
    }

    /** 微信检测授权access_token 是否失效 **/
    private void checkToken(WeChatLoginRes result) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("access_token", result.getAccess_token());
        map.put("openid", result.getOpenid());
        WeChatDataTool.getInstance().checkToken(null, map, new VolleyCallBack<WeChatLoginRes>() {
            @Override
            public void loadSucceed(WeChatLoginRes result) {
                // An errcode of 0 means the token was accepted; any other value shows errmsg
                // instead.
                if (result.getErrcode() == 0) {

                    getUserInfo();
                    L.i("微信登陆检测token 返回值" + result.getErrmsg());
                }
                else {
                    T.instance.tShort(result.getErrmsg());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                T.instance.tShort("获取授权失败");
            }
        });

    }

    /** 获取用户信息 **/
    private void getUserInfo() {
        Map<String, String> map = new HashMap<String, String>();
        // Missing preferences fall back to empty strings, which are then sent as they are.
        map.put("access_token", PreferenceHelper.getString("wx_access_token", ""));
        map.put("openid", PreferenceHelper.getString("wx_openid", ""));
        WeChatDataTool.getInstance().getUserinfo(null, map, new VolleyCallBack<WeChatUserInfo>() {
            @Override
            public void loadSucceed(WeChatUserInfo result) {
                if (!TextUtils.isEmpty(result.getErrmsg())) {
                    T.instance.tShort(result.getErrmsg());
                }
                else {
                    L.i("微信getUserinfo 成功 Openid = " + result.getOpenid() + " Unionid = " + result.getUnionid()
                            + " nickname = " + result.getNickname() + " sex = " + result.getSex());
                    // The openid is stored again from the profile, and the WeChatUserInfo is
                    // posted to any EventBus subscriber for that type.
                    PreferenceHelper.putString("wx_openid", result.getOpenid());
                    EventBus.getDefault().post(result);
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                T.instance.tShort("获取授权失败");
            }
        });
    }
}
