/*
 * Returns the app's version name, the Android release string and a device identifier.
 */
package com.dalvivex.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jaldevia.android.lib.log.L;

/**
 * 系统信息
 */
public class SystemUtil {

    /**
     * @return 应用版本名称
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            L.exception(e);
            return "";
        }
    }

    /**
     * @return 系统版本
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * @return 设备 IMEI, 系统不允许读取时返回 ANDROID_ID
     */
    public static String getIMEI(Context context) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId can throw SecurityException without phone-state permission or return
            // null without telephony; any exception is caught so the fallback below still runs.
            imei = tm.getDeviceId();
        } catch (Exception e) {
            L.e("getIMEI: " + e.getMessage());
        }
        // Falls back to ANDROID_ID when the IMEI is null or empty; the result is still null if
        // that setting is absent.
        if (TextUtils.isEmpty(imei)) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei;
    }
}
