// Stand-in for the Weibo SDK's SsoHandler (com.sina.weibo.sdk.auth.sso), which no registry serves.
// authorize always succeeds for the stand-in Weibo account (StandInWeiboAccount) with a fresh
// token; the answer reaches the listener on the main thread, as it would once Weibo returns.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.StandInWeiboAccount;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorize(final WeiboAuthListener listener) {
        final Bundle values = new Bundle();
        values.putString("uid", StandInWeiboAccount.UID);
        values.putString("access_token", StandInWeiboAccount.issueToken());
        values.putString("expires_in", String.valueOf(StandInWeiboAccount.EXPIRES_IN));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(values);
            }
        });
    }

    /** authorize answers without a round trip through another activity, so there is nothing to read here. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
