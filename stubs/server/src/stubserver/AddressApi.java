// Part of the stand-in shop server (see ShopServer): what the address list does to a user's addresses
// (Addresses): making one the default and deleting one. Adding and listing are in CheckoutApi.
package stubserver;

import com.google.gson.JsonObject;

final class AddressApi {

    private AddressApi() {
    }

    static void register() {
        ShopServer.api("/api/user/addressDefault", call -> {
            Users.User user = call.user();
            Addresses.makeDefault(user, address(call, user));
            return ShopServer.ok();
        });
        ShopServer.api("/api/user/addressDel", call -> {
            Users.User user = call.user();
            Addresses.remove(user, address(call, user));
            return ShopServer.ok();
        });
    }

    private static JsonObject address(Call call, Users.User user) {
        JsonObject address = Addresses.find(user, call.required("addressId", "地址不存在"));
        if (address == null) throw new ShopServer.Refused("地址不存在");
        return address;
    }
}
