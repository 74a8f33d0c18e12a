// Stand-in for the Baidu push SDK's PushManager (com.baidu.android.pushservice), which no registry
// serves. startWork binds at once: it hands the app a channel id through the app's own push receiver,
// as a broadcast, the way the push service would after binding.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    private static final String PREFS = "stand_in_push_service";
    private static final String KEY_CHANNEL_ID = "channel_id";

    /**
     * Binds this install to the push service. The channel id is made once per install and kept,
     * so every start hands the app the same id.
     */
    public static void startWork(Context context, int loginType, String apiKey) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String channelId = prefs.getString(KEY_CHANNEL_ID, null);
        if (channelId == null) {
            channelId = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()));
            prefs.edit().putString(KEY_CHANNEL_ID, channelId).apply();
        }
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_METHOD, PushMessageReceiver.METHOD_BIND);
        intent.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 0);
        intent.putExtra(PushMessageReceiver.EXTRA_APP_ID, apiKey);
        intent.putExtra(PushMessageReceiver.EXTRA_USER_ID, channelId);
        intent.putExtra(PushMessageReceiver.EXTRA_CHANNEL_ID, channelId);
        intent.putExtra(PushMessageReceiver.EXTRA_REQUEST_ID, UUID.randomUUID().toString());
        context.sendBroadcast(intent);
    }
}
