// Part of the stand-in shop server (see ShopServer): customer service. The self-service questions of
// seed/service.json by type, with the hotline; and each user's feedback conversation (Feedbacks). A
// reply is written by a person, so the stand-in writes none: replies come only from the seed's history.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ServiceApi {

    private static final JsonObject SEED = ShopServer.seed("service");

    private ServiceApi() {
    }

    static void register() {
        JsonObject history = SEED.getAsJsonObject("feedback");
        Users.User owner = Users.account(history.get("account").getAsString());
        for (JsonElement message : history.getAsJsonArray("messages")) {
            Feedbacks.add(owner, message.getAsJsonObject().get("content").getAsString(), message.getAsJsonObject().get("fromType").getAsInt());
        }
        ShopServer.api("/api/app/selfService", call -> ShopServer.ok(
                "consumerHotline", SEED.get("consumerHotline").getAsString(),
                "operatingHours", SEED.get("operatingHours").getAsString(),
                "shopList", questions("shop"), "logisticsList", questions("logistics")));
        // FeedBackAct opens the screen with empty content: only a message with text is stored.
        ShopServer.api("/api/user/feedback", call -> {
            Users.User user = call.user();
            String content = call.param("content");
            if (content != null && !content.trim().isEmpty()) {
                Feedbacks.add(user, content, 0);
            }
            return ShopServer.ok("list", Feedbacks.of(user));
        });
        ShopServer.api("/api/user/feedbackList", call -> ShopServer.ok("list", Feedbacks.of(call.user())));
    }

    /** The questions of one type, as Question reads them (val, replay). */
    private static List<JsonObject> questions(String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement question : SEED.getAsJsonArray("questions")) {
            JsonObject q = question.getAsJsonObject().deepCopy();
            if (type.equals(q.remove("type").getAsString())) list.add(q);
        }
        return list;
    }
}
