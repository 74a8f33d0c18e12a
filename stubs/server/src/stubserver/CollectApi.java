// Part of the stand-in shop server (see ShopServer): the user's collections, newest first
// (/api/product/mymark from Marks, /api/club/collectList from ArticleCollects, /api/video/markList
// from Videos; taking items out goes through /api/product/mark, /api/club/collect and
// /api/video/collect), and redeeming a voucher code (/api/user/validateVoucher).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CollectApi {

    private CollectApi() {
    }

    static void register() {
        ShopServer.api("/api/product/mymark", call -> {
            List<JsonObject> products = new ArrayList<>();
            for (String id : Marks.of(call.user())) {
                if (Catalog.product(id) != null) products.add(ProductApi.item(Catalog.product(id)));
            }
            return ShopServer.ok("productList", ShopServer.page(products, call.intParam("pageIndex", 0), OrderApi.PAGE));
        });
        ShopServer.api("/api/club/collectList", call -> {
            Users.User user = call.user();
            List<JsonObject> posts = new ArrayList<>();
            for (String id : ArticleCollects.collected(user)) posts.add(0, ClubApi.post(id, user));
            return ShopServer.ok("collectList", ShopServer.page(posts, call.intParam("pageIndex", 0), OrderApi.PAGE));
        });
        ShopServer.api("/api/video/markList", call -> {
            List<JsonObject> videos = new ArrayList<>();
            for (int id : Videos.collected(call.user())) videos.add(0, Videos.find(id));
            return ShopServer.ok("advertList", ShopServer.page(videos, call.intParam("pageIndex", 0), OrderApi.PAGE));
        });
        // A known code adds its voucher to the top of the user's vouchers (once); an unknown one finds none.
        ShopServer.api("/api/user/validateVoucher", call -> {
            Users.User user = call.user();
            String voucherId = Vouchers.byCode(call.required("voucherCode", "请输入券码").trim());
            if (voucherId == null) return ShopServer.ok();
            Vouchers.claim(user, voucherId);
            return ShopServer.ok("voucher", Vouchers.of(user).get(0));
        });
    }
}
