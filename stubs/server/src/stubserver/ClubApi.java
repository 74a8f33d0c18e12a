// Part of the stand-in shop server (see ShopServer): the club tab (/api/app/clubIndex), an article's
// or topic's page with its comments (/api/app/clubDetail), commenting, collecting and liking
// (/api/club/recomment, collect, praise), and a group's topics for /api/app/contentsPools.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

final class ClubApi {

    private static final int PAGE = Groups.SEED.get("pageSize").getAsInt();

    private ClubApi() {
    }

    static void register() {
        ShopServer.api("/api/app/clubIndex", call -> {
            List<JsonObject> cards = new ArrayList<>();
            for (JsonElement card : Groups.SEED.getAsJsonArray("cards")) cards.add(HomeApi.card(card.getAsJsonObject()));
            return ShopServer.ok("cardList", cards);
        });
        // Without lastComtId: the post, its first comments and its products; with it, the comments
        // after that one ("0", or an id the post lacks, starts again from the first).
        ShopServer.api("/api/app/clubDetail", call -> {
            String id = call.required("reviewsId", "文章不存在");
            JsonObject post = post(id, call.userOrNull());
            List<JsonObject> comments = ShopServer.after(PostComments.of(id), "commentId", call.param("lastComtId"), PAGE);
            if (call.param("lastComtId") != null) return ShopServer.ok("allComment", comments);
            List<JsonObject> products = new ArrayList<>();
            JsonObject guess = Groups.SEED.getAsJsonObject("guess");
            if (guess.has(id)) {
                for (JsonElement prodId : guess.getAsJsonArray(id)) products.add(ProductApi.item(Catalog.product(prodId.getAsString())));
            }
            return ShopServer.ok("reviews", post, "allComment", comments, "productList", products);
        });
        // targetUserId "0" (or none) is a comment on the post; another id answers that commenter.
        ShopServer.api("/api/club/recomment", call -> {
            Users.User user = call.user();
            String id = call.required("reviewsId", "文章不存在");
            post(id, user);
            String target = call.param("targetUserId");
            JsonObject comment = PostComments.add(user, id, call.required("commentContent", "请输入内容"),
                    target == null || target.isEmpty() || target.equals("0") ? null : target);
            return ShopServer.ok("commentId", comment.get("commentId").getAsString(), "replyNum", PostComments.of(id).size());
        });
        // type 1 collects, 2 removes; reviewsId may join several ids with commas.
        ShopServer.api("/api/club/collect", call -> {
            Users.User user = call.user();
            String type = call.required("type", "参数错误: type");
            if (!type.equals("1") && !type.equals("2")) throw new ShopServer.Refused("参数错误: type");
            String[] ids = call.required("reviewsId", "文章不存在").split(",");
            for (String id : ids) post(id.trim(), user);
            Set<String> collected = ArticleCollects.collected(user);
            for (String id : ids) {
                if (type.equals("1")) collected.add(id.trim());
                else collected.remove(id.trim());
            }
            return ShopServer.ok();
        });
        ShopServer.api("/api/club/praise", call -> {
            Users.User user = call.user();
            String id = call.required("reviewsId", "文章不存在");
            post(id, user);
            Likes.of(id).add(user.id);
            return ShopServer.ok();
        });
    }

    /**
     * An article or topic as Reviews, with its counts and the caller's marks (isPraise: collected,
     * isLike: liked, isComment: commented); refused for an unknown id.
     */
    static JsonObject post(String id, Users.User user) {
        JsonObject post = Articles.find(id);
        if (post == null) post = Groups.topic(id);
        if (post == null) throw new ShopServer.Refused("文章不存在");
        boolean commented = false;
        List<JsonObject> comments = PostComments.of(id);
        for (JsonObject comment : comments) {
            if (user != null && comment.get("commentUserId").getAsString().equals(user.id)) commented = true;
        }
        post.addProperty("praiseNum", ArticleCollects.count(id));
        post.addProperty("isPraise", user != null && ArticleCollects.collected(user).contains(id) ? 1 : 0);
        post.addProperty("likeNum", (post.has("likeNum") ? post.get("likeNum").getAsInt() : 0) + Likes.of(id).size());
        post.addProperty("isLike", user != null && Likes.of(id).contains(user.id) ? 1 : 0);
        post.addProperty("replyNum", comments.size());
        post.addProperty("isComment", commented ? 1 : 0);
        return post;
    }

    /** A group's topics for TopicListAct: a page of them after the topic lastId ("0": the first). */
    static List<JsonObject> topics(Call call) {
        int groupId = call.intParam("groupId", 0);
        Groups.find(groupId);
        List<JsonObject> topics = new ArrayList<>();
        for (String id : Groups.topics(groupId)) topics.add(post(id, call.userOrNull()));
        return ShopServer.after(topics, "id", call.param("lastId"), PAGE);
    }
}
