// Stand-in for the shop's server (api.shop.example over http and https; also the WeChat OAuth and
// UpYun upload hosts that stubs/hosts maps here). It reads the form POSTs that
// net/RequestUtil builds, checks their signature, answers in BaseResponse's envelope and keeps its
// state in memory, seeded from stubs/server/seed/*.json. Tests and the start command run it through
// com.dalvivex.ServerTestSupport; it is never shipped with the app.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ShopServer {

    /** One endpoint: answers a call with a reply made by {@link #ok} or {@link #fail}. */
    public interface Api {
        JsonObject answer(Call call);
    }

    /** Thrown by an endpoint to refuse a call; the message becomes the reply's {@code data}. */
    public static final class Refused extends RuntimeException {
        public Refused(String message) {
            super(message);
        }
    }

    public static final String HOST = "http://api.shop.example";
    static final File HOME = new File("stubs/server");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String SALT = "YOUR_SIGN_SALT";
    private static final Map<String, Api> APIS = new HashMap<>();
    private static final Map<String, HttpHandler> PLAIN = new TreeMap<>(Collections.reverseOrder());
    private static boolean started;

    private ShopServer() {
    }

    /** Starts the server once per JVM; when the ports are already bound, the running server is used. */
    public static synchronized void ensureRunning() throws Exception {
        if (started) return;
        started = true;
        // One line per area: its XxxApi registers its endpoints; its state lives in its own store
        // class, seeded from seed/AREA.json.
        UserApi.register();
        HomeApi.register();
        CartApi.register();
        ProductApi.register();
        CheckoutApi.register();
        VideoApi.register();
        FileApi.register();
        ServiceApi.register();
        AccountApi.register();
        SearchApi.register();
        ClubApi.register();
        GroupApi.register();
        AddressApi.register();
        OrderApi.register();
        CollectApi.register();

        HttpHandler handler = ShopServer::handle;
        // One thread serves both ports, so endpoints and stores handle one call at a time.
        Executor one = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
            http.createContext("/", handler);
            http.setExecutor(one);
            http.start();
        } catch (BindException e) {
            System.out.println("shop server: port 80 is bound, using the server running there");
        }
        try {
            HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls()));
            https.createContext("/", handler);
            https.setExecutor(one);
            https.start();
        } catch (BindException e) {
            System.out.println("shop server: port 443 is bound, using the server running there");
        }
    }

    /** The key made by the build (pom.xml, keytool) for every host name in stubs/hosts. */
    private static SSLContext tls() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        char[] password = "changeit".toCharArray();
        try (InputStream in = new FileInputStream("target/stubs/server.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    /** Registers a signed shop endpoint under its path, e.g. {@code /api/app/index}. */
    static void api(String path, Api api) {
        APIS.put(path, api);
    }

    /** Registers an unsigned handler for every path that starts with the prefix (files, outside APIs). */
    static void plain(String prefix, HttpHandler handler) {
        PLAIN.put(prefix, handler);
    }

    /** A successful reply with the given payload fields: {@code ok("count", 3)}. */
    public static JsonObject ok(Object... fields) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("data", "");
        for (int i = 0; i < fields.length; i += 2) {
            reply.add((String) fields[i], GSON.toJsonTree(fields[i + 1]));
        }
        return reply;
    }

    /** A successful reply that carries the object's fields (for the beans that extend BaseResponse). */
    static JsonObject okWith(JsonObject fields) {
        JsonObject reply = ok();
        for (String key : fields.keySet()) reply.add(key, fields.get(key));
        return reply;
    }

    /** A refusal with a message that the app shows. */
    public static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.addProperty("data", message);
        return reply;
    }

    /** The page of a list: page 0 holds the first {@code size} items; past the end it is empty. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(page, 0) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** The page of at most size items that follows the one whose key is last (from the first when none is). */
    static List<JsonObject> after(List<JsonObject> items, String key, String last, int size) {
        int from = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).get(key).getAsString().equals(last)) from = i + 1;
        }
        return page(items.subList(from, items.size()), 0, size);
    }

    /** The seed file of an area, stubs/server/seed/AREA.json. */
    static JsonObject seed(String area) {
        try (Reader in = Files.newBufferedReader(new File(HOME, "seed/" + area + ".json").toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Api api = APIS.get(path);
            if (api != null) {
                send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer(api, form(exchange), exchange instanceof HttpsExchange)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            for (Map.Entry<String, HttpHandler> plain : PLAIN.entrySet()) {
                if (path.startsWith(plain.getKey())) {
                    plain.getValue().handle(exchange);
                    return;
                }
            }
            send(exchange, 404, "text/plain; charset=utf-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject answer(Api api, Map<String, String> params, boolean secure) {
        String token = params.get("token");
        // A session token is taken over https only.
        if (token != null && !secure) return fail("请使用安全连接");
        Users.User user = token == null ? null : Users.byToken(token);
        if (!sign(params, token == null ? "" : user == null ? "" : user.secret).equals(params.get("sig"))) {
            return fail("签名错误");
        }
        try {
            return api.answer(new Call(params, user));
        } catch (Refused e) {
            return fail(e.getMessage());
        }
    }

    /** RequestUtil's rule: key=value of every param but sig, sorted by key, cut to 5000 chars, salt, secret. */
    private static String sign(Map<String, String> params, String secret) {
        StringBuilder pairs = new StringBuilder();
        for (Map.Entry<String, String> param : new TreeMap<>(params).entrySet()) {
            if (!param.getKey().equals("sig")) pairs.append(param.getKey()).append('=').append(param.getValue());
        }
        String text = (pairs.length() > 5000 ? pairs.substring(0, 5000) : pairs) + SALT + secret;
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The MD5 of the bytes in lower-case hex. */
    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The query and the application/x-www-form-urlencoded body, UTF-8. */
    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(body);
        }
        String query = exchange.getRequestURI().getRawQuery();
        for (String text : new String[]{query, body.toString(StandardCharsets.UTF_8)}) {
            if (text == null || text.isEmpty()) continue;
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
