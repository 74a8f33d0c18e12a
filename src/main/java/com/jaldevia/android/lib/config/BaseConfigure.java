/*
 * Holds process-wide settings as public static fields: network flags, an optional HTTP proxy and a
 * shared cached thread pool. The proxy fields are read by CustomerHttpClient each time it builds a
 * client.
 */
package com.jaldevia.android.lib.config;

import android.net.Proxy;

import com.jaldevia.android.lib.log.L;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 公共配置: 网络状态, 代理, 任务线程池
 */
public class BaseConfigure {

    /**
     * 异步任务使用的线程池
     */
    public static final Executor FULL_TASK_EXECUTOR = Executors.newCachedThreadPool();

    /**
     * 当前是否为 WiFi 网络
     */
    public static boolean isWiFi;

    /**
     * 当前是否有网络连接
     */
    public static boolean isConnected = true;

    /**
     * 网络请求使用的代理地址, 为 null 时不使用代理
     */
    public static String proxyHost;

    /**
     * Read together with proxyHost; it has no meaning while proxyHost is null.
     */
    public static int proxyPort;

    public static boolean isDebug() {
        return L.isDebug;
    }

    /**
     * 使用系统默认代理
     */
    @SuppressWarnings("deprecation")
    public static void setProxy() {
        proxyHost = Proxy.getDefaultHost();
        proxyPort = Proxy.getDefaultPort();
    }

    /**
     * A null host makes CustomerHttpClient build clients without a proxy.
     */
    public static void removeProxy() {
        proxyHost = null;
        proxyPort = 0;
    }
}
