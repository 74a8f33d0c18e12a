// Stand-in for Weibo itself (the Weibo SDK, com.sina.weibo.sdk, and its open API), which no
// registry serves: the one Weibo account that stand-in sign-ins complete for, and the tokens
// handed out for it.
package com.sina.weibo.sdk;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class StandInWeiboAccount {

    public static final String UID = "5000000001";
    public static final String SCREEN_NAME = "微博体验用户";
    public static final String GENDER = "f";
    public static final String PROFILE_IMAGE_URL = "http://api.shop.example/images/avatar_weibo.png";
    /** Lifetime of a token, in seconds. */
    public static final long EXPIRES_IN = 157679999L;

    private static final Set<String> TOKENS = new HashSet<String>();

    private StandInWeiboAccount() {
    }

    public static synchronized String issueToken() {
        String token = "standin_weibo_token_" + UUID.randomUUID().toString().replace("-", "");
        TOKENS.add(token);
        return token;
    }

    public static synchronized boolean isIssued(String token) {
        return TOKENS.contains(token);
    }
}
