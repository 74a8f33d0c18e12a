// Stand-in for WeChat's OAuth API (api.weixin.qq.com, mapped here by stubs/hosts) as the app's
// WeChatDataTool calls it: form POSTs to /sns/oauth2/access_token, /sns/auth and /sns/userinfo. A
// code that the app's WeChat stand-in handed out (it starts with codePrefix) is good once and signs
// in the one WeChat account of seed/account.json; its access token lasts two hours.
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Spent codes and live tokens are held only in in-memory maps, so a token issued before a restart
 * then fails check with 40001.
 */
final class WeChatApi {

    private static final JsonObject SEED = ShopServer.seed("account").getAsJsonObject("wechat");
    private static final long TOKEN_LIFE = 7200;
    private static final Set<String> USED_CODES = new HashSet<>();
    private static final Map<String, Long> TOKEN_ENDS = new HashMap<>();

    private WeChatApi() {
    }

    static void register() {
        ShopServer.plain("/sns/", exchange -> {
            Map<String, String> form = ShopServer.form(exchange);
            String path = exchange.getRequestURI().getPath();
            JsonObject reply = path.equals("/sns/oauth2/access_token") ? token(form)
                    : path.equals("/sns/auth") ? auth(form)
                    : path.equals("/sns/userinfo") ? userInfo(form)
                    : error(40066, "invalid url");
            ShopServer.send(exchange, 200, "application/json; charset=utf-8",
                    ShopServer.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        });
    }

    private static JsonObject token(Map<String, String> form) {
        if (!seed("appid").equals(form.get("appid"))) return error(40013, "invalid appid");
        if (!seed("secret").equals(form.get("secret"))) return error(40125, "invalid appsecret");
        if (!"authorization_code".equals(form.get("grant_type"))) return error(40002, "invalid grant_type");
        String code = form.get("code");
        if (code == null || !code.startsWith(seed("codePrefix")) || !USED_CODES.add(code)) return error(40029, "invalid code");
        String token = "standin_wx_token_" + UUID.randomUUID().toString().replace("-", "");
        TOKEN_ENDS.put(token, System.currentTimeMillis() + TOKEN_LIFE * 1000);
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", token);
        reply.addProperty("expires_in", TOKEN_LIFE);
        reply.addProperty("openid", seed("openid"));
        reply.addProperty("scope", "snsapi_userinfo");
        // WeChat's reply here also carries a refresh_token; this reply has none.
        reply.addProperty("unionid", seed("unionid"));
        return reply;
    }

    private static JsonObject auth(Map<String, String> form) {
        JsonObject refused = check(form);
        return refused != null ? refused : error(0, "ok");
    }

    private static JsonObject userInfo(Map<String, String> form) {
        JsonObject refused = check(form);
        if (refused != null) return refused;
        JsonObject reply = new JsonObject();
        // Only these five fields come back, while WeChat's userinfo also gives province, city,
        // country and privilege.
        for (String key : new String[]{"openid", "nickname", "sex", "headimgurl", "unionid"}) reply.add(key, SEED.get(key));
        return reply;
    }

    /** null when the access token is live and the openid is its account's, else WeChat's error. */
    private static JsonObject check(Map<String, String> form) {
        Long end = TOKEN_ENDS.get(form.get("access_token"));
        if (end == null) return error(40001, "invalid credential, access_token is invalid or not latest");
        if (end < System.currentTimeMillis()) return error(42001, "access_token expired");
        if (!seed("openid").equals(form.get("openid"))) return error(40003, "invalid openid");
        return null;
    }

    private static String seed(String key) {
        return SEED.get(key).getAsString();
    }

    private static JsonObject error(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errcode", code);
        reply.addProperty("errmsg", message);
        return reply;
    }
}
