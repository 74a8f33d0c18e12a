// Stand-in for the Weibo SDK's WbShareHandler (com.sina.weibo.sdk.share) and Weibo behind it, which
// no registry serves. A share that holds text, a picture or a web page link is accepted; the answer
// reaches the callback on the main thread, as it would once Weibo returns to the app.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    public WbShareHandler(Activity activity) {
    }

    public void shareMessage(WeiboMultiMessage message, final WbShareCallback callback) {
        final boolean accepted = message != null
                && ((message.textObject != null && !TextUtils.isEmpty(message.textObject.text))
                || (message.imageObject != null && message.imageObject.image != null)
                || (message.mediaObject != null && !TextUtils.isEmpty(message.mediaObject.actionUrl)));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (accepted) {
                    callback.onWbShareSuccess();
                } else {
                    callback.onWbShareFail();
                }
            }
        });
    }
}
