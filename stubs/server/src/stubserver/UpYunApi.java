// Stand-in for UpYun's form upload API (v0.api.upyun.com, mapped here by stubs/hosts) as the app's
// UploaderManager and UpYunUtils use it. POST /BUCKET, multipart/form-data with policy (the JSON
// policy in base64: bucket, save-key, expiration in epoch seconds, content-md5, content-length),
// signature (md5 of policy + "&" + the form API secret) and file: the signature and the policy are
// checked, the file is stored under save-key and the answer is {code, message, url, path} with the
// path (what UpanYunResult reads). GET /BUCKET/PATH serves a stored file back; url(PATH) is its URL.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class UpYunApi {

    private static final JsonObject SEED = ShopServer.seed("account").getAsJsonObject("upyun");
    private static final String BUCKET = SEED.get("bucket").getAsString();
    private static final Map<String, byte[]> FILES = new HashMap<>();

    private UpYunApi() {
    }

    static void register() {
        ShopServer.plain("/" + BUCKET, exchange -> {
            String path = exchange.getRequestURI().getPath().substring(BUCKET.length() + 1);
            if (path.isEmpty() || path.equals("/")) {
                upload(exchange);
            } else if (FILES.containsKey(path)) {
                String type = URLConnection.guessContentTypeFromName(path);
                ShopServer.send(exchange, 200, type == null ? "application/octet-stream" : type, FILES.get(path));
            } else {
                ShopServer.send(exchange, 404, "text/plain", new byte[0]);
            }
        });
    }

    /** The URL of a stored file, or null when nothing was uploaded to the path. */
    static String url(String path) {
        return FILES.containsKey(path) ? "http://v0.api.upyun.com/" + BUCKET + path : null;
    }

    private static void upload(HttpExchange exchange) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, byte[]> form = parts(exchange.getRequestBody().readAllBytes(), type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        String policy = text(form.get("policy"));
        byte[] file = form.get("file");
        int code = 200;
        String message = "ok";
        String saveKey = null;
        if (policy == null || file == null) {
            code = 400;
            message = "policy and file are required";
        } else if (!ShopServer.md5((policy + "&" + SEED.get("formApiSecret").getAsString()).getBytes(StandardCharsets.UTF_8)).equals(text(form.get("signature")))) {
            code = 401;
            message = "form signature error";
        } else {
            JsonObject rules = JsonParser.parseString(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8)).getAsJsonObject();
            saveKey = rules.has("save-key") ? rules.get("save-key").getAsString() : null;
            if (!rules.has("bucket") || !BUCKET.equals(rules.get("bucket").getAsString())) {
                code = 403;
                message = "bucket not match";
            } else if (!rules.has("expiration") || rules.get("expiration").getAsLong() < System.currentTimeMillis() / 1000) {
                code = 403;
                message = "policy expired";
            } else if (saveKey == null || !saveKey.startsWith("/")) {
                code = 400;
                message = "save-key is required";
            } else if (rules.has("content-md5") && !rules.get("content-md5").getAsString().equals(ShopServer.md5(file))
                    || rules.has("content-length") && rules.get("content-length").getAsLong() != file.length) {
                code = 400;
                message = "file does not match the policy";
            } else {
                FILES.put(saveKey, file);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        if (code == 200) {
            reply.addProperty("url", saveKey);
            reply.addProperty("path", saveKey);
            reply.addProperty("time", System.currentTimeMillis() / 1000);
        }
        ShopServer.send(exchange, code, "application/json; charset=utf-8", ShopServer.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** The named parts of a multipart/form-data body (bytes kept as they are through ISO-8859-1). */
    private static Map<String, byte[]> parts(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (name.find() && part.endsWith("\r\n")) {
                parts.put(name.group(1), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    private static String text(byte[] value) {
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }
}
