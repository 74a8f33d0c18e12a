// Part of the stand-in shop server (see ShopServer): the user's orders (/api/order/list, detail,
// cancel, confirm, delivery) and an order's evaluation (/api/product/recomment). An order's state
// moves only from the states that allow it: cancel 1/10 -> 5, confirm receipt 3 -> 4, evaluate
// 4 -> 6. The seed account of seed/orders.json has orders in every state, to its seed address.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class OrderApi {

    static final JsonObject SEED = ShopServer.seed("orders");
    static final int PAGE = SEED.get("pageSize").getAsInt();

    private OrderApi() {
    }

    static void register() {
        seedOrders();
        // orderStatus 0 lists every state of the order type; orderCode, when sent, that order only.
        ShopServer.api("/api/order/list", call -> {
            int type = call.intParam("orderType", 1);
            int status = call.intParam("orderStatus", 0);
            String orderCode = call.param("orderCode");
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject order : Orders.of(call.user())) {
                if (order.get("orderType").getAsInt() == type && (status == 0 || status(order) == status)
                        && (orderCode == null || orderCode.isEmpty() || order.get("orderCode").getAsString().equals(orderCode))) {
                    orders.add(order);
                }
            }
            return ShopServer.ok("orderList", ShopServer.page(orders, call.intParam("pageIndex", 0), PAGE));
        });
        ShopServer.api("/api/order/detail", call -> {
            JsonObject order = mine(call);
            return ShopServer.ok("addressee", order.get("addressee"), "phoneCode", order.get("phoneCode"),
                    "detailAdres", order.get("detailAdres"), "voucherAmount", order.get("voucherAmount"),
                    "satisfyFreight", order.get("satisfyFreight"), "supplierList", order.get("supplierList"),
                    "volumeList", order.has("volumeList") ? order.get("volumeList") : new JsonArray(), "logistics", order.get("logistics"));
        });
        ShopServer.api("/api/order/cancel", call -> move(mine(call), Orders.CANCELLED, "该订单不能取消", Orders.TO_PAY, Orders.COUPON_TO_PAY));
        ShopServer.api("/api/order/confirm", call -> move(mine(call), Orders.TO_EVALUATE, "该订单不能确认收货", Orders.TO_RECEIVE));
        ShopServer.api("/api/order/delivery", call -> {
            JsonObject order = mine(call);
            if (!order.has("logistics")) throw new ShopServer.Refused("该订单还没有发货");
            return ShopServer.ok("logistics", order.get("logistics"));
        });
        ShopServer.api("/api/product/recomment", OrderApi::evaluate);
    }

    private static int status(JsonObject order) {
        return order.get("orderStatus").getAsInt();
    }

    /** The caller's order that orderCode names; refused for another user's or an unknown one. */
    private static JsonObject mine(Call call) {
        JsonObject order = Orders.find(call.user(), call.required("orderCode", "订单不存在"));
        if (order == null) throw new ShopServer.Refused("订单不存在");
        return order;
    }

    private static JsonObject move(JsonObject order, int to, String refusal, int... from) {
        for (int status : from) {
            if (status(order) == status) {
                Orders.setStatus(order, to);
                return ShopServer.ok();
            }
        }
        throw new ShopServer.Refused(refusal);
    }

    /**
     * commentContent: EvaluationUp's JSON list, one per product of the order (prodId, score,
     * comment, prodImages: the UpYun paths of its photos, joined by commas). Each becomes the
     * product's newest comment; the order is done.
     */
    private static JsonObject evaluate(Call call) {
        Users.User user = call.user();
        JsonObject order = mine(call);
        if (status(order) != Orders.TO_EVALUATE) throw new ShopServer.Refused("该订单不能评价");
        Set<String> products = new HashSet<>();
        for (JsonElement line : order.getAsJsonArray("prodList")) products.add(line.getAsJsonObject().get("prodMainId").getAsString());
        JsonArray evaluations = JsonParser.parseString(call.required("commentContent", "请填写评价")).getAsJsonArray();
        List<List<String>> photos = new ArrayList<>();
        for (JsonElement one : evaluations) {
            JsonObject evaluation = one.getAsJsonObject();
            if (!evaluation.has("prodId") || !products.contains(evaluation.get("prodId").getAsString())) {
                throw new ShopServer.Refused("商品不在该订单中");
            }
            List<String> urls = new ArrayList<>();
            String paths = evaluation.has("prodImages") ? evaluation.get("prodImages").getAsString() : "";
            for (String path : paths.split(",")) {
                if (path.isEmpty()) continue;
                if (UpYunApi.url(path) == null) throw new ShopServer.Refused("图片上传失败，请重试");
                urls.add(UpYunApi.url(path));
            }
            photos.add(urls);
        }
        for (int i = 0; i < evaluations.size(); i++) {
            JsonObject evaluation = evaluations.get(i).getAsJsonObject();
            Comments.add(user, evaluation.get("prodId").getAsString(), evaluation.has("score") ? evaluation.get("score").getAsFloat() : 5,
                    evaluation.has("comment") ? evaluation.get("comment").getAsString() : "", photos.get(i));
        }
        Orders.setStatus(order, Orders.DONE);
        return ShopServer.ok();
    }

    /** The seed account's orders, each made from its lines as the checkout makes an order, then moved to its state. */
    private static void seedOrders() {
        Users.User owner = Users.account(SEED.get("account").getAsString());
        JsonObject seedAddress = SEED.getAsJsonObject("address");
        JsonObject address = Addresses.save(owner, null, seedAddress.get("addressee").getAsString(), seedAddress.get("phoneCode").getAsString(),
                seedAddress.get("deliveryId").getAsString(), seedAddress.get("detailAdres").getAsString(), null);
        for (JsonElement one : SEED.getAsJsonArray("orders")) {
            JsonObject seed = one.getAsJsonObject().getAsJsonObject("lines");
            int status = one.getAsJsonObject().get("status").getAsInt();
            Map<String, Integer> lines = new LinkedHashMap<>();
            for (String id : seed.keySet()) lines.put(id, seed.get(id).getAsInt());
            JsonObject order = CheckoutApi.order(lines);
            if (order.get("orderType").getAsInt() == 2) order.addProperty("volumePhone", owner.phone);
            else CheckoutApi.deliverTo(order, address);
            order.addProperty("voucherAmount", 0);
            Orders.add(owner, order);
            if (status != Orders.TO_PAY && status != Orders.COUPON_TO_PAY && status != Orders.CANCELLED) {
                Orders.paid(order.get("orderCode").getAsString());
            }
            if (status == Orders.TO_RECEIVE || status == Orders.TO_EVALUATE || status == Orders.DONE) ship(order, status != Orders.TO_RECEIVE);
            Orders.setStatus(order, status);
        }
    }

    /** The shipped order's logistics (Logistics: nu, com, data newest first); the last trace is the receipt. */
    private static void ship(JsonObject order, boolean received) {
        JsonArray traces = SEED.getAsJsonArray("traces");
        JsonArray data = new JsonArray();
        long now = System.currentTimeMillis();
        for (int i = traces.size() - (received ? 1 : 2); i >= 0; i--) {
            JsonObject trace = new JsonObject();
            trace.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now - (traces.size() - i) * 6 * 3600000L)));
            trace.add("context", traces.get(i));
            data.add(trace);
        }
        JsonObject logistics = new JsonObject();
        logistics.addProperty("nu", "SF" + order.get("orderCode").getAsString().substring(4));
        logistics.add("com", SEED.get("carrier"));
        logistics.add("data", data);
        order.add("logistics", logistics);
    }
}
