// Part of the stand-in shop server (see ShopServer): its users, their log-ins, and the SMS codes it
// hands out. It also stands in for the SMS gateway: a code is printed instead of sent. A user is
// found by phone, or by (clientType, unionid) when signed in with QQ, Weibo or WeChat; such a user
// has no phone until it binds one.
package stubserver;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class Users {

    public static final class User {
        public final String id;
        public String phone;
        public String password;
        public String token;
        public String secret;
        public String nickName;
        public String userImg;
        public int userGender;
        public int level = 1;

        User(String id, String phone) {
            this.id = id;
            this.phone = phone;
        }
    }

    private static final long CODE_LIFE = 5 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, User> BY_PHONE = new HashMap<>();
    private static final Map<String, User> BY_TOKEN = new HashMap<>();
    private static final Map<String, User> BY_OAUTH = new HashMap<>();
    private static final Map<String, String> CODES = new HashMap<>();
    private static final Map<String, Long> CODE_ENDS = new HashMap<>();
    private static int count;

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
        return signIn(user == null ? create(phone) : user);
    }

    /** Signs the user of (clientType, unionid) in, creating it, phone-less, from the profile given on first sign-in. */
    static synchronized User oauth(String clientType, String unionid, String nickName, String userImg, int gender) {
        User user = BY_OAUTH.get(clientType + ":" + unionid);
        if (user == null) {
            user = create(null);
            if (nickName != null && !nickName.isEmpty()) user.nickName = nickName;
            if (userImg != null && !userImg.isEmpty()) user.userImg = userImg;
            user.userGender = gender;
            BY_OAUTH.put(clientType + ":" + unionid, user);
        }
        return signIn(user);
    }

    /** A new user with a phone and password, signed in; refused when the phone has a user. */
    static synchronized User register(String phone, String password) {
        if (BY_PHONE.containsKey(phone)) throw new ShopServer.Refused("该手机号已注册");
        User user = create(phone);
        user.password = password;
        return signIn(user);
    }

    /** The phone's user, created (not logged in) when the phone has none yet: the owner of seed data. */
    static synchronized User account(String phone) {
        User user = BY_PHONE.get(phone);
        return user == null ? create(phone) : user;
    }

    static synchronized User byPhone(String phone) {
        return BY_PHONE.get(phone);
    }

    /** Gives the user the phone; refused when another user has it. */
    static synchronized void bindPhone(User user, String phone) {
        User owner = BY_PHONE.get(phone);
        if (owner != null && owner != user) throw new ShopServer.Refused("该手机号已绑定其他账号");
        BY_PHONE.remove(user.phone);
        user.phone = phone;
        BY_PHONE.put(phone, user);
    }

    private static User create(String phone) {
        User user = new User(String.valueOf(10000 + count++), phone);
        String tail = phone == null ? user.id : phone;
        user.nickName = "用户" + tail.substring(Math.max(0, tail.length() - 4));
        user.userImg = ShopServer.HOST + "/img/user" + user.id + ".png";
        if (phone != null) BY_PHONE.put(phone, user);
        return user;
    }

    /** A new token and secret for the user; the old token stops working. */
    static synchronized User signIn(User user) {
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
