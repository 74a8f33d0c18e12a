// Part of the stand-in shop server (see ShopServer): the articles (Reviews) of seed/articles.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Articles {

    private static final Map<String, JsonObject> ALL = new LinkedHashMap<>();

    static {
        for (JsonElement article : ShopServer.seed("articles").getAsJsonArray("articles")) {
            ALL.put(article.getAsJsonObject().get("id").getAsString(), article.getAsJsonObject());
        }
    }

    private Articles() {
    }

    /** A copy of the article, or null. */
    static JsonObject find(String id) {
        JsonObject article = ALL.get(id);
        return article == null ? null : article.deepCopy();
    }

    /** Copies of all the articles, in the seed's order. */
    static List<JsonObject> all() {
        List<JsonObject> articles = new ArrayList<>();
        for (JsonObject article : ALL.values()) articles.add(article.deepCopy());
        return articles;
    }

    /** Copies of the articles the ids name, in that order. */
    static List<JsonObject> list(JsonArray ids) {
        List<JsonObject> articles = new ArrayList<>();
        for (JsonElement id : ids) articles.add(find(id.getAsString()));
        return articles;
    }
}
