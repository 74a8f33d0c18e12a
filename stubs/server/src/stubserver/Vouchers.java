// Part of the stand-in shop server (see ShopServer): the vouchers of seed/vouchers.json and the ones
// each user has claimed.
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

    static {
        for (JsonElement voucher : ShopServer.seed("vouchers").getAsJsonArray("vouchers")) {
            ALL.put(voucher.getAsJsonObject().get("voucherId").getAsString(), voucher.getAsJsonObject());
        }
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
}
