// Part of the stand-in shop server (see ShopServer): the comments on articles and topics, the seed's
// (seed/club.json) and the users', in the order written; a comment may answer a user (targetUserId).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class PostComments {

    private static final List<JsonObject> ALL = new ArrayList<>();

    static {
        for (JsonElement comment : Groups.SEED.getAsJsonArray("comments")) {
            JsonObject seed = comment.getAsJsonObject().deepCopy();
            seed.addProperty("commentId", String.valueOf(ALL.size() + 1));
            ALL.add(seed);
        }
    }

    private PostComments() {
    }

    /** Stores the user's comment on the post, answering the target user (null for none). */
    static JsonObject add(Users.User user, String postId, String content, String targetUserId) {
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", String.valueOf(ALL.size() + 1));
        comment.addProperty("reviewsId", Integer.parseInt(postId));
        comment.addProperty("commentUserId", user.id);
        comment.addProperty("commentName", user.nickName);
        comment.addProperty("headImage", user.userImg);
        comment.addProperty("commentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        comment.addProperty("commentContent", content);
        if (targetUserId != null) {
            String name = null;
            for (JsonObject earlier : ALL) {
                if (earlier.get("commentUserId").getAsString().equals(targetUserId)) name = earlier.get("commentName").getAsString();
            }
            if (name == null) throw new ShopServer.Refused("回复的用户不存在");
            comment.addProperty("targetUserId", targetUserId);
            comment.addProperty("targetUserName", name);
        }
        ALL.add(comment);
        return comment.deepCopy();
    }

    /** Copies of the post's comments, oldest first. */
    static List<JsonObject> of(String postId) {
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject comment : ALL) {
            if (comment.get("reviewsId").getAsString().equals(postId)) comments.add(comment.deepCopy());
        }
        return comments;
    }

    /** Copies of the comments that answer the user, newest first. */
    static List<JsonObject> to(String userId) {
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject comment : ALL) {
            if (comment.has("targetUserId") && comment.get("targetUserId").getAsString().equals(userId)) comments.add(0, comment.deepCopy());
        }
        return comments;
    }
}
