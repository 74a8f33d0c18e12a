// Part of the stand-in shop server (see ShopServer): the video endpoints, /api/video/*.
package stubserver;

import com.google.gson.JsonObject;

final class VideoApi {

    private VideoApi() {
    }

    static void register() {
        ShopServer.api("/api/video/detail", call -> ShopServer.ok("advert", video(call, "advertId")));
        ShopServer.api("/api/video/collect", call -> {
            int id = video(call, "videoId").get("advertId").getAsInt();
            if (call.intParam("type", 0) == 1) Videos.collected(call.user()).add(id);
            else Videos.collected(call.user()).remove(id);
            return ShopServer.ok();
        });
    }

    private static JsonObject video(Call call, String param) {
        JsonObject video = Videos.find(call.intParam(param, 0));
        if (video == null) throw new ShopServer.Refused("视频不存在");
        return video;
    }
}
