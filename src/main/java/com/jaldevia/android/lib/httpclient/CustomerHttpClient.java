/*
 * Builds Apache HttpClient instances whose timeouts and proxy come from BaseConfigure. The
 * no-argument getter caches one shared client with a 20 second timeout and remembers the proxy it
 * was built with; when BaseConfigure's proxy host or port no longer match, it closes that client
 * and builds a new one. The getter with a timeout builds a new, uncached client on each call.
 */
package com.jaldevia.android.lib.httpclient;

import android.text.TextUtils;

import java.io.Closeable;
import java.io.IOException;

import com.jaldevia.android.lib.config.BaseConfigure;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

/**
 * HttpClient 工厂: 默认的共享客户端, 或指定超时的新客户端
 */
public class CustomerHttpClient {

    /**
     * 默认超时 (毫秒)
     */
    private static final int DEFAULT_TIMEOUT = 20 * 1000;

    private static HttpClient customerHttpClient;

    /**
     * 共享客户端创建时使用的代理
     */
    private static String clientProxyHost;

    private static int clientProxyPort;

    /**
     * Synchronized, so concurrent callers never build two shared clients or close one another's
     * replacement.
     */
    public static synchronized HttpClient getHttpClient() {
        // 代理设置改变后重新创建
        if (customerHttpClient == null || !TextUtils.equals(clientProxyHost, BaseConfigure.proxyHost)
                || clientProxyPort != BaseConfigure.proxyPort) {
            // Closing shuts down the old client's connection pool, since a new client with its own
            // pool replaces it.
            if (customerHttpClient instanceof Closeable) {
                try {
                    ((Closeable) customerHttpClient).close();
                } catch (IOException ignored) {
                }
            }
            clientProxyHost = BaseConfigure.proxyHost;
            clientProxyPort = BaseConfigure.proxyPort;
            customerHttpClient = createHttpClient(DEFAULT_TIMEOUT);
        }
        return customerHttpClient;
    }

    /**
     * Each call returns a separate client with its own pool; nothing here keeps or closes it.
     */
    public static HttpClient getHttpClient(int timeoutMs) {
        return createHttpClient(timeoutMs);
    }

    private static HttpClient createHttpClient(int timeoutMs) {
        // One value covers all three limits: making the connection, waiting for a pooled
        // connection and waiting for data.
        RequestConfig.Builder config = RequestConfig.custom()
                .setConnectTimeout(timeoutMs)
                .setConnectionRequestTimeout(timeoutMs)
                .setSocketTimeout(timeoutMs);
        // The proxy is taken from BaseConfigure at build time, so later changes reach only newly
        // built clients.
        if (BaseConfigure.proxyHost != null) {
            config.setProxy(new HttpHost(BaseConfigure.proxyHost, BaseConfigure.proxyPort));
        }
        return HttpClients.custom()
                .setConnectionManager(new PoolingHttpClientConnectionManager())
                .setDefaultRequestConfig(config.build())
                .build();
    }
}
