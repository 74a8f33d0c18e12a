// Part of the stand-in shop server (see ShopServer): a video's page (/api/video/detail) and collecting
// videos (/api/video/collect); CollectApi lists the collected ones.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class VideoApi {

    private VideoApi() {
    }

    static void register() {
        ShopServer.api("/api/video/detail", call -> ShopServer.ok("advert", video(call, "advertId")));
        // One id, or a comma list (from the collection page); type 1 collects, any other takes out
        // (VideoInfoAct sends 0, the collection page 2).
        ShopServer.api("/api/video/collect", call -> {
            Users.User user = call.user();
            List<Integer> ids = new ArrayList<>();
            for (String id : call.required("videoId", "视频不存在").split(",")) {
                JsonObject video = id.trim().matches("\\d{1,9}") ? Videos.find(Integer.parseInt(id.trim())) : null;
                if (video == null) throw new ShopServer.Refused("视频不存在");
                ids.add(video.get("advertId").getAsInt());
            }
            for (int id : ids) {
                if (call.intParam("type", 0) == 1) Videos.collected(user).add(id);
                else Videos.collected(user).remove(id);
            }
            return ShopServer.ok();
        });
    }

    private static JsonObject video(Call call, String param) {
        JsonObject video = Videos.find(call.intParam(param, 0));
        if (video == null) throw new ShopServer.Refused("视频不存在");
        return video;
    }
}
