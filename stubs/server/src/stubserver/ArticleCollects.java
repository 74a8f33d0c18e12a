// Part of the stand-in shop server (see ShopServer): the articles (and topics) each user has
// collected, through /api/club/collect; the user's article collection reads them.
package stubserver;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class ArticleCollects {

    private static final Map<String, Set<String>> COLLECTED = new HashMap<>();

    private ArticleCollects() {
    }

    /** The ids of the user's collected articles, in the order collected (live). */
    static Set<String> collected(Users.User user) {
        return COLLECTED.computeIfAbsent(user.id, k -> new LinkedHashSet<>());
    }

    /** How many users have collected the article. */
    static int count(String id) {
        int count = 0;
        for (Set<String> ids : COLLECTED.values()) {
            if (ids.contains(id)) count++;
        }
        return count;
    }
}
