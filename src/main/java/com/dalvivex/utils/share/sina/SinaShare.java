/*
 * Collects text, image and web page parts into one Weibo multi-message through chainable setters,
 * then hands that message to the SDK's share handler. Each setter replaces only its own part, so
 * calling setTextObj twice keeps the second text, and parts never set stay null. The message
 * survives sharing, so reusing an instance resends the same parts.
 */
package com.dalvivex.utils.share.sina;

import android.app.Activity;
import android.graphics.Bitmap;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.dalvivex.utils.T;

/**
 * 新浪微博分享: 文字, 图片和网页可以一起分享
 */
public class SinaShare {

    private Activity activity;

    private WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

    public SinaShare(Activity activity) {
        this.activity = activity;
    }

    public SinaShare setTextObj(String text) {
        TextObject textObject = new TextObject();
        textObject.text = text;
        weiboMessage.textObject = textObject;
        return this;
    }

    public SinaShare setImageObj(Bitmap bitmap) {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        weiboMessage.imageObject = imageObject;
        return this;
    }

    /**
     * @param thumb 缩略图
     * @param url   点击后打开的地址
     */
    public SinaShare setWebpageObj(String title, String desc, Bitmap thumb, String url) {
        WebpageObject webpageObject = new WebpageObject();
        webpageObject.title = title;
        webpageObject.description = desc;
        // The thumbnail is the preview image shown with the link.
        webpageObject.setThumbImage(thumb);
        webpageObject.actionUrl = url;
        weiboMessage.mediaObject = webpageObject;
        return this;
    }

    /**
     * 分享到新浪微博
     */
    public void shareToSinaWibo() {
        // A new handler is created for each share; success and failure each call T.instance.tShort
        // with a fixed message, and this listener has no cancel case.
        new WbShareHandler(activity).shareMessage(weiboMessage, new WbShareCallback() {
            @Override
            public void onWbShareSuccess() {
                T.instance.tShort("分享成功");
            }

            @Override
            public void onWbShareFail() {
                T.instance.tShort("分享失败");
            }
        });
    }
}
