// Stand-in for the WeChat SDK's IWXAPI (com.tencent.mm.sdk.openapi), which no registry serves:
// the app's handle on WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Hands a request to WeChat; false if WeChat could not take it. */
    boolean sendReq(BaseReq req);

    /** Reads WeChat's answer out of the intent that started a wxapi activity. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
