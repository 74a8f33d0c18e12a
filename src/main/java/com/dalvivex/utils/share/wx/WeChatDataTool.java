/*
 * Wraps four WeChat OAuth endpoints as POST requests through the shared VolleyUtil: exchanging a
 * code for a token, refreshing it, checking it, and fetching user info. Each method forwards the
 * caller's parameter map unchanged and has the response parsed into WeChatLoginRes, or into
 * WeChatUserInfo for the user-info call. The order of these calls is left to the caller.
 */
package com.dalvivex.utils.share.wx;

import android.content.Context;

import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.net.VolleyUtil;

import java.util.Map;

public class WeChatDataTool {

    private static WeChatDataTool selfTool;

    /**
     * Same lazy creation as the other data tools: the lock is taken only while the field is still
     * null.
     */
    public static WeChatDataTool getInstance() {
        if (selfTool == null) {
            synchronized (WeChatDataTool.class) {
                if (selfTool == null) {
                    selfTool = new WeChatDataTool();
                }
            }
        }
        return selfTool;
    }

    private WeChatDataTool() {
    }

    public void getWXToken(Context context, Map<String,String>params, VolleyCallBack<WeChatLoginRes> volleyCallBack) {
        VolleyUtil volleyUtil = VolleyUtil.getInstance();
        volleyUtil.post(context, "https://api.weixin.qq.com/sns/oauth2/access_token?", params, WeChatLoginRes.class, volleyCallBack);
    }

    public void refreshWXToken(Context context, Map<String,String>params, VolleyCallBack<WeChatLoginRes> volleyCallBack) {
        VolleyUtil volleyUtil = VolleyUtil.getInstance();
        volleyUtil.post(context, "https://api.weixin.qq.com/sns/oauth2/refresh_token?", params, WeChatLoginRes.class, volleyCallBack);
    }

    /**
     * The token check parses into the same WeChatLoginRes type as the two token calls.
     */
    public void checkToken(Context context, Map<String,String>params, VolleyCallBack<WeChatLoginRes> volleyCallBack) {
        VolleyUtil volleyUtil = VolleyUtil.getInstance();
        volleyUtil.post(context, "https://api.weixin.qq.com/sns/auth?", params, WeChatLoginRes.class, volleyCallBack);
    }

    public void getUserinfo(Context context, Map<String,String>params, VolleyCallBack<WeChatUserInfo> volleyCallBack) {
        VolleyUtil volleyUtil = VolleyUtil.getInstance();
        volleyUtil.post(context, "https://api.weixin.qq.com/sns/userinfo?", params, WeChatUserInfo.class, volleyCallBack);
    }
}
