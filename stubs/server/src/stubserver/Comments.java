// Part of the stand-in shop server (see ShopServer): the comments on each product (ProdComment's
// shape), newest first, seeded from seed/shopping.json; an order's evaluation adds to them.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Comments {

    private static final Map<String, List<JsonObject>> BY_PRODUCT = new HashMap<>();
    private static int lastId = 1000;

    static {
        JsonObject seed = ShopServer.seed("shopping").getAsJsonObject("comments");
        for (String prodId : seed.keySet()) {
            for (JsonElement comment : seed.getAsJsonArray(prodId)) {
                JsonObject one = comment.getAsJsonObject();
                if (!one.has("userImg")) one.addProperty("userImg", ShopServer.HOST + "/img/avatar" + one.get("id").getAsString() + ".png?w=80&h=80");
                list(prodId).add(one);
            }
        }
    }

    private Comments() {
    }

    private static List<JsonObject> list(String prodId) {
        return BY_PRODUCT.computeIfAbsent(prodId, k -> new ArrayList<>());
    }

    /** The page of at most size comments that follows the comment lastId (from the newest when null or unknown). */
    static List<JsonObject> after(String prodId, String lastId, int size) {
        return ShopServer.after(list(prodId), "id", lastId, size);
    }

    static int count(String prodId) {
        return list(prodId).size();
    }

    /** Adds the user's comment (score 0..5, text, photo URLs) as the product's newest; returns it. */
    static JsonObject add(Users.User user, String prodId, float score, String text, List<String> images) {
        JsonObject comment = new JsonObject();
        comment.addProperty("id", String.valueOf(++lastId));
        comment.addProperty("userImg", user.userImg);
        comment.addProperty("userName", user.nickName);
        comment.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        comment.addProperty("score", score);
        comment.addProperty("comment", text);
        comment.add("commentImage", ShopServer.GSON.toJsonTree(images));
        list(prodId).add(0, comment);
        return comment;
    }
}
