// Stand-in for the QQ SDK's Tencent (com.tencent.tauth), which no registry serves, and for QQ's
// open API behind it. Sign-in always succeeds for one stand-in QQ account (openid
// STAND_IN_OPENID) with a fresh access token; request answers get_simple_userinfo with that
// account's profile; a share to Qzone with a target URL is accepted. Answers reach the listener on
// the main thread, as they would once QQ returns to the app.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.connect.share.QzoneShare;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {

    public static final String STAND_IN_OPENID = "standin_qq_openid_0001";
    public static final String STAND_IN_NICKNAME = "QQ体验用户";
    public static final String STAND_IN_GENDER = "男";
    public static final String STAND_IN_FIGURE_URL = "http://api.shop.example/images/avatar_qq.png";

    private final String appId;
    private String accessToken;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return accessToken != null;
    }

    /** Signs the stand-in account in and answers with its access_token and openid. */
    public void login(Activity activity, String scope, final IUiListener listener) {
        accessToken = "standin_qq_token_" + UUID.randomUUID().toString().replace("-", "");
        final JSONObject values = new JSONObject();
        try {
            values.put("ret", 0);
            values.put("openid", STAND_IN_OPENID);
            values.put("access_token", accessToken);
            values.put("expires_in", 7776000);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(values);
            }
        });
    }

    /** Sign-in answers without a round trip through another activity, so no result is ours. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** QQ's open API: get_simple_userinfo for the signed-in stand-in account. */
    public JSONObject request(String graphPath, Bundle params, String httpMethod) throws JSONException {
        JSONObject result = new JSONObject();
        if (graphPath != null && graphPath.endsWith("/user/get_simple_userinfo")
                && accessToken != null && accessToken.equals(params.getString("access_token"))
                && STAND_IN_OPENID.equals(params.getString("openid"))
                && appId.equals(params.getString("oauth_consumer_key"))) {
            result.put("ret", 0);
            result.put("msg", "");
            result.put("nickname", STAND_IN_NICKNAME);
            result.put("gender", STAND_IN_GENDER);
            result.put("figureurl_qq_1", STAND_IN_FIGURE_URL);
        } else {
            result.put("ret", 100030);
            result.put("msg", "access denied");
        }
        return result;
    }

    public void logout(Context context) {
        accessToken = null;
    }

    /** Accepts a share that names a target URL. */
    public void shareToQzone(Activity activity, Bundle params, final IUiListener listener) {
        final boolean accepted = !TextUtils.isEmpty(params.getString(QzoneShare.SHARE_TO_QQ_TARGET_URL));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (accepted) {
                    JSONObject ok = new JSONObject();
                    try {
                        ok.put("ret", 0);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    listener.onComplete(ok);
                } else {
                    listener.onError(new UiError(-6, "targetUrl is missing", null));
                }
            }
        });
    }
}
