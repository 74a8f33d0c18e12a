// Part of the stand-in shop server (see ShopServer): sign-in with an SMS code (/api/user/registerCode,
// /api/user/login2) and claiming a voucher (/api/user/receiveVoucher); AccountApi has the other
// account endpoints.
package stubserver;

import com.google.gson.JsonObject;

final class UserApi {

    private UserApi() {
    }

    static void register() {
        ShopServer.api("/api/user/registerCode", UserApi::registerCode);
        ShopServer.api("/api/user/login2", UserApi::login2);
        ShopServer.api("/api/user/receiveVoucher", call -> {
            Vouchers.claim(call.user(), call.required("entityId", "优惠券不存在"));
            return ShopServer.ok();
        });
    }

    private static JsonObject registerCode(Call call) {
        Users.sendCode(call.required("phoneCode", "手机号码不能为空"));
        return ShopServer.ok();
    }

    /** Logs in with phone and SMS code; the first login creates the user. */
    private static JsonObject login2(Call call) {
        return loginReply(Users.logIn(code(call)));
    }

    /** The phone of a call whose validateCode is that phone's last code; the code is used up. */
    static String code(Call call) {
        String phone = call.required("phoneCode", "手机号码不能为空");
        if (!Users.useCode(phone, call.required("validateCode", "验证码不能为空"))) {
            throw new ShopServer.Refused("验证码错误或已过期");
        }
        return phone;
    }

    /** What LoginRes reads. */
    static JsonObject loginReply(Users.User user) {
        return ShopServer.ok("screatKey", user.secret, "token", user.token, "userId", user.id,
                "nickName", user.nickName, "userImg", user.userImg, "phoneCode", user.phone,
                "userGender", user.userGender);
    }
}
