// Part of the stand-in shop server (see ShopServer): one signed call, its form parameters and the
// user its token names.
package stubserver;

import java.util.Map;

public final class Call {

    private final Map<String, String> params;
    private final Users.User user;

    Call(Map<String, String> params, Users.User user) {
        this.params = params;
        this.user = user;
    }

    /** The parameter, or null when the call does not send it. */
    public String param(String name) {
        return params.get(name);
    }

    /** The parameter, refused with the message when it is missing or empty. */
    public String required(String name, String message) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) throw new ShopServer.Refused(message);
        return value;
    }

    public int intParam(String name, int absent) {
        String value = params.get(name);
        try {
            return value == null || value.isEmpty() ? absent : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new ShopServer.Refused("参数错误: " + name);
        }
    }

    /** The logged-in user; a call without a known token is refused. */
    public Users.User user() {
        if (user == null) throw new ShopServer.Refused("请先登录");
        return user;
    }

    /** The logged-in user, or null for a logged-out call. */
    public Users.User userOrNull() {
        return user;
    }
}
