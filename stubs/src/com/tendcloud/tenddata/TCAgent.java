// Stand-in for the TalkingData analytics SDK's TCAgent (com.tendcloud.tenddata), which no registry
// serves. It writes each event and page visit to the log instead of sending it.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {

    private static final String TAG = "TCAgent";

    private static String sChannelId;

    public static void init(Context context, String appId, String channelId) {
        sChannelId = channelId;
        Log.i(TAG, "init channel=" + channelId);
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId + " channel=" + sChannelId);
    }

    public static void onEvent(Context context, String eventId, String eventLabel) {
        Log.i(TAG, "event " + eventId + " [" + eventLabel + "] channel=" + sChannelId);
    }

    public static void onPageStart(Context context, String pageName) {
        Log.i(TAG, "page start " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.i(TAG, "page end " + pageName);
    }
}
