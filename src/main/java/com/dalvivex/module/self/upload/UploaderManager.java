/*
 * Uploads a local file through UpYun's form API. A caller first builds the parameter map with
 * fetchFileInfoDictionaryWith, turns it into policy and signature with UpYunUtils, then calls
 * upload, which posts a multipart body on a new thread, reports bytes sent to ProgressListener on
 * that thread and hands the outcome to CompleteListener on the main thread. One shared instance is
 * kept in a static field and replaced when a different bucket is requested.
 */
package com.dalvivex.module.self.upload;

import android.os.Handler;
import android.os.Looper;

import com.jaldevia.android.lib.utils.StringUtils;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;

import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.TreeMap;

/**
 * 又拍云表单上传: 文件以 multipart 表单 (policy, signature, file) 上传到 v0.api.upyun.com/空间名.
 * 上传在子线程进行, 结果在主线程回调.
 */
public class UploaderManager {

    private static final String API_HOST = "http://v0.api.upyun.com/";

    /**
     * 上传授权的有效时间 (秒)
     */
    private static final long EXPIRATION = 30 * 60;

    private static UploaderManager instance;

    private final String bucket;

    /**
     * 超时 (秒)
     */
    private int connectTimeout = 60;
    private int responseTimeout = 60;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UploaderManager(String bucket) {
        this.bucket = bucket;
    }

    /**
     * Keeps one instance at a time: asking for bucket "a", then "b", then "a" again builds three
     * instances, and timeouts set on a replaced instance are not carried over.
     */
    public static synchronized UploaderManager getInstance(String bucket) {
        if (instance == null || !instance.bucket.equals(bucket)) {
            instance = new UploaderManager(bucket);
        }
        return instance;
    }

    /**
     * Value in seconds, multiplied by 1000 when an upload's connection is opened on the worker
     * thread.
     */
    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setResponseTimeout(int responseTimeout) {
        this.responseTimeout = responseTimeout;
    }

    /**
     * 上传参数: 空间名, 保存路径, 授权过期时间, 文件的 md5 与大小
     */
    public Map<String, Object> fetchFileInfoDictionaryWith(File localFile, String savePath) throws IOException {
        // TreeMap keeps the keys sorted, so the JSON built from the map has a stable key order.
        Map<String, Object> paramsMap = new TreeMap<>();
        paramsMap.put("bucket", bucket);
        paramsMap.put("save-key", savePath);
        // Seconds since the epoch plus 1800: a call at 1,000,000,000 s gives 1,000,001,800.
        paramsMap.put("expiration", System.currentTimeMillis() / 1000 + EXPIRATION);
        // Reads the whole file on the caller's thread to hash it; an IOException from the read
        // propagates out of this method.
        paramsMap.put("content-md5", UpYunUtils.md5(localFile));
        paramsMap.put("content-length", localFile.length());
        return paramsMap;
    }

    public void upload(final String policy, final String signature, final File file,
                       final ProgressListener progressListener, final CompleteListener completeListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isComplete = false;
                String result = null;
                String error = null;
                HttpURLConnection connection = null;
                try {
                    HttpEntity entity = MultipartEntityBuilder.create()
                            .addTextBody("policy", policy)
                            .addTextBody("signature", signature)
                            .addBinaryBody("file", file)
                            .build();
                    // Total bytes of the multipart body, used both as the fixed stream length and
                    // as the progress total.
                    final long total = entity.getContentLength();
                    connection = (HttpURLConnection) new URL(API_HOST + bucket).openConnection();
                    connection.setConnectTimeout(connectTimeout * 1000);
                    connection.setReadTimeout(responseTimeout * 1000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    // Fixed-length streaming sends the body without buffering it all in memory,
                    // and needs the exact length before writing.
                    connection.setFixedLengthStreamingMode((int) total);
                    // The content type carries the boundary the builder chose, so it must come
                    // from the same entity that is written.
                    connection.setRequestProperty("Content-Type", entity.getContentType().getValue());
                    // Wraps the connection stream to count bytes; overriding the three-argument
                    // write passes each chunk straight through instead of FilterOutputStream's
                    // byte-by-byte default.
                    OutputStream out = new FilterOutputStream(connection.getOutputStream()) {
                        private long transferred;

                        @Override
                        public void write(byte[] b, int off, int len) throws IOException {
                            out.write(b, off, len);
                            transferred += len;
                            // Called on the upload thread after each chunk with a running total,
                            // e.g. 8192 of 20000 then 16384 of 20000, so any UI work must be moved
                            // to the main thread by the listener.
                            progressListener.transferred(transferred, total);
                        }
                    };
                    entity.writeTo(out);
                    out.close();

                    int code = connection.getResponseCode();
                    // Codes of 400 and above put the body on the error stream, where
                    // getInputStream would throw instead.
                    InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                    String body = in == null ? "" : StringUtils.readStream(in);
                    connection.disconnect();
                    // Only 200 counts as success; any other code, including other 2xx codes,
                    // becomes an error text such as "403 " followed by the body.
                    if (code == HttpURLConnection.HTTP_OK) {
                        isComplete = true;
                        result = body;
                    } else {
                        error = code + " " + body;
                    }
                } catch (IOException e) {
                    // Only IOException is caught here; its text becomes the error handed to the
                    // listener.
                    error = e.toString();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                // Copies into final locals so the anonymous Runnable can capture them.
                final boolean complete = isComplete;
                final String res = result;
                final String err = error;
                // The listener runs on the main looper, after the worker thread has finished its
                // network work.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        completeListener.result(complete, res, err);
                    }
                });
            }
        }).start();
    }
}
