// Part of the stand-in shop server (see ShopServer): the videos of seed/videos.json and the ones each
// user has collected.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class Videos {

    private static final Map<Integer, JsonObject> ALL = new LinkedHashMap<>();
    private static final Map<String, Set<Integer>> COLLECTED = new HashMap<>();

    static {
        for (JsonElement video : ShopServer.seed("videos").getAsJsonArray("videos")) {
            ALL.put(video.getAsJsonObject().get("advertId").getAsInt(), video.getAsJsonObject());
        }
    }

    private Videos() {
    }

    /** A copy of the video (an Advert with its video fields), or null. */
    static JsonObject find(int id) {
        JsonObject video = ALL.get(id);
        return video == null ? null : video.deepCopy();
    }

    /** The ids of the user's collected videos, in the order collected (live). */
    static Set<Integer> collected(Users.User user) {
        return COLLECTED.computeIfAbsent(user.id, k -> new LinkedHashSet<>());
    }
}
