// Part of the stand-in shop server (see ShopServer): the orders, in OrderInfo's JSON shape plus what
// the order detail reads (addressee, phoneCode, detailAdres, volumePhone, voucherAmount,
// satisfyFreight, supplierList with each seller's userRemark, volumeList with a paid coupon order's
// codes, logistics of a shipped order) and orderType (1 goods, 2 coupons), payMode, voucherId,
// userId; the cart lines each user last settled; and what orders have sold of each SKU (its stock
// goes down by that).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Orders {

    /** orderStatus: goods to pay, to ship, to receive, to evaluate, cancelled, done; coupons to pay, to use. */
    static final int TO_PAY = 1, TO_SHIP = 2, TO_RECEIVE = 3, TO_EVALUATE = 4, CANCELLED = 5, DONE = 6, COUPON_TO_PAY = 10, COUPON_TO_USE = 11;
    /** How long a coupon's code stays valid after payment (seed/orders.json). */
    private static final int VOLUME_DAYS = ShopServer.seed("orders").get("volumeDays").getAsInt();
    private static final Map<Integer, String> NAMES = new HashMap<>();
    private static final List<JsonObject> ALL = new ArrayList<>();
    private static final Map<String, Map<String, Integer>> SETTLED = new HashMap<>();
    private static final Map<String, Integer> SOLD = new HashMap<>();
    private static int lastNo;

    static {
        String[] names = {"待付款", "待发货", "待收货", "待评价", "已取消", "已完成"};
        for (int i = 0; i < names.length; i++) NAMES.put(i + 1, names[i]);
        NAMES.put(COUPON_TO_PAY, "待付款");
        NAMES.put(COUPON_TO_USE, "待消费");
    }

    private Orders() {
    }

    /** Stores a new order of the user (to pay) under a fresh order code; returns it. */
    static JsonObject add(Users.User user, JsonObject order) {
        Date now = new Date();
        order.addProperty("orderCode", new SimpleDateFormat("yyyyMMddHHmm").format(now) + String.format("%04d", ++lastNo));
        order.addProperty("orderCreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        order.addProperty("userId", user.id);
        setStatus(order, order.get("orderType").getAsInt() == 2 ? COUPON_TO_PAY : TO_PAY);
        ALL.add(0, order);
        return order;
    }

    /** The user's orders, newest first (live objects). */
    static List<JsonObject> of(Users.User user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject order : ALL) {
            if (order.get("userId").getAsString().equals(user.id)) mine.add(order);
        }
        return mine;
    }

    /** The user's order with that code, or null. */
    static JsonObject find(Users.User user, String orderCode) {
        for (JsonObject order : of(user)) {
            if (order.get("orderCode").getAsString().equals(orderCode)) return order;
        }
        return null;
    }

    static void setStatus(JsonObject order, int status) {
        order.addProperty("orderStatus", status);
        order.addProperty("orderStatusName", NAMES.get(status));
    }

    /** The payment service's word that the order is paid: goods go to ship, coupons to use (with their codes). */
    static void paid(String orderCode) {
        for (JsonObject order : ALL) {
            int status = order.get("orderStatus").getAsInt();
            if (order.get("orderCode").getAsString().equals(orderCode) && (status == TO_PAY || status == COUPON_TO_PAY)) {
                setStatus(order, status == TO_PAY ? TO_SHIP : COUPON_TO_USE);
                if (status == COUPON_TO_PAY) order.add("volumeList", volumes(order));
            }
        }
    }

    /** A paid coupon order's codes (Volume), one per coupon bought, unused until their last valid day. */
    private static JsonArray volumes(JsonObject order) {
        String until = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + VOLUME_DAYS * 86400000L));
        JsonArray volumes = new JsonArray();
        for (JsonElement line : order.getAsJsonArray("prodList")) {
            for (int i = 0; i < line.getAsJsonObject().get("prodCount").getAsInt(); i++) {
                JsonObject volume = new JsonObject();
                volume.addProperty("volumeYards", order.get("orderCode").getAsString().substring(4) + String.format("%02d", volumes.size() + 1));
                volume.addProperty("validTime", until);
                volume.addProperty("useStatus", 0);
                volumes.add(volume);
            }
        }
        return volumes;
    }

    /** Remembers the cart lines (SKU id and count) the user settled last (null: none); /api/order/add orders them. */
    static void settle(Users.User user, Map<String, Integer> lines) {
        SETTLED.put(user.id, lines);
    }

    /** The cart lines the user settled last and has not ordered yet, or null. */
    static Map<String, Integer> settled(Users.User user) {
        return SETTLED.get(user.id);
    }

    static int sold(String skuId) {
        return SOLD.getOrDefault(skuId, 0);
    }

    static void sell(String skuId, int count) {
        SOLD.put(skuId, sold(skuId) + count);
    }
}
