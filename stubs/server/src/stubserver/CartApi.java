// Part of the stand-in shop server (see ShopServer): the cart endpoints, /api/cart/* and the cart
// badge /api/app/subscript.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CartApi {

    private CartApi() {
    }

    static void register() {
        ShopServer.api("/api/app/subscript", call -> ShopServer.ok("count", Carts.count(call.user())));
        ShopServer.api("/api/cart/add", call -> {
            String id = call.required("prodId", "商品不存在");
            if (!Catalog.sells(id)) throw new ShopServer.Refused("商品不存在");
            // A product id (from a web page's link) puts its first SKU in the cart.
            JsonObject product = Catalog.product(id);
            if (product != null) id = product.getAsJsonArray("prodSub").get(0).getAsJsonObject().get("prodSubId").getAsString();
            if (!ProductApi.buyable(ProductApi.sku(Catalog.productOfSku(id), id))) throw new ShopServer.Refused("商品已售罄");
            Carts.put(call.user(), id, call.intParam("prodCount", 1), "1".equals(call.param("type")));
            return ShopServer.ok();
        });
        // The lines by seller (CartSupplier), under the cart's banners.
        ShopServer.api("/api/cart/buyCart", call -> {
            List<JsonObject> lines = new ArrayList<>();
            for (Map.Entry<String, Integer> line : Carts.of(call.user()).entrySet()) lines.add(ProductApi.line(line.getKey(), line.getValue()));
            return ShopServer.ok("bannerList", ProductApi.SEED.get("cartBanners"), "supplierList", CheckoutApi.groups(lines));
        });
        ShopServer.api("/api/cart/delete", call -> {
            for (String id : call.required("prodId", "商品不存在").split(",")) Carts.put(call.user(), id, 0, false);
            return ShopServer.ok();
        });
        // Takes out every line that is sold out or holds more items than are left.
        ShopServer.api("/api/cart/expired", call -> {
            Map<String, Integer> lines = Carts.of(call.user());
            lines.entrySet().removeIf(line -> {
                JsonObject sku = ProductApi.sku(Catalog.productOfSku(line.getKey()), line.getKey());
                return !ProductApi.buyable(sku) || ProductApi.left(sku) < line.getValue();
            });
            return ShopServer.ok();
        });
    }
}
