/*
 * Posts the caller's parameters to the Weibo users/show endpoint through the shared VolleyUtil and
 * hands the parsed SinaUserInfoRes to the caller's callback. A single lazily created instance is
 * reached through getInstance.
 */
package com.dalvivex.utils.share.sina;

import android.content.Context;

import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.net.VolleyUtil;

import java.util.Map;

public class SinaDataTool {

    private static SinaDataTool selfTool;

    /**
     * Double-checked locking: the class lock is taken only while no instance exists yet.
     */
    public static SinaDataTool getInstance() {
        if (selfTool == null) {
            synchronized (SinaDataTool.class) {
                if (selfTool == null) {
                    selfTool = new SinaDataTool();
                }
            }
        }
        return selfTool;
    }

    private SinaDataTool() {
    }

    public void getSinaUserInfo(Context context, Map<String,String>params, VolleyCallBack<SinaUserInfoRes> volleyCallBack) {
        VolleyUtil volleyUtil = VolleyUtil.getInstance();
        volleyUtil.post(context, "https://api.weibo.com/2/users/show.json", params, SinaUserInfoRes.class, volleyCallBack);
    }

}
