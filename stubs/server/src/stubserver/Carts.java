// Part of the stand-in shop server (see ShopServer): each user's cart, lines of SKU id (prodSubId)
// and count, in the order added.
package stubserver;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Carts {

    private static final Map<String, Map<String, Integer>> CARTS = new HashMap<>();

    private Carts() {
    }

    /** The user's lines (live; callers hold the server's single thread). */
    static Map<String, Integer> of(Users.User user) {
        return CARTS.computeIfAbsent(user.id, k -> new LinkedHashMap<>());
    }

    /** Adds the count to the line, or sets it; a count below 1 removes the line. */
    static void put(Users.User user, String id, int count, boolean add) {
        Map<String, Integer> lines = of(user);
        int now = add ? lines.getOrDefault(id, 0) + count : count;
        if (now < 1) lines.remove(id);
        else lines.put(id, now);
    }

    /** The number of items in the cart. */
    static int count(Users.User user) {
        int count = 0;
        for (int n : of(user).values()) count += n;
        return count;
    }
}
