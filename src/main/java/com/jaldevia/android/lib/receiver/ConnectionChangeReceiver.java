/*
 * Broadcast receiver that passes the connectivity service and context to NetUtil.setNetState,
 * which updates shared connection flags and shows toasts; the service is looked up once per
 * receiver instance.
 */
package com.jaldevia.android.lib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.jaldevia.android.lib.utils.NetUtil;

/**
 * 接收网络状态变化
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

    private ConnectivityManager cm;

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (cm == null)
            cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetUtil.setNetState(cm, context);
    }
}
