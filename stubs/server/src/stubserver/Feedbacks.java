// Part of the stand-in shop server (see ShopServer): each user's feedback conversation, the user's own
// messages (fromType 0) and the service's replies (fromType 1).
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Feedbacks {

    /** One message, as FeedBackList reads it. */
    static final class Message {
        final String content;
        final int fromType;

        Message(String content, int fromType) {
            this.content = content;
            this.fromType = fromType;
        }
    }

    private static final Map<String, List<Message>> BY_USER = new HashMap<>();

    private Feedbacks() {
    }

    static void add(Users.User user, String content, int fromType) {
        BY_USER.computeIfAbsent(user.id, k -> new ArrayList<>()).add(new Message(content, fromType));
    }

    /** The user's whole conversation, oldest first; empty before the first message. */
    static List<Message> of(Users.User user) {
        return BY_USER.getOrDefault(user.id, new ArrayList<>());
    }
}
