/*
 * Shares a title, summary, link and optional image to QQ Zone through one Tencent SDK instance
 * kept in a lazily created singleton. Every getInstantce call replaces the stored activity, so the
 * share opens from whichever activity asked last, while the SDK instance keeps the application
 * context from first creation. Each outcome calls T.instance.tShort with a fixed message.
 */
package com.dalvivex.utils.share.qq;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.jaldevia.android.lib.log.L;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dalvivex.utils.T;

import java.util.ArrayList;

/**
 * QQ空间分享
 */
public class QzoneShareUtil {

    private static QzoneShareUtil instance = null;

    private Tencent mTencent;

    private Activity activity;

    private QzoneShareUtil(Activity activity) {
        // The SDK gets the application context, so its own reference outlives any single activity.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
    }

    /**
     * The share is made from the activity of the latest call.
     */
    public static QzoneShareUtil getInstantce(Activity activity) {
        if (instance == null) {
            synchronized (QzoneShareUtil.class) {
                if (instance == null) {
                    instance = new QzoneShareUtil(activity);
                }
            }
        }
        // Set on every call, the first included, because the constructor does not store the
        // activity.
        instance.activity = activity;
        return instance;
    }

    /**
     * 分享到QQ空间
     *
     * @param title     标题
     * @param summary   摘要
     * @param targetUrl 点击后打开的地址
     * @param imageUrl  图片地址
     */
    public void share2Qzone(String title, String summary, String targetUrl, String imageUrl) {
        Bundle params = new Bundle();
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        ArrayList<String> imageUrls = new ArrayList<>();
        // An empty image url sends an empty list rather than a list holding an empty string.
        if (!TextUtils.isEmpty(imageUrl)) {
            imageUrls.add(imageUrl);
        }
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);
        mTencent.shareToQzone(activity, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                T.instance.tShort("分享成功");
            }

            @Override
            public void onError(UiError e) {
                L.i("qzone share error " + e.toString());
                T.instance.tShort("分享失败");
            }

            @Override
            public void onCancel() {
                T.instance.tShort("取消分享");
            }
        });
    }
}
