// Part of the stand-in shop server (see ShopServer): the catalogue of seed/catalog.json (products
// with prices, promotions and SKUs, suppliers, categories).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Catalog {

    static final JsonObject SEED = ShopServer.seed("catalog");
    private static final Map<String, JsonObject> PRODUCTS = new LinkedHashMap<>();
    private static final Map<String, JsonObject> SKUS = new HashMap<>();

    static {
        for (JsonElement element : SEED.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            PRODUCTS.put(product.get("prodId").getAsString(), product);
            if (product.has("prodSub")) {
                for (JsonElement sku : product.getAsJsonArray("prodSub")) {
                    SKUS.put(sku.getAsJsonObject().get("prodSubId").getAsString(), product);
                }
            }
        }
    }

    private Catalog() {
    }

    /** A copy of the product, or null. */
    static JsonObject product(String prodId) {
        JsonObject product = PRODUCTS.get(prodId);
        return product == null ? null : product.deepCopy();
    }

    /** Copies of the products, in the seed's order. */
    static List<JsonObject> products() {
        List<JsonObject> products = new ArrayList<>();
        for (JsonObject product : PRODUCTS.values()) products.add(product.deepCopy());
        return products;
    }

    /** A copy of the product that sells the SKU, or null. */
    static JsonObject productOfSku(String skuId) {
        JsonObject product = SKUS.get(skuId);
        return product == null ? null : product.deepCopy();
    }

    /** True for a product id or a SKU id (prodSubId), the ids /api/cart/add takes. */
    static boolean sells(String id) {
        return PRODUCTS.containsKey(id) || SKUS.containsKey(id);
    }
}
