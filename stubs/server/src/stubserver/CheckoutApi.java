// Part of the stand-in shop server (see ShopServer): the checkout. Settling cart lines or an unpaid
// order (/api/cart/accountCenter), ordering what was settled (/api/order/add), the payment services'
// notice that an order is paid (notifyUrl, /pay/notify), and what the checkout reads of the user: the
// addresses (/api/user/addressAdd, /api/user/getAdresList) and the vouchers (/api/user/voucherList).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CheckoutApi {

    private static final JsonObject SEED = ProductApi.SEED;

    private CheckoutApi() {
    }

    static void register() {
        ShopServer.api("/api/cart/accountCenter", CheckoutApi::accountCenter);
        ShopServer.api("/api/order/add", CheckoutApi::addOrder);
        ShopServer.api("/api/user/addressAdd", call -> ShopServer.okWith(Addresses.save(call.user(), call.param("addressId"),
                call.required("addressee", "收货人不能为空"), call.required("phoneCode", "手机号码不能为空"),
                call.required("deliveryId", "请选择所在地区"), call.required("detailAdres", "详细地址不能为空"), call.param("postal"))));
        ShopServer.api("/api/user/getAdresList", call -> ShopServer.ok("adresList", Addresses.of(call.user())));
        ShopServer.api("/api/user/voucherList", call -> ShopServer.ok("voucherList", Vouchers.of(call.user())));
        // Alipay posts trade_status, WeChat pay result_code; both name the order as out_trade_no.
        ShopServer.plain("/pay/notify", exchange -> {
            Map<String, String> form = ShopServer.form(exchange);
            if ("TRADE_SUCCESS".equals(form.get("trade_status")) || "SUCCESS".equals(form.get("result_code"))) {
                Orders.paid(form.get("out_trade_no"));
            }
            ShopServer.send(exchange, 200, "text/plain", "success".getBytes(StandardCharsets.UTF_8));
        });
    }

    /** Names the address (AddressInfo) that the order goes to. */
    static void deliverTo(JsonObject order, JsonObject address) {
        order.add("addressId", address.get("addressId"));
        order.add("addressee", address.get("addressee"));
        order.add("phoneCode", address.get("phoneCode"));
        order.addProperty("detailAdres", address.get("addressStr").getAsString() + address.get("detailAdres").getAsString());
    }

    /** With orderCode: that unpaid order; else the cart lines prodIds names, or the whole cart. */
    private static JsonObject accountCenter(Call call) {
        Users.User user = call.user();
        String orderCode = call.param("orderCode");
        if (orderCode != null && !orderCode.isEmpty()) {
            JsonObject order = unpaid(user, orderCode);
            JsonObject address = null;
            if (order.has("addressId")) {
                address = new JsonObject();
                for (String key : new String[]{"addressId", "addressee", "phoneCode", "detailAdres"}) address.add(key, order.get(key));
            }
            return ShopServer.ok("addressInfo", address, "orderPrice", order.get("orderPrice"), "lineFreight", order.get("freight"),
                    "satisfyFreight", order.get("satisfyFreight"), "supplierList", order.get("supplierList"),
                    "voucherList", Vouchers.of(user), "voucherAmount", order.get("voucherAmount"),
                    "volumePhone", order.has("volumePhone") ? order.get("volumePhone") : user.phone, "orderCode", orderCode);
        }
        String prodIds = call.param("prodIds");
        List<String> ids = new ArrayList<>();
        for (String id : Carts.of(user).keySet()) {
            if (prodIds == null || prodIds.isEmpty() || Arrays.asList(prodIds.split(",")).contains(id)) ids.add(id);
        }
        if (ids.isEmpty()) throw new ShopServer.Refused("没有可结算的商品");
        ArrayList<String> out = outOfStock(user, ids);
        if (!out.isEmpty()) {
            JsonObject reply = ShopServer.fail("商品缺货");
            reply.add("outStockList", ShopServer.GSON.toJsonTree(out));
            return reply;
        }
        Map<String, Integer> lines = new LinkedHashMap<>();
        for (String id : ids) lines.put(id, Carts.of(user).get(id));
        Orders.settle(user, lines);
        JsonObject order = order(lines);
        JsonObject address = Addresses.byDefault(user);
        if (address != null) {
            address = address.deepCopy();
            address.addProperty("detailAdres", address.get("addressStr").getAsString() + address.get("detailAdres").getAsString());
        }
        return ShopServer.ok("addressInfo", address, "orderPrice", order.get("orderPrice"), "lineFreight", order.get("freight"),
                "satisfyFreight", order.get("satisfyFreight"), "supplierList", order.get("supplierList"),
                "voucherList", Vouchers.of(user), "voucherAmount", 0, "volumePhone", user.phone);
    }

    /**
     * Orders what the user settled last (taking those lines out of the cart and their items out of
     * stock), or pays again for an unpaid order (orderCode); then applies the voucher. OrderPayInfo.
     */
    private static JsonObject addOrder(Call call) {
        Users.User user = call.user();
        String orderCode = call.param("orderCode");
        String voucherId = call.param("voucherId");
        JsonObject order;
        if (orderCode != null && !orderCode.isEmpty()) {
            order = unpaid(user, orderCode);
            if (voucherId != null && order.get("voucherAmount").getAsFloat() == 0) useVoucher(user, order, voucherId);
        } else {
            Map<String, Integer> settled = Orders.settled(user);
            if (settled == null || !Carts.of(user).entrySet().containsAll(settled.entrySet())) {
                throw new ShopServer.Refused("购物篮已变动，请重新结算");
            }
            List<String> ids = new ArrayList<>(settled.keySet());
            if (!outOfStock(user, ids).isEmpty()) throw new ShopServer.Refused("商品缺货，请重新结算");
            order = order(settled);
            if (order.get("orderType").getAsInt() == 2) {
                order.addProperty("volumePhone", call.required("volumePhone", "请输入手机号码"));
            } else {
                JsonObject address = Addresses.find(user, call.required("addressId", "请选择地址"));
                if (address == null) throw new ShopServer.Refused("请选择地址");
                deliverTo(order, address);
            }
            remarks(order, call.param("userRemark"));
            order.addProperty("voucherAmount", 0);
            if (voucherId != null) useVoucher(user, order, voucherId);
            for (String id : ids) {
                Orders.sell(id, Carts.of(user).get(id));
                Carts.put(user, id, 0, false);
            }
            Orders.settle(user, null);
            Orders.add(user, order);
        }
        order.addProperty("payMode", call.intParam("payMode", 3));
        List<String> names = new ArrayList<>();
        for (JsonElement line : order.getAsJsonArray("prodList")) names.add(line.getAsJsonObject().get("prodName").getAsString());
        return ShopServer.ok("orderNum", order.get("orderCode"),
                "prodName", names.get(0) + (names.size() > 1 ? "等" + names.size() + "件商品" : ""),
                "prodDetail", String.join("、", names), "money", String.format("%.2f", order.get("orderPrice").getAsFloat()),
                "notifyUrl", ShopServer.HOST + "/pay/notify", "showProdUrl", ShopServer.HOST);
    }

    /** The lines whose SKU is sold out, or has fewer items left than the line holds. */
    private static ArrayList<String> outOfStock(Users.User user, List<String> ids) {
        ArrayList<String> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject sku = ProductApi.sku(Catalog.productOfSku(id), id);
            if (!ProductApi.buyable(sku) || ProductApi.left(sku) < Carts.of(user).get(id)) out.add(id);
        }
        return out;
    }

    /**
     * What the cart lines (SKU id and count) come to, in OrderInfo's shape: the lines (each gift
     * after the line that brings it) flat and by seller, the price with freight (free from
     * satisfyFreight on, and for free-shipping sales and coupons), and orderType 2 when all of them
     * are coupons.
     */
    static JsonObject order(Map<String, Integer> cart) {
        List<JsonObject> lines = new ArrayList<>();
        float goods = 0;
        float charged = 0;
        int count = 0;
        boolean coupons = true;
        for (Map.Entry<String, Integer> one : cart.entrySet()) {
            JsonObject line = ProductApi.line(one.getKey(), one.getValue());
            float sum = line.get("prodNewPrice").getAsFloat() * line.get("prodCount").getAsInt();
            JsonObject promotion = line.has("prodPromotion") && line.get("prodPromotion").isJsonObject() ? line.getAsJsonObject("prodPromotion") : null;
            goods += sum;
            if ((promotion == null || !ProductApi.flag(promotion, "freeShipping")) && line.get("volume").getAsInt() == 0) charged += sum;
            coupons &= line.get("volume").getAsInt() == 1;
            count += line.get("prodCount").getAsInt();
            lines.add(line);
            if (promotion != null && ProductApi.flag(promotion, "gift")) lines.add(ProductApi.gift(line));
        }
        int satisfy = SEED.get("satisfyFreight").getAsInt();
        int freight = charged > 0 && goods < satisfy ? SEED.get("freight").getAsInt() : 0;
        List<JsonObject> suppliers = groups(lines);
        List<JsonElement> logos = new ArrayList<>();
        for (JsonObject supplier : suppliers) logos.add(supplier.get("logo"));
        return object("prodList", lines, "supplierList", suppliers, "orderPrice", goods + freight,
                "freight", freight, "satisfyFreight", satisfy, "prodCount", count, "orderType", coupons ? 2 : 1,
                "supplierId", suppliers.get(0).get("supplierId"), "supplierName", suppliers.get(0).get("supplierName"),
                "logo", suppliers.get(0).get("logo"), "supplierLogos", suppliers.size() > 1 ? logos : null);
    }

    /** The lines by seller, in the order of their first line (CartSupplier, with the subtotal). */
    static List<JsonObject> groups(List<JsonObject> lines) {
        Map<String, JsonObject> suppliers = new LinkedHashMap<>();
        for (JsonObject line : lines) {
            JsonObject supplier = suppliers.get(line.get("supplierId").getAsString());
            if (supplier == null) {
                JsonObject seller = ProductApi.supplier(line.get("supplierId").getAsString());
                supplier = object("supplierId", seller.get("supplierId"), "supplierName", seller.get("supplierName"),
                        "logo", seller.get("logo"), "prodList", new ArrayList<>(), "noFreightDprice", 0);
                suppliers.put(line.get("supplierId").getAsString(), supplier);
            }
            supplier.getAsJsonArray("prodList").add(line);
            supplier.addProperty("noFreightDprice", supplier.get("noFreightDprice").getAsFloat()
                    + line.get("prodNewPrice").getAsFloat() * line.get("prodCount").getAsInt());
        }
        return new ArrayList<>(suppliers.values());
    }

    /** The user's order with that code, refused unless it waits for payment. */
    private static JsonObject unpaid(Users.User user, String orderCode) {
        JsonObject order = Orders.find(user, orderCode);
        if (order == null) throw new ShopServer.Refused("订单不存在");
        int status = order.get("orderStatus").getAsInt();
        if (status != Orders.TO_PAY && status != Orders.COUPON_TO_PAY) throw new ShopServer.Refused("该订单无需支付");
        return order;
    }

    /** The buyer's notes, {"userRemark":[{"supplierId":..,"userRemark":..}]}, onto their sellers. */
    private static void remarks(JsonObject order, String userRemark) {
        if (userRemark == null || userRemark.isEmpty()) return;
        for (JsonElement remark : JsonParser.parseString(userRemark).getAsJsonObject().getAsJsonArray("userRemark")) {
            for (JsonElement supplier : order.getAsJsonArray("supplierList")) {
                if (supplier.getAsJsonObject().get("supplierId").equals(remark.getAsJsonObject().get("supplierId"))) {
                    supplier.getAsJsonObject().add("userRemark", remark.getAsJsonObject().get("userRemark"));
                }
            }
        }
    }

    private static void useVoucher(Users.User user, JsonObject order, String voucherId) {
        float price = order.get("orderPrice").getAsFloat();
        float amount = Vouchers.use(user, voucherId, price).get("amount").getAsFloat();
        order.addProperty("voucherId", voucherId);
        order.addProperty("voucherAmount", amount);
        order.addProperty("orderPrice", Math.max(0, price - amount));
    }

    /** An object of the given fields, as {@link ShopServer#ok} writes them. */
    private static JsonObject object(Object... fields) {
        JsonObject object = ShopServer.ok(fields);
        object.remove("success");
        object.remove("data");
        return object;
    }
}
