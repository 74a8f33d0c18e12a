// Part of the stand-in shop server (see ShopServer): the users who liked each article or topic
// (/api/club/praise; there is no unlike).
package stubserver;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class Likes {

    private static final Map<String, Set<String>> LIKED = new HashMap<>();

    private Likes() {
    }

    /** The ids of the users who liked the post (live). */
    static Set<String> of(String postId) {
        return LIKED.computeIfAbsent(postId, k -> new LinkedHashSet<>());
    }
}
