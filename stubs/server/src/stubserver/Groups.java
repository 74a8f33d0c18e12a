// Part of the stand-in shop server (see ShopServer): the interest groups of seed/club.json, their
// topics (posts that open in TopicContentAct) and the users who follow each group.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Groups {

    static final JsonObject SEED = ShopServer.seed("club");
    private static final Map<Integer, JsonObject> GROUPS = new LinkedHashMap<>();
    private static final Map<String, JsonObject> TOPICS = new LinkedHashMap<>();
    private static final Map<Integer, Set<String>> FOLLOWERS = new HashMap<>();

    static {
        for (JsonElement group : SEED.getAsJsonArray("groups")) {
            GROUPS.put(group.getAsJsonObject().get("groupId").getAsInt(), group.getAsJsonObject());
        }
        for (JsonElement topic : SEED.getAsJsonArray("topics")) {
            TOPICS.put(topic.getAsJsonObject().get("id").getAsString(), topic.getAsJsonObject());
        }
    }

    private Groups() {
    }

    static Collection<Integer> ids() {
        return GROUPS.keySet();
    }

    /** A copy of the group; refused for an unknown id. */
    static JsonObject find(int groupId) {
        JsonObject group = GROUPS.get(groupId);
        if (group == null) throw new ShopServer.Refused("小组不存在");
        return group.deepCopy();
    }

    /** The ids of the group's topics, newest first (the seed's order). */
    static List<String> topics(int groupId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject topic : TOPICS.values()) {
            if (topic.get("groupId").getAsInt() == groupId) ids.add(topic.get("id").getAsString());
        }
        return ids;
    }

    /** A copy of the topic, or null. */
    static JsonObject topic(String id) {
        JsonObject topic = TOPICS.get(id);
        return topic == null ? null : topic.deepCopy();
    }

    /** The ids of the users who follow the group (live). */
    static Set<String> followers(int groupId) {
        return FOLLOWERS.computeIfAbsent(groupId, k -> new LinkedHashSet<>());
    }
}
