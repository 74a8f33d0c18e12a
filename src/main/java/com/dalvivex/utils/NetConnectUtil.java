/*
 * Reports whether the active network is connected and names its type: "WIFI" for Wi-Fi, otherwise
 * a name from the library lookup for other connections, and the empty string when nothing is
 * connected.
 */
package com.dalvivex.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jaldevia.android.lib.log.L;
import com.jaldevia.android.lib.utils.NetUtil;

/**
 * 网络连接
 */
public class NetConnectUtil {

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * @return 当前网络类型: WIFI, 移动网络的制式 (如 LTE), 无网络时为空
     */
    public static String getCurrentNetType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // If the library lookup throws SecurityException, the platform's own type name, such as
        // "MOBILE", is returned instead.
        try {
            return NetUtil.getNetWorkType(context);
        } catch (SecurityException e) {
            L.e("getCurrentNetType: " + e.getMessage());
            return info.getTypeName();
        }
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null here means there is no default network, which both callers treat as not connected.
        return cm.getActiveNetworkInfo();
    }
}
