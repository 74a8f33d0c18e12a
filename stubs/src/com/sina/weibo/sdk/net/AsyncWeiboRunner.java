// Stand-in for the Weibo SDK's AsyncWeiboRunner (com.sina.weibo.sdk.net) and Weibo's open API
// behind it, which no registry serves. request answers users/show.json for the stand-in Weibo
// account (StandInWeiboAccount), given a token a stand-in sign-in handed out; any other call fails.
package com.sina.weibo.sdk.net;

import android.content.Context;

import com.sina.weibo.sdk.StandInWeiboAccount;
import com.sina.weibo.sdk.exception.WeiboException;

import org.json.JSONException;
import org.json.JSONObject;

public class AsyncWeiboRunner {

    public AsyncWeiboRunner(Context context) {
    }

    /** Makes the call where it is called and returns the JSON answer. */
    public String request(String url, WeiboParameters params, String httpMethod) {
        if (url == null || !url.endsWith("/2/users/show.json")) {
            throw new WeiboException("unsupported api: " + url);
        }
        if (!StandInWeiboAccount.isIssued(params.get("access_token"))) {
            throw new WeiboException("invalid_access_token");
        }
        if (!StandInWeiboAccount.UID.equals(params.get("uid"))) {
            throw new WeiboException("User does not exists!");
        }
        try {
            JSONObject user = new JSONObject();
            user.put("id", Long.parseLong(StandInWeiboAccount.UID));
            user.put("idstr", StandInWeiboAccount.UID);
            user.put("screen_name", StandInWeiboAccount.SCREEN_NAME);
            user.put("gender", StandInWeiboAccount.GENDER);
            user.put("profile_image_url", StandInWeiboAccount.PROFILE_IMAGE_URL);
            return user.toString();
        } catch (JSONException e) {
            throw new WeiboException(e.getMessage());
        }
    }
}
