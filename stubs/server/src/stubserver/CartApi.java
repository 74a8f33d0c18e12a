// Part of the stand-in shop server (see ShopServer): the cart endpoints, /api/cart/* and the cart
// badge /api/app/subscript.
package stubserver;

final class CartApi {

    private CartApi() {
    }

    static void register() {
        ShopServer.api("/api/app/subscript", call -> ShopServer.ok("count", Carts.count(call.user())));
        ShopServer.api("/api/cart/add", call -> {
            String id = call.required("prodId", "商品不存在");
            if (!Catalog.sells(id)) throw new ShopServer.Refused("商品不存在");
            Carts.put(call.user(), id, call.intParam("prodCount", 1), "1".equals(call.param("type")));
            return ShopServer.ok();
        });
    }
}
