// Part of the stand-in shop server (see ShopServer): the interest groups (/api/interest/*): the
// gallery of groups with their hot topics, following, a group's introduction, and the replies that
// answer the caller.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class GroupApi {

    private static final int PAGE = Groups.SEED.get("pageSize").getAsInt();

    private GroupApi() {
    }

    static void register() {
        ShopServer.api("/api/interest/interestGroups", call -> {
            Users.User user = call.userOrNull();
            List<JsonObject> groups = new ArrayList<>();
            for (int groupId : Groups.ids()) {
                JsonObject group = Groups.find(groupId);
                group.remove("detail");
                group.remove("remark");
                List<JsonObject> hot = new ArrayList<>();
                for (String id : Groups.topics(groupId)) {
                    JsonObject topic = new JsonObject();
                    topic.addProperty("id", Integer.parseInt(id));
                    topic.addProperty("postName", Groups.topic(id).get("postName").getAsString());
                    topic.addProperty("commentNum", PostComments.of(id).size());
                    hot.add(topic);
                }
                // The hot topics: the three most commented.
                hot.sort((a, b) -> b.get("commentNum").getAsInt() - a.get("commentNum").getAsInt());
                group.addProperty("topicNum", String.valueOf(hot.size()));
                group.addProperty("isAttention", user != null && Groups.followers(groupId).contains(user.id) ? 1 : 0);
                group.add("reviews", ShopServer.GSON.toJsonTree(hot.subList(0, Math.min(3, hot.size()))));
                groups.add(group);
            }
            return ShopServer.ok("groupList", groups);
        });
        // type is the state the caller sees: 0 (not followed) follows, 1 unfollows.
        ShopServer.api("/api/interest/attention", call -> {
            Users.User user = call.user();
            int groupId = call.intParam("groupId", 0);
            Groups.find(groupId);
            String type = call.required("type", "参数错误: type");
            if (type.equals("0")) Groups.followers(groupId).add(user.id);
            else if (type.equals("1")) Groups.followers(groupId).remove(user.id);
            else throw new ShopServer.Refused("参数错误: type");
            return ShopServer.ok();
        });
        ShopServer.api("/api/interest/groupDetail", call -> {
            JsonObject group = Groups.find(call.intParam("groupId", 0));
            return ShopServer.ok("detail", group.get("detail"), "remark", group.get("remark"));
        });
        // The client's lastId names the topic of the last reply it holds, so pages follow pageIndex.
        ShopServer.api("/api/interest/replayMessage", call -> {
            List<JsonObject> replies = ShopServer.page(PostComments.to(call.user().id), call.intParam("pageIndex", 0), PAGE);
            for (JsonObject reply : replies) {
                reply.add("postName", ClubApi.post(reply.get("reviewsId").getAsString(), null).get("postName"));
            }
            return ShopServer.ok("allComment", replies);
        });
    }
}
