// Part of the stand-in shop server (see ShopServer): the account pages' endpoints: the profile and
// its edit, sign-in with QQ, Weibo or WeChat, binding a phone, registering and the password; it also
// registers the outside APIs these pages call (WeChatApi, UpYunApi).
package stubserver;

import com.google.gson.JsonObject;

final class AccountApi {

    private AccountApi() {
    }

    static void register() {
        WeChatApi.register();
        UpYunApi.register();
        ShopServer.api("/api/user/info", call -> {
            Users.User user = call.user();
            return ShopServer.ok("nickName", user.nickName, "userImg", user.userImg,
                    "phoneCode", user.phone == null ? "" : user.phone, "userGender", user.userGender, "level", user.level);
        });
        // One account per (clientType, unionid): 1 QQ, 2 Weibo, 3 WeChat.
        ShopServer.api("/api/user/oauth", call -> {
            String type = call.required("clientType", "登录方式错误");
            if (!type.matches("[123]")) throw new ShopServer.Refused("登录方式错误");
            return UserApi.loginReply(Users.oauth(type, call.required("unionid", "授权失败"),
                    call.param("nickName"), call.param("userImg"), gender(call, 0)));
        });
        ShopServer.api("/api/user/bindingPhone", call -> {
            Users.User user = call.user();
            Users.bindPhone(user, UserApi.code(call));
            return ShopServer.ok();
        });
        ShopServer.api("/api/user/register", call -> UserApi.loginReply(
                Users.register(call.required("phoneCode", "手机号码不能为空"), password(call))));
        ShopServer.api("/api/user/resetPassword", call -> {
            String password = password(call);
            Users.User user = Users.byPhone(call.required("phoneCode", "手机号码不能为空"));
            if (user == null) throw new ShopServer.Refused("该手机号未注册");
            UserApi.code(call);
            user.password = password;
            return ShopServer.ok();
        });
        ShopServer.api("/api/user/login", call -> {
            Users.User user = Users.byPhone(call.required("phoneCode", "手机号码不能为空"));
            if (user == null || user.password == null || !user.password.equals(call.param("password"))) {
                throw new ShopServer.Refused("手机号或密码错误");
            }
            return UserApi.loginReply(Users.signIn(user));
        });
        ShopServer.api("/api/user/updateUser", AccountApi::updateUser);
    }

    /** imgPath is either the avatar's URL (kept) or the path of a file uploaded to the UpYun stand-in. */
    private static JsonObject updateUser(Call call) {
        Users.User user = call.user();
        String nickName = call.required("nickName", "昵称不能为空");
        int gender = gender(call, user.userGender);
        String img = call.param("imgPath");
        if (img != null && img.startsWith("/")) {
            String url = UpYunApi.url(img);
            if (url == null) throw new ShopServer.Refused("头像不存在");
            user.userImg = url;
        }
        user.nickName = nickName;
        user.userGender = gender;
        return ShopServer.ok();
    }

    private static String password(Call call) {
        String password = call.required("password", "密码不能为空");
        if (password.length() < 6) throw new ShopServer.Refused("密码太短");
        return password;
    }

    /** 0 unknown, 1 male, 2 female. */
    private static int gender(Call call, int absent) {
        int gender = call.intParam("userGender", absent);
        if (gender < 0 || gender > 2) throw new ShopServer.Refused("参数错误: userGender");
        return gender;
    }
}
