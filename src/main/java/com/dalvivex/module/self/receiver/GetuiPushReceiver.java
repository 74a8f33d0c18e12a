/*
 * Handles push service callbacks: a successful bind stores the channel id in preferences under
 * "baidu_push_id", and each message is parsed from JSON into a BaiDuPush and handed to
 * NotificationUtils.
 */
package com.dalvivex.module.self.receiver;

import android.content.Context;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.jaldevia.android.lib.log.L;
import com.dalvivex.module.home.domain.BaiDuPush;
import com.dalvivex.utils.GsonMapper;
import com.dalvivex.utils.NotificationUtils;
import com.dalvivex.utils.PreferenceHelper;

/**
 * 百度推送: 绑定后保存 channelId (每个请求以 push_id 发送), 收到消息后显示通知
 */
public class GetuiPushReceiver extends PushMessageReceiver {

    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId,
                       String requestId) {
        L.i("push bind errorCode = " + errorCode + " channelId = " + channelId);
        // A nonzero errorCode means the bind failed, so any previously stored id is left
        // unchanged.
        if (errorCode == 0) {
            PreferenceHelper.putString("baidu_push_id", channelId);
        }
    }

    @Override
    public void onMessage(Context context, String message, String customContentString) {
        L.i("push message = " + message);
        BaiDuPush baiDuPush = GsonMapper.getInstance().fromJson(message, BaiDuPush.class);
        // A null parse result is skipped, so no notification is shown.
        if (baiDuPush != null) {
            NotificationUtils.dealBaiDuPush(context, baiDuPush);
        }
    }

}
