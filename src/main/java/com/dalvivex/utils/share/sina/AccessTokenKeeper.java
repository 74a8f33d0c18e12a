/*
 * Persists a Weibo OAuth token's uid, token string and expiry time in its own private preference
 * file, apart from the app's main preferences.
 */
package com.dalvivex.utils.share.sina;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 保存微博授权后的 AccessToken
 */
public class AccessTokenKeeper {

    private static final String PREFERENCES_NAME = "sina_weibo_token";

    private static final String KEY_UID = "uid";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_EXPIRES_TIME = "expires_time";

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // All three values go in one edit and are applied together, asynchronously; a null token
        // throws before anything is written.
        pref.edit()
                .putString(KEY_UID, token.getUid())
                .putString(KEY_ACCESS_TOKEN, token.getToken())
                .putLong(KEY_EXPIRES_TIME, token.getExpiresTime())
                .apply();
    }
}
