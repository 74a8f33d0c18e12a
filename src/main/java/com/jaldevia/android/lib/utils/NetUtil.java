/*
 * Network helpers: read the device's IP addresses, map the telephony network type and subscriber
 * prefix to short names, test WiFi state, and record connectivity in BaseConfigure. setNetState is
 * the path ConnectionChangeReceiver drives on each connectivity broadcast; it updates
 * BaseConfigure's shared isConnected and isWiFi fields, sets or removes the proxy, and shows
 * toasts.
 */
package com.jaldevia.android.lib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.jaldevia.android.lib.config.BaseConfigure;
import com.jaldevia.android.lib.log.L;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 网络工具类
 */
public class NetUtil {

    /**
     * Subscriber-id prefixes tested with startsWith in getClecs; the first matching branch decides
     * which operator code replaces the id.
     */
    private static final String _46000 = "46000";
    private static final String _46001 = "46001";
    private static final String _46002 = "46002";
    private static final String _46003 = "46003";
    private static final String _460003 = "460003";

    private static final String CMCC = "CMCC";
    private static final String CHU = "CHU";
    private static final String CHA = "CHA";

    /**
     * Names returned by getNetWorkType for the TelephonyManager network type constants.
     */
    private static final String NETWORK_TYPE_UNKNOWN = "UNKNOWN";
    private static final String NETWORK_TYPE_GPRS = "GPRS";
    private static final String NETWORK_TYPE_EDGE = "EDGE";
    private static final String NETWORK_TYPE_UMTS = "UMTS";
    private static final String NETWORK_TYPE_CDMA = "CDMA";
    private static final String NETWORK_TYPE_EVDO_0 = "EVDO_0";
    private static final String NETWORK_TYPE_EVDO_A = "EVDO_A";
    private static final String NETWORK_TYPE_1xRTT = "1xRTT";
    private static final String NETWORK_TYPE_HSDPA = "HSDPA";
    private static final String NETWORK_TYPE_HSUPA = "HSUPA";
    private static final String NETWORK_TYPE_HSPA = "HSPA";
    private static final String NETWORK_TYPE_IDEN = "IDEN";
    private static final String NETWORK_TYPE_EVDO_B = "EVDO_B";
    private static final String NETWORK_TYPE_LTE = "LTE";
    private static final String NETWORK_TYPE_EHRPD = "EHRPD";
    private static final String NETWORK_TYPE_HSPAP = "HSPAP";

    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            L.exception(ex);
        }
        return "0.0.0.0";
    }

    /**
     * WifiInfo reports the address as an int, converted by intToIp.
     */
    public static String getWifiIpAddress(WifiManager wifiManager) {
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return intToIp(wifiInfo.getIpAddress());
    }

    /**
     * 设置网络状态
     *
     * @param cm
     * @param context
     */
    public static void setNetState(ConnectivityManager cm, Context context) {
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        String type = null;
        if (networkInfo != null && networkInfo.isConnected()) {
            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    type = "Mobile";
                    BaseConfigure.isWiFi = false;
                    String proxyIP = Proxy.getDefaultHost();
                    if (!TextUtils.isEmpty(proxyIP)) {
                        if (BaseConfigure.isDebug()) {
                            Toast.makeText(context, "您当前正在使用代理上网.", Toast.LENGTH_SHORT).show();
                        }
                        //设置代理
                        BaseConfigure.setProxy();
                    }
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    type = "WiFi";
                    BaseConfigure.isWiFi = true;
                    //移除代理
                    BaseConfigure.removeProxy();
                    break;
                default:
                    break;
            }

            // Debug-only toast with the type, which stays null for types other than mobile and
            // WiFi, and the first non-loopback local address.
            if (BaseConfigure.isDebug()) {
                Toast.makeText(context, "网络类型:" + type + " (" + getLocalIpAddress() + ")", Toast.LENGTH_SHORT).show();
            }
            BaseConfigure.isConnected = true;
        } else {
            BaseConfigure.isConnected = false;
            L.e("networkInfo == null");
            Toast.makeText(context, "温馨提示：网络已断开!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取网络连接类型
     *
     * @param mContext
     * @return
     */
    public static String getNetWorkType(Context mContext) {
        String strNetworkType = "";
        TelephonyManager telManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        switch (telManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
                strNetworkType = NETWORK_TYPE_GPRS;
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                strNetworkType = NETWORK_TYPE_EDGE;
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                strNetworkType = NETWORK_TYPE_UMTS;
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                strNetworkType = NETWORK_TYPE_HSDPA;
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                strNetworkType = NETWORK_TYPE_HSUPA;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                strNetworkType = NETWORK_TYPE_HSPA;
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                strNetworkType = NETWORK_TYPE_CDMA;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                strNetworkType = NETWORK_TYPE_EVDO_0;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                strNetworkType = NETWORK_TYPE_EVDO_A;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                strNetworkType = NETWORK_TYPE_EVDO_B;
                break;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                strNetworkType = NETWORK_TYPE_1xRTT;
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                strNetworkType = NETWORK_TYPE_IDEN;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                strNetworkType = NETWORK_TYPE_LTE;
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                strNetworkType = NETWORK_TYPE_EHRPD;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                strNetworkType = NETWORK_TYPE_HSPAP;
                break;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                strNetworkType = NETWORK_TYPE_UNKNOWN;
                break;
            default:
                // A code with no case here comes back as its decimal text, e.g. value 18 gives
                // "18", so callers can receive a number string.
                strNetworkType = String.valueOf(telManager.getNetworkType());
                break;
        }
        return strNetworkType;
    }

    /**
     * 获取运营商
     * CMCC：中国移动
     * CHU：中国联通
     * CHA：中国电信
     *
     * @param context
     * @return
     */
    public static String getClecs(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        String IMSI = telephonyManager.getSubscriberId();
        if (IMSI != null) {
            if (IMSI.startsWith(_46000) || IMSI.startsWith(_46002)) {
                IMSI = CMCC;
            } else if (IMSI.startsWith(_46001)) {
                IMSI = CHU;
            } else if (IMSI.startsWith(_46003) || IMSI.startsWith(_460003)) {
                IMSI = CHA;
            }
        }
        return IMSI;
    }

    /**
     * WIFI 是否在连接中
     *
     * @param context
     * @return
     */
    public static boolean isWifiConnect(Context context) {
        ConnectivityManager conMan = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State wifi = conMan.getNetworkInfo(
                ConnectivityManager.TYPE_WIFI).getState();
        return wifi == NetworkInfo.State.CONNECTED;
    }


    @SuppressLint("DefaultLocale")
    private static String intToIp(int i) {
        return String.format("%d.%d.%d.%d", (i & 0xff), (i >> 8 & 0xff), (i >> 16 & 0xff), (i >> 24 & 0xff)
        );
    }
}
