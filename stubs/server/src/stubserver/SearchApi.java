// Part of the stand-in shop server (see ShopServer): the category tab (/api/product/category), and
// search: suggestions from the product names (/api/product/think) and the products and articles
// that match a keyword (/api/appIndex/search).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class SearchApi {

    /** A search page; SearchActivity shows "more" for a type that brings a full page. */
    private static final int PAGE = 4;

    private SearchApi() {
    }

    static void register() {
        ShopServer.api("/api/product/category", call -> {
            List<JsonObject> categories = new ArrayList<>();
            for (JsonElement category : Catalog.SEED.getAsJsonArray("categories")) {
                JsonObject top = category.getAsJsonObject().deepCopy();
                top.remove("sub");
                categories.add(top);
            }
            return ShopServer.ok("productCategory", categories, "bannerList", HomeApi.adverts(Catalog.SEED.getAsJsonArray("banners")));
        });
        ShopServer.api("/api/product/think", call -> {
            String keyword = call.required("keywords", "关键字不能为空").trim();
            Set<String> names = new LinkedHashSet<>();
            for (JsonObject product : products(keyword)) names.add(product.get("prodShortName").getAsString());
            return ShopServer.ok("thinkKeys", names);
        });
        // searchType 0: both kinds, 1: products only, 2: articles only; pageIndex from 0.
        ShopServer.api("/api/appIndex/search", call -> {
            String keyword = call.required("keywords", "关键字不能为空").trim();
            int type = call.intParam("searchType", 0);
            int page = call.intParam("pageIndex", 0);
            List<JsonObject> products = type == 2 ? new ArrayList<>() : ShopServer.page(products(keyword), page, PAGE);
            List<JsonObject> articles = new ArrayList<>();
            if (type != 1) {
                for (JsonObject article : ShopServer.page(articles(keyword), page, PAGE)) {
                    articles.add(ClubApi.post(article.get("id").getAsString(), call.userOrNull()));
                }
            }
            return ShopServer.ok("productList", products, "reviews", articles);
        });
    }

    /** The products whose names or selling point hold the keyword, as lists show them. */
    private static List<JsonObject> products(String keyword) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject product : Catalog.products()) {
            if (holds(product, keyword, "prodShortName", "prodWholeName", "sellPoint")) found.add(ProductApi.item(product));
        }
        return found;
    }

    /** The articles whose title, summary or label hold the keyword. */
    private static List<JsonObject> articles(String keyword) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : Articles.all()) {
            if (holds(article, keyword, "postName", "summary", "labelName")) found.add(article);
        }
        return found;
    }

    private static boolean holds(JsonObject item, String keyword, String... keys) {
        for (String key : keys) {
            if (item.has(key) && item.get(key).getAsString().toLowerCase().contains(keyword.toLowerCase())) return true;
        }
        return false;
    }
}
