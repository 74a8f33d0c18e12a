/*
 * Checks VolleyUtil's post against a local HttpServer with two routes. /echo answers success with
 * data holding the request method, media type and raw body, and /broken answers status 500 with no
 * body. post() sends one keyword form field, records the response or error and the calling thread
 * from whichever callback runs, waits for a result and requires it to have come on the main
 * thread. The tests then check the parsed success response and that the server error reaches
 * loadFailed.
 */
package com.dalvivex.net;

import static com.dalvivex.ServerTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.android.volley.VolleyError;
import com.dalvivex.base.BaseResponse;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Collections;

/**
 * VolleyUtil posts a form, parses the reply into the given class and answers on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class VolleyUtilTest {

    private HttpServer server;
    private String base;
    private Object result;
    private boolean onMainThread;

    @Before
    public void startServer() throws Exception {
        // Port 0 takes any free port; the real one is read back into base once the server starts.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            // Splitting at ";" drops parameters such as the charset, keeping only the media type.
            byte[] reply = ("{\"success\":true,\"data\":\"" + exchange.getRequestMethod() + " " + contentType.split(";")[0]
                    + " " + body.toString("UTF-8") + "\"}").getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.createContext("/broken", exchange -> {
            // A length of -1 sends the 500 with no response body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // Zero means the server stops without waiting for open exchanges.
        server.stop(0);
    }

    private void post(String path) throws Exception {
        VolleyUtil.getInstance().post(null, base + path, Collections.singletonMap("keyword", "茶"), BaseResponse.class,
                new VolleyCallBack<BaseResponse>() {
                    @Override
                    public void loadSucceed(BaseResponse response) {
                        onMainThread = Looper.myLooper() == Looper.getMainLooper();
                        result = response;
                    }

                    @Override
                    public void loadFailed(VolleyError error) {
                        onMainThread = Looper.myLooper() == Looper.getMainLooper();
                        result = error;
                    }
                });
        // Both callbacks set result, so this waits for either outcome; onMainThread is set in the
        // same callback.
        waitFor(() -> result != null);
        assertTrue(onMainThread);
    }

    @Test
    public void aFormPostIsParsedIntoTheGivenClass() throws Exception {
        post("/echo");
        BaseResponse response = (BaseResponse) result;
        assertTrue(response.isSuccess());
        // 茶 is percent-encoded as its UTF-8 bytes; startsWith leaves room for anything after the
        // keyword pair.
        assertTrue(response.getData().startsWith("POST application/x-www-form-urlencoded keyword=%E8%8C%B6"));
    }

    @Test
    public void aServerErrorReachesLoadFailed() throws Exception {
        post("/broken");
        // A 500 reply must reach loadFailed rather than loadSucceed.
        assertTrue(result instanceof VolleyError);
    }
}
