// Part of the stand-in shop server (see ShopServer): each user's delivery addresses (AddressInfo's
// shape), one of them the default. Region names come from the region table the app's address picker
// reads too (src/main/assets/location.sql: prefix-coded ids, province 2 digits, city 4, area 6).
package stubserver;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Addresses {

    private static final Map<String, String> REGIONS = new HashMap<>();
    private static final Map<String, List<JsonObject>> BY_USER = new HashMap<>();
    private static int lastId;

    static {
        try {
            String table = new String(Files.readAllBytes(new File("src/main/assets/location.sql").toPath()), StandardCharsets.UTF_8);
            Matcher row = Pattern.compile("VALUES \\('(\\d+)', '([^']*)'").matcher(table);
            while (row.find()) REGIONS.put(row.group(1), row.group(2));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Addresses() {
    }

    /** The user's addresses (live), in the order added. */
    static List<JsonObject> of(Users.User user) {
        return BY_USER.computeIfAbsent(user.id, k -> new ArrayList<>());
    }

    static JsonObject find(Users.User user, String addressId) {
        for (JsonObject address : of(user)) {
            if (address.get("addressId").getAsString().equals(addressId)) return address;
        }
        return null;
    }

    /** The user's default address, or null when there is none. */
    static JsonObject byDefault(Users.User user) {
        for (JsonObject address : of(user)) {
            if (address.get("defaultAdres").getAsInt() == 1) return address;
        }
        return null;
    }

    /** Adds an address (or changes the one addressId names); the user's first address is the default. */
    static JsonObject save(Users.User user, String addressId, String addressee, String phoneCode, String deliveryId,
                           String detailAdres, String postal) {
        String area = REGIONS.get(deliveryId);
        if (area == null || deliveryId.length() != 6) throw new ShopServer.Refused("请选择所在地区");
        JsonObject address = addressId == null ? null : find(user, addressId);
        if (address == null) {
            if (addressId != null) throw new ShopServer.Refused("地址不存在");
            address = new JsonObject();
            address.addProperty("addressId", String.valueOf(++lastId));
            address.addProperty("defaultAdres", of(user).isEmpty() ? 1 : 0);
            of(user).add(address);
        }
        address.addProperty("addressee", addressee);
        address.addProperty("phoneCode", phoneCode);
        address.addProperty("deliveryId", deliveryId);
        address.addProperty("detailAdres", detailAdres);
        address.addProperty("postal", postal == null ? "" : postal);
        address.addProperty("addressStr", REGIONS.get(deliveryId.substring(0, 2)) + " " + REGIONS.get(deliveryId.substring(0, 4)) + " " + area);
        return address;
    }

    /** Makes the address the user's only default. */
    static void makeDefault(Users.User user, JsonObject address) {
        for (JsonObject other : of(user)) other.addProperty("defaultAdres", other == address ? 1 : 0);
    }

    /** Deletes the address; when it was the default, the oldest one left becomes the default. */
    static void remove(Users.User user, JsonObject address) {
        of(user).remove(address);
        if (byDefault(user) == null && !of(user).isEmpty()) makeDefault(user, of(user).get(0));
    }
}
