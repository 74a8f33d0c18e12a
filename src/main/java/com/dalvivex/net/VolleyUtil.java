/*
 * Sends form-encoded POST requests through one app-wide Volley queue and turns each JSON response
 * into an object of the requested class. post builds a GsonRequest, turns caching off, tags it
 * with the given context when there is one and queues it; Volley then runs parseNetworkResponse on
 * a worker thread and deliverResponse or the error listener on the main thread, which forward to
 * VolleyCallBack. A parse failure reaches the caller through loadFailed, the same as a network
 * failure.
 */
package com.dalvivex.net;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonParseException;
import com.jaldevia.android.lib.log.L;
import com.dalvivex.base.App;
import com.dalvivex.utils.GsonMapper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求: 表单 POST, 返回的 JSON 解析为指定的类, 回调在主线程
 */
public class VolleyUtil {

    private static VolleyUtil volleyUtil;

    private final RequestQueue mRequestQueue;

    private VolleyUtil() {
        // Built once, so every request shares one queue and its worker threads.
        mRequestQueue = Volley.newRequestQueue(App.getContext());
    }

    public static VolleyUtil getInstance() {
        // Double-checked creation: the lock is taken only while no instance exists yet.
        if (volleyUtil == null) {
            synchronized (VolleyUtil.class) {
                if (volleyUtil == null) {
                    volleyUtil = new VolleyUtil();
                }
            }
        }
        return volleyUtil;
    }

    /**
     * @param context  可以为 null, 只用作请求的 tag
     * @param url      请求地址
     * @param params   表单参数
     * @param clazz    返回数据解析的类
     * @param callBack 结果回调 (主线程)
     */
    public <T> void post(Context context, String url, Map<String, String> params, Class<T> clazz,
                         VolleyCallBack<T> callBack) {
        L.d("request url (post): " + url);
        GsonRequest<T> request = new GsonRequest<>(url, params, clazz, callBack);
        // With caching off, every call goes to the server.
        request.setShouldCache(false);
        if (context != null) {
            // The tag lets the queue cancel all requests of that context with cancelAll(context).
            request.setTag(context);
        }
        mRequestQueue.add(request);
    }

    private static class GsonRequest<T> extends Request<T> {

        private final Map<String, String> mParams;
        private final Class<T> mClazz;
        private final VolleyCallBack<T> mCallBack;

        GsonRequest(String url, Map<String, String> params, Class<T> clazz, final VolleyCallBack<T> callBack) {
            // Volley's Request takes the error listener in its constructor, so it is fixed here;
            // it logs and forwards network, HTTP and parse errors to loadFailed.
            super(Method.POST, url, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    L.e("request failed: " + error);
                    callBack.loadFailed(error);
                }
            });
            mParams = new HashMap<>();
            // A null map sends an empty form; for {a=1, b=null} only a=1 is sent.
            if (params != null) {
                // 表单无法表示 null, 值为 null 的参数不发送
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getValue() != null) {
                        mParams.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            mClazz = clazz;
            mCallBack = callBack;
        }

        @Override
        protected Map<String, String> getParams() {
            return mParams;
        }

        @Override
        protected Response<T> parseNetworkResponse(NetworkResponse response) {
            try {
                // Decodes with the charset from the Content-Type header, falling back to UTF-8
                // when none is given.
                String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                L.d("response: " + json);
                // Gson parsing runs on Volley's network thread; the parsed object is only handed
                // to the callback later, on the main thread.
                return Response.success(GsonMapper.getInstance().fromJson(json, mClazz),
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException | JsonParseException e) {
                // A bad charset or malformed JSON becomes a ParseError, which Volley hands to the
                // error listener, so the caller sees it in loadFailed.
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(T response) {
            // Runs on the main thread with the object parsed in parseNetworkResponse.
            mCallBack.loadSucceed(response);
        }
    }
}
