// Part of the stand-in shop server (see ShopServer): the product endpoints (lists of a category or a
// product pool, the product page, a seller's shop, comments, collecting: /api/product/productList,
// detail, business, comment, mark), and the views of the catalogue's products that the lists show
// (item) and that the cart and the checkout show (ProductC lines).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class ProductApi {

    static final JsonObject SEED = ShopServer.seed("shopping");
    private static final int PAGE = SEED.get("pageSize").getAsInt();
    /** A flash sale whose seed gives no end time ends saleHours after the server's start. */
    private static final long SALE_END = System.currentTimeMillis() + SEED.get("saleHours").getAsLong() * 3600000L;

    private ProductApi() {
    }

    static void register() {
        ShopServer.api("/api/product/productList", ProductApi::productList);
        ShopServer.api("/api/product/detail", ProductApi::detail);
        ShopServer.api("/api/product/business", call -> {
            JsonObject supplier = supplier(call.required("supplierId", "店铺不存在"));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject product : Catalog.products()) {
                if (product.get("supplierId").equals(supplier.get("supplierId"))) items.add(item(product));
            }
            return ShopServer.ok("supplier", supplier,
                    "productList", ShopServer.page(items, call.intParam("pageIndex", 0), SEED.get("shopPageSize").getAsInt()));
        });
        ShopServer.api("/api/product/comment", call -> ShopServer.ok("prodComment",
                Comments.after(call.required("prodId", "商品不存在"), call.param("lastComtId"), PAGE)));
        // One id, or a comma list (from the collection page); isMark 1 collects, 0 takes out.
        ShopServer.api("/api/product/mark", call -> {
            Users.User user = call.user();
            String[] ids = call.required("prodId", "商品不存在").split(",");
            for (String id : ids) {
                if (Catalog.product(id) == null) throw new ShopServer.Refused("商品不存在");
            }
            for (String id : ids) Marks.mark(user, id, "1".equals(call.param("isMark")));
            return ShopServer.ok();
        });
    }

    /** type "3": a product pool of the seed; else a category, or a sub-category, of the catalogue. */
    private static JsonObject productList(Call call) {
        String entryId = call.required("entryId", "分类不存在");
        List<JsonObject> products = new ArrayList<>();
        JsonObject reply;
        if ("3".equals(call.param("type"))) {
            JsonObject pool = null;
            for (JsonElement one : SEED.getAsJsonArray("pools")) {
                if (one.getAsJsonObject().get("entryId").getAsString().equals(entryId)) pool = one.getAsJsonObject();
            }
            if (pool == null) throw new ShopServer.Refused("专题不存在");
            for (JsonElement id : pool.getAsJsonArray("products")) products.add(Catalog.product(id.getAsString()));
            reply = ShopServer.ok("title", pool.get("title"), "topImage", pool.get("topImage"), "topInfo", pool.get("topInfo"),
                    "shareLink", pool.get("shareLink"), "productCategory", new JsonArray());
        } else {
            JsonObject top = null;
            JsonObject category = null;
            for (JsonElement one : Catalog.SEED.getAsJsonArray("categories")) {
                for (JsonElement sub : one.getAsJsonObject().getAsJsonArray("sub")) {
                    if (sub.getAsJsonObject().get("categoryId").getAsString().equals(entryId)) category = sub.getAsJsonObject();
                }
                if (one.getAsJsonObject().get("categoryId").getAsString().equals(entryId)) category = one.getAsJsonObject();
                if (category != null && top == null) top = one.getAsJsonObject();
            }
            if (category == null) throw new ShopServer.Refused("分类不存在");
            Set<String> ids = new HashSet<>();
            ids.add(entryId);
            if (category == top) {
                for (JsonElement sub : top.getAsJsonArray("sub")) ids.add(sub.getAsJsonObject().get("categoryId").getAsString());
            }
            for (JsonObject product : Catalog.products()) {
                if (ids.contains(product.get("categoryId").getAsString())) products.add(product);
            }
            reply = ShopServer.ok("title", category.get("categoryName"), "productCategory", top.get("sub"));
        }
        Comparator<JsonObject> order = null;
        if ("sales".equals(call.param("sortFile"))) order = Comparator.comparingInt(p -> p.get("prodBuyCount").getAsInt());
        if ("price".equals(call.param("sortFile"))) order = Comparator.comparingDouble(ProductApi::price);
        if (order != null) products.sort("desc".equals(call.param("seque")) ? order.reversed() : order);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject product : ShopServer.page(products, call.intParam("pageIndex", 0), PAGE)) items.add(item(product));
        reply.add("productList", ShopServer.GSON.toJsonTree(items));
        return reply;
    }

    /** ProductD; isMark for the token's user (the call is signed with a token only when logged in). */
    private static JsonObject detail(Call call) {
        JsonObject seed = Catalog.product(call.required("prodId", "商品不存在"));
        if (seed == null) throw new ShopServer.Refused("商品不存在");
        String prodId = seed.get("prodId").getAsString();
        JsonObject reply = ShopServer.okWith(item(seed));
        reply.add("prodName", seed.get("prodWholeName"));
        reply.add("prodImages", seed.has("prodImages") ? seed.get("prodImages") : ShopServer.GSON.toJsonTree(new String[]{seed.get("prodImageUrl").getAsString()}));
        reply.add("prodSellingPoint", seed.get("sellPoint"));
        reply.add("prodSpeProperty", seed.has("prodSpeProperty") ? seed.get("prodSpeProperty") : new JsonArray());
        reply.add("prodSecurity", new JsonArray());
        reply.addProperty("prodDetailUrl", seed.has("prodDetailUrl") ? seed.get("prodDetailUrl").getAsString() : "");
        reply.addProperty("shareLinks", seed.has("prodDetailUrl") ? seed.get("prodDetailUrl").getAsString() : ShopServer.HOST);
        reply.addProperty("volume", seed.has("volume") ? seed.get("volume").getAsInt() : 0);
        reply.addProperty("isMark", Marks.has(call.userOrNull(), prodId) ? 1 : 0);
        int canBuy = 0;
        for (JsonElement sku : seed.getAsJsonArray("prodSub")) {
            sku.getAsJsonObject().addProperty("isCanBuy", buyable(sku.getAsJsonObject()) ? 1 : 0);
            canBuy |= sku.getAsJsonObject().get("isCanBuy").getAsInt();
        }
        reply.addProperty("isCanBuy", canBuy);
        reply.add("prodSub", seed.get("prodSub"));
        reply.add("prodComment", ShopServer.GSON.toJsonTree(Comments.after(prodId, null, PAGE)));
        reply.addProperty("prodCommentCount", String.valueOf(Comments.count(prodId)));
        reply.add("supplier", supplier(seed.get("supplierId").getAsString()));
        return reply;
    }

    /** Product, as lists show it: the seed's product with its seller's name and logo and its promotion. */
    static JsonObject item(JsonObject seed) {
        JsonObject item = seed.deepCopy();
        JsonObject supplier = supplier(seed.get("supplierId").getAsString());
        item.add("supplierName", supplier.get("supplierName"));
        item.add("supplierIcon", supplier.get("logo"));
        item.add("prodThumbnails", seed.get("prodImageUrl"));
        item.add("prodPromotion", promotion(seed));
        return item;
    }

    /** Supplier, with the number of products it sells. */
    static JsonObject supplier(String supplierId) {
        for (JsonElement one : Catalog.SEED.getAsJsonArray("suppliers")) {
            if (one.getAsJsonObject().get("supplierId").getAsString().equals(supplierId)) {
                JsonObject supplier = one.getAsJsonObject().deepCopy();
                int count = 0;
                for (JsonObject product : Catalog.products()) {
                    if (product.get("supplierId").getAsString().equals(supplierId)) count++;
                }
                supplier.addProperty("prodNum", count);
                return supplier;
            }
        }
        throw new ShopServer.Refused("店铺不存在");
    }

    /** The product's running promotion (a flash sale or a gift), or null when it has none. */
    static JsonObject promotion(JsonObject product) {
        JsonObject promotion = product.has("prodPromotion") ? product.getAsJsonObject("prodPromotion").deepCopy() : null;
        if (promotion == null || !flag(promotion, "promotion") && !flag(promotion, "gift")) return null;
        if (promotion.get("endTime").getAsLong() == 0) promotion.addProperty("endTime", SALE_END);
        return promotion;
    }

    static boolean flag(JsonObject object, String name) {
        return object.has(name) && object.get(name).getAsBoolean();
    }

    /** What the product costs now: the promotion's price, if it has one, else its new price. */
    private static double price(JsonObject product) {
        JsonObject promotion = promotion(product);
        return promotion != null && promotion.get("price").getAsFloat() > 0 ? promotion.get("price").getAsFloat() : product.get("prodNewPrice").getAsFloat();
    }

    static JsonObject sku(JsonObject product, String skuId) {
        for (JsonElement sku : product.getAsJsonArray("prodSub")) {
            if (sku.getAsJsonObject().get("prodSubId").getAsString().equals(skuId)) return sku.getAsJsonObject();
        }
        return null;
    }

    /** How many of the SKU are left: its seed stock less what orders took (no stock: no limit). */
    static int left(JsonObject sku) {
        String id = sku.get("prodSubId").getAsString();
        return sku.has("stock") ? sku.get("stock").getAsInt() - Orders.sold(id) : Integer.MAX_VALUE;
    }

    static boolean buyable(JsonObject sku) {
        return sku.get("isCanBuy").getAsInt() == 1 && left(sku) > 0;
    }

    /**
     * A cart line (ProductC) of count items of the SKU; supplierId and volume come along for the
     * checkout. The SKU's price is its price now, so a running promotion shows that price.
     */
    static JsonObject line(String skuId, int count) {
        JsonObject product = Catalog.productOfSku(skuId);
        JsonObject sku = sku(product, skuId);
        float price = Float.parseFloat(sku.get("prodSubPrice").getAsString());
        JsonObject line = new JsonObject();
        line.addProperty("prodId", skuId);
        line.add("prodMainId", product.get("prodId"));
        line.add("prodImageUrl", product.get("prodImageUrl"));
        line.add("prodName", product.get("prodWholeName"));
        line.add("prodBuyLink", sku.get("prodBuyLink"));
        line.addProperty("prodNewPrice", price);
        line.addProperty("prodOldPrice", Float.parseFloat(sku.get("prodOldPrice").getAsString()));
        line.addProperty("prodCount", count);
        JsonObject promotion = promotion(product);
        if (promotion != null && promotion.get("price").getAsFloat() > 0) promotion.addProperty("price", price);
        line.add("prodPromotion", promotion);
        line.addProperty("prodStatus", buyable(sku) ? 1 : 3);
        line.addProperty("isPresent", 0);
        line.add("supplierId", product.get("supplierId"));
        line.addProperty("volume", product.has("volume") ? product.get("volume").getAsInt() : 0);
        return line;
    }

    /** The line of the present that comes free with a gift promotion's line. */
    static JsonObject gift(JsonObject line) {
        JsonObject present = line.getAsJsonObject("prodPromotion").getAsJsonArray("presentList").get(0).getAsJsonObject();
        JsonObject gift = line.deepCopy();
        gift.addProperty("prodId", line.get("prodId").getAsString() + "-gift");
        gift.add("prodImageUrl", present.get("img"));
        gift.add("prodName", present.get("name"));
        gift.addProperty("prodBuyLink", "");
        gift.addProperty("prodNewPrice", 0);
        gift.addProperty("prodOldPrice", 0);
        gift.remove("prodPromotion");
        gift.addProperty("isPresent", 1);
        return gift;
    }
}
