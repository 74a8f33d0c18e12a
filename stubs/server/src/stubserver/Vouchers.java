// Part of the stand-in shop server (see ShopServer): the vouchers of seed/vouchers.json with their
// redeem codes, and the ones each user has claimed.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Vouchers {

    private static final Map<String, JsonObject> ALL = new LinkedHashMap<>();
    private static final Map<String, List<String>> CLAIMED = new HashMap<>();
    private static final Map<String, List<String>> USED = new HashMap<>();
    private static final Map<String, String> CODES = new HashMap<>();

    static {
        JsonObject seed = ShopServer.seed("vouchers");
        for (JsonElement voucher : seed.getAsJsonArray("vouchers")) {
            ALL.put(voucher.getAsJsonObject().get("voucherId").getAsString(), voucher.getAsJsonObject());
        }
        for (String code : seed.getAsJsonObject("codes").keySet()) CODES.put(code, seed.getAsJsonObject("codes").get(code).getAsString());
    }

    private Vouchers() {
    }

    /** Adds the voucher to the user's vouchers; refused for an unknown voucher or a second claim. */
    static void claim(Users.User user, String voucherId) {
        if (!ALL.containsKey(voucherId)) throw new ShopServer.Refused("优惠券不存在");
        List<String> mine = CLAIMED.computeIfAbsent(user.id, k -> new ArrayList<>());
        if (mine.contains(voucherId)) throw new ShopServer.Refused("您已经领取过该优惠券");
        mine.add(voucherId);
    }

    /** The id of the voucher a redeem code stands for, or null for an unknown code. */
    static String byCode(String code) {
        return CODES.get(code);
    }

    /** Copies of the vouchers the user has claimed and not used yet, newest claim first. */
    static List<JsonObject> of(Users.User user) {
        List<JsonObject> mine = new ArrayList<>();
        for (String id : CLAIMED.getOrDefault(user.id, new ArrayList<>())) {
            if (!USED.getOrDefault(user.id, new ArrayList<>()).contains(id)) mine.add(0, ALL.get(id).deepCopy());
        }
        return mine;
    }

    /** Uses the user's voucher on an order of that price; refused unless claimed, unused, unexpired and the price reaches useAmount. */
    static JsonObject use(Users.User user, String voucherId, float price) {
        JsonObject voucher = ALL.get(voucherId);
        if (voucher == null || !of(user).contains(voucher)) throw new ShopServer.Refused("优惠券不可用");
        if (voucher.get("isPast").getAsInt() != 0) throw new ShopServer.Refused("优惠券已过期");
        if (voucher.get("useAmount").getAsFloat() > price) throw new ShopServer.Refused("订单金额未满足优惠券使用条件");
        USED.computeIfAbsent(user.id, k -> new ArrayList<>()).add(voucherId);
        return voucher.deepCopy();
    }
}
