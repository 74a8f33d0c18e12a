// Part of the stand-in shop server (see ShopServer): its users, their log-ins, and the SMS codes it
// hands out. It also stands in for the SMS gateway: a code is printed instead of sent.
package stubserver;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class Users {

    public static final class User {
        public final String id;
        public final String phone;
        public String token;
        public String secret;
        public String nickName;
        public String userImg;
        public int userGender;

        User(String id, String phone) {
            this.id = id;
            this.phone = phone;
        }
    }

    private static final long CODE_LIFE = 5 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, User> BY_PHONE = new HashMap<>();
    private static final Map<String, User> BY_TOKEN = new HashMap<>();
    private static final Map<String, String> CODES = new HashMap<>();
    private static final Map<String, Long> CODE_ENDS = new HashMap<>();

    private Users() {
    }

    /** Hands a fresh 6-digit code to the phone (printed: the SMS gateway's stand-in). */
    static synchronized String sendCode(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        CODES.put(phone, code);
        CODE_ENDS.put(phone, System.currentTimeMillis() + CODE_LIFE);
        System.out.println("shop server: SMS to " + phone + ": 验证码 " + code);
        return code;
    }

    /** True once for the phone's last unexpired code. */
    static synchronized boolean useCode(String phone, String code) {
        Long end = CODE_ENDS.get(phone);
        if (end == null || end < System.currentTimeMillis() || !CODES.get(phone).equals(code)) return false;
        CODES.remove(phone);
        CODE_ENDS.remove(phone);
        return true;
    }

    /** The code last sent to the phone and not used yet (what the phone's inbox shows), or null. */
    public static synchronized String lastCode(String phone) {
        return CODES.get(phone);
    }

    /** Logs the phone's user in with a new token and secret, creating the user on first login. */
    static synchronized User logIn(String phone) {
        User user = BY_PHONE.get(phone);
        if (user == null) {
            user = new User(String.valueOf(10000 + BY_PHONE.size()), phone);
            user.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
            user.userImg = ShopServer.HOST + "/img/user" + user.id + ".png";
            BY_PHONE.put(phone, user);
        }
        BY_TOKEN.remove(user.token);
        user.token = hex(16);
        user.secret = hex(8);
        BY_TOKEN.put(user.token, user);
        return user;
    }

    static synchronized User byToken(String token) {
        return BY_TOKEN.get(token);
    }

    private static String hex(int bytes) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bytes; i++) hex.append(String.format("%02x", RANDOM.nextInt(256)));
        return hex.toString();
    }
}
