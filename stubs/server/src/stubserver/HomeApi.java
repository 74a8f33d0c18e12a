// Part of the stand-in shop server (see ShopServer): the home endpoints (splash advert and upgrade,
// the recommended feed, the past page, a card's "more" list, content pools), from seed/home.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class HomeApi {

    private static final JsonObject SEED = ShopServer.seed("home");
    private static final int PAGE = SEED.get("pageSize").getAsInt();
    private static final long STARTED = System.currentTimeMillis();

    private HomeApi() {
    }

    static void register() {
        // One reply for both readers: SplashAct's AppInfo (banner) and the upgrade check's UpGrade.
        ShopServer.api("/api/app/upgrade", call -> {
            JsonObject reply = ShopServer.okWith(SEED.getAsJsonObject("app"));
            reply.add("banner", advert(SEED.getAsJsonObject("splash")));
            return reply;
        });
        // pageIndex -1 is the first page, then 0, 1, ... the following ones.
        ShopServer.api("/api/app/index", call -> {
            List<JsonObject> cards = new ArrayList<>();
            for (JsonElement card : ShopServer.page(list(SEED.getAsJsonArray("cards")), call.intParam("pageIndex", -1) + 1, PAGE)) {
                cards.add(card(card.getAsJsonObject()));
            }
            return ShopServer.ok("cardList", cards);
        });
        ShopServer.api("/api/app/pastIndex", call -> {
            JsonObject past = SEED.getAsJsonObject("past");
            int page = call.intParam("pageIndex", 0);
            JsonObject reply = ShopServer.ok("reviews", ShopServer.page(Articles.list(past.getAsJsonArray("articles")), page, PAGE),
                    "cardBean", past.get("cardBean"));
            if (page == 0) reply.add("bannerList", adverts(past.getAsJsonArray("bannerList")));
            return reply;
        });
        ShopServer.api("/api/app/clubMore", call -> {
            String id = call.required("cardId", "卡片不存在");
            for (JsonElement card : SEED.getAsJsonArray("cards")) {
                if (card.getAsJsonObject().get("id").getAsString().equals(id)) {
                    List<JsonElement> all = list(adverts(card.getAsJsonObject().getAsJsonArray("advert")));
                    if (card.getAsJsonObject().has("more")) all.addAll(list(adverts(card.getAsJsonObject().getAsJsonArray("more"))));
                    return ShopServer.ok("advertList", ShopServer.page(all, call.intParam("pageIndex", 0), PAGE));
                }
            }
            throw new ShopServer.Refused("卡片不存在");
        });
        ShopServer.api("/api/app/contentsPools", call -> {
            // TopicListAct asks for a group's topics, paged after lastId.
            if (call.param("groupId") != null) return ShopServer.ok("reviews", ClubApi.topics(call));
            String id = call.required("entryId", "内容不存在");
            for (JsonElement pool : SEED.getAsJsonArray("pools")) {
                if (pool.getAsJsonObject().get("entryId").getAsString().equals(id)) {
                    return ShopServer.ok("title", pool.getAsJsonObject().get("title"),
                            "reviews", Articles.list(pool.getAsJsonObject().getAsJsonArray("articles")));
                }
            }
            throw new ShopServer.Refused("内容不存在");
        });
    }

    /**
     * A card as the feed sends it. The seed names the products (tpl 4), videos (tpl 8) and articles
     * (tpl 9) by id; a sale ends saleHours after the server's start.
     */
    static JsonObject card(JsonObject seed) {
        JsonObject card = seed.deepCopy();
        if (seed.has("advert")) card.add("advert", adverts(seed.getAsJsonArray("advert")));
        card.remove("more");
        if (seed.has("products")) {
            JsonArray products = new JsonArray();
            for (JsonElement id : seed.getAsJsonArray("products")) products.add(ProductApi.item(Catalog.product(id.getAsString())));
            card.add("productList", products);
            card.remove("products");
        }
        if (seed.has("videos")) {
            JsonArray adverts = new JsonArray();
            for (JsonElement id : seed.getAsJsonArray("videos")) adverts.add(Videos.find(id.getAsInt()));
            card.add("advert", adverts);
            card.remove("videos");
        }
        if (seed.has("articles")) {
            JsonArray adverts = new JsonArray();
            for (JsonObject article : Articles.list(seed.getAsJsonArray("articles"))) {
                JsonObject advert = new JsonObject();
                advert.addProperty("advertId", article.get("id").getAsInt());
                advert.add("advertImg", article.get("imgList"));
                advert.add("advertTitle", article.get("postName"));
                advert.add("advertText", article.get("summary"));
                adverts.add(advert);
            }
            card.add("advert", adverts);
            card.remove("articles");
        }
        if (seed.has("saleHours")) {
            card.addProperty("endTime", STARTED + seed.get("saleHours").getAsLong() * 3600000L);
            card.remove("saleHours");
        }
        return card;
    }

    static JsonArray adverts(JsonArray seed) {
        JsonArray adverts = new JsonArray();
        for (JsonElement advert : seed) adverts.add(advert(advert.getAsJsonObject()));
        return adverts;
    }

    /** The seed may write a yueshiopen link as its JSON object; it is sent URL-encoded, as links are. */
    private static JsonObject advert(JsonObject seed) {
        JsonObject advert = seed.deepCopy();
        JsonElement url = seed.get("advertUrl");
        if (url != null && url.isJsonObject()) {
            advert.addProperty("advertUrl", "yueshiopen://virtual?params=" + URLEncoder.encode(url.toString(), StandardCharsets.UTF_8));
        }
        return advert;
    }

    private static List<JsonElement> list(JsonArray array) {
        List<JsonElement> list = new ArrayList<>();
        array.forEach(list::add);
        return list;
    }
}
