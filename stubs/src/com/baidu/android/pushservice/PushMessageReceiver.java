// Stand-in for the Baidu push SDK's PushMessageReceiver (com.baidu.android.pushservice), which no
// registry serves. The app's receiver extends it; it turns the push service's broadcasts into
// onBind and onMessage calls. A push message is a broadcast to the app's package:
//   action com.baidu.android.pushservice.action.MESSAGE, extra "message_string" = the payload
//   (JSON), optional extra "custom_content" (String).
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    /** A pushed message. */
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    /** The answer to a call on PushManager (here: the bind of startWork). */
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";

    public static final String EXTRA_MESSAGE = "message_string";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";
    public static final String EXTRA_METHOD = "method";
    public static final String EXTRA_ERROR_CODE = "error_code";
    public static final String EXTRA_APP_ID = "app_id";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_REQUEST_ID = "request_id";
    public static final String METHOD_BIND = "method_bind";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_MESSAGE.equals(action)) {
            onMessage(context, intent.getStringExtra(EXTRA_MESSAGE), intent.getStringExtra(EXTRA_CUSTOM_CONTENT));
        } else if (ACTION_RECEIVE.equals(action) && METHOD_BIND.equals(intent.getStringExtra(EXTRA_METHOD))) {
            onBind(context, intent.getIntExtra(EXTRA_ERROR_CODE, 0), intent.getStringExtra(EXTRA_APP_ID),
                    intent.getStringExtra(EXTRA_USER_ID), intent.getStringExtra(EXTRA_CHANNEL_ID),
                    intent.getStringExtra(EXTRA_REQUEST_ID));
        }
    }

    /** The result of PushManager.startWork; errorCode 0 means bound. */
    public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId,
                                String requestId);

    /** A pushed message: its payload and its optional custom content. */
    public abstract void onMessage(Context context, String message, String customContentString);
}
