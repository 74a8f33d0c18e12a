// Part of the stand-in shop server (see ShopServer): the products each user has collected
// (/api/product/mark), newest first.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Marks {

    private static final Map<String, List<String>> BY_USER = new HashMap<>();

    private Marks() {
    }

    /** The ids of the products the user has collected, newest first (live). */
    static List<String> of(Users.User user) {
        return BY_USER.computeIfAbsent(user.id, k -> new ArrayList<>());
    }

    static boolean has(Users.User user, String prodId) {
        return user != null && of(user).contains(prodId);
    }

    /** Collects the product, or with collect false takes it out of the collection. */
    static void mark(Users.User user, String prodId, boolean collect) {
        of(user).remove(prodId);
        if (collect) of(user).add(0, prodId);
    }
}
