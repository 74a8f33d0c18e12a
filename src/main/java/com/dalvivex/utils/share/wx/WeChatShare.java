/*
 * Sends WeChat requests through one IWXAPI: web-page shares to a chat or to Moments, and a login
 * authorization request. getInstantce builds the single instance with the first Context passed and
 * registers the app there, so api exists before any share or login call. A share wraps the URL,
 * title and description in a WXMediaMessage, turns the thumbnail into a scaled PNG byte array that
 * may be shrunk further, then sends it with a time-stamped transaction id.
 */
package com.dalvivex.utils.share.wx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dalvivex.utils.T;
import com.dalvivex.utils.TimeUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class WeChatShare {

    private Context context;

    private static WeChatShare instance = null;

    /**
     * Static and set only by initWxConfig, so share and login calls need getInstantce to have run
     * first.
     */
    private static IWXAPI api;

    private WeChatShare(Context context) {
        this.context = context;
    }

    /**
     * Later calls ignore their context argument and return the instance bound to the first one.
     */
    public static WeChatShare getInstantce(Context context) {
        if (instance == null) {
            synchronized (WeChatShare.class) {
                if (instance == null) {
                    instance = new WeChatShare(context);
                    instance.initWxConfig();
                }
            }
        }
        return instance;
    }

    public void initWxConfig() {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 分享到朋友圈
     */
    public void shareFriendCircle(String url, String title, String desc, Bitmap thumbBmp) {
        ShareToWx(url, title, desc, thumbBmp, false);
    }

    /**
     * 分享给朋友
     */
    public void shareToWeChat(String url, String title, String desc, Bitmap thumbBmp) {
        ShareToWx(url, title, desc, thumbBmp, true);
    }

    /**
     * isShareFriend true picks the chat scene, false the Moments timeline. A failure while
     * building the thumbnail is printed and the message is sent without thumbData.
     */
    private void ShareToWx(String url, String title, String desc, Bitmap thumbBmp, boolean isShareFriend) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;

        try {
            // Scaled to 150x150 first; bmpToByteArray then recycles the scaled copy, never the
            // caller's bitmap.
            Bitmap thumb = Bitmap.createScaledBitmap(thumbBmp, THUMB_SIZE, THUMB_SIZE, true);
            byte[] thumbByte = compressImageDisplay(bmpToByteArray(thumb, thumb != thumbBmp));
            msg.thumbData = thumbByte;
        } catch (Exception e) {
            e.printStackTrace();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("web");
        req.message = msg;
        if (isShareFriend) {
            req.scene = SendMessageToWX.Req.WXSceneSession;// 发送scene决定给朋友或者朋友圈
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        api.sendReq(req);
    }

    /**
     * The id is the type followed by the current milliseconds, so two shares in the same
     * millisecond get the same id.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + String.valueOf(System.currentTimeMillis());
    }

    /**
     * 当bmp大小超过32k时，压缩图片
     */
    public byte[] compressImageDisplay(byte[] srcByte) {
        try {
            if (srcByte == null) {
                return null;
            }
            // The longest side divided by 75 gives inSampleSize: a 150-pixel side gives 2, and a
            // side under 75 pixels gives 0, which is raised to 1.
            int sizeRatio = SIZE_RATIO_DEFAULT;
            // Input of 32768 bytes or less is returned unchanged.
            if (SIZE_32K < srcByte.length) {
                // The re-encode is PNG, which is lossless, so a quality of 0 has no effect on it.
                int quality = 0;
                Bitmap.CompressFormat fmt = Bitmap.CompressFormat.PNG;

                // 获得图片大小
                // 设置该属性以后调用decodeByteArray(data, offset, length, opts)是不返回值的
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(srcByte, 0, srcByte.length,
                        options);

                // If the bounds-only decode finds no image, the result is null.
                if (options.outWidth > 0 && options.outHeight > 0) {
                    options.inJustDecodeBounds = false;

                    // 设置scale
                    int size = Math.max(options.outWidth, options.outHeight);
                    int sample = (int) (size / (float) sizeRatio);
                    if (sample <= 0) {
                        sample = 1;
                    }
                    options.inSampleSize = sample;

                    // 进行压缩
                    Bitmap bitMap = BitmapFactory.decodeByteArray(srcByte, 0, srcByte.length, options);
                    srcByte = bitmapToBytes(bitMap, fmt, quality);
                } else {
                    srcByte = null;
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            srcByte = null;
        }
        return srcByte;
    }

    /**
     * Returns null for a null bitmap or when compressing throws; closing a ByteArrayOutputStream
     * twice has no effect.
     */
    private byte[] bitmapToBytes(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        if (bitmap != null) {
            ByteArrayOutputStream outputStream = null;
            try {
                outputStream = new ByteArrayOutputStream();
                bitmap.compress(format, quality, outputStream);
                outputStream.flush();
                byte[] bytes = outputStream.toByteArray();
                outputStream.close();
                return bytes;
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Encodes as PNG at quality 100 and recycles bmp right after compressing when needRecycle is
     * set, so the caller must not use that bitmap afterwards.
     */
    public byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Sends the auth request only when the WeChat app is installed, and shows a short toast
     * otherwise; state carries the current formatted time, which WeChat returns in the auth
     * response.
     */
    public void wechatLogin() {
        if (api.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.openId = "YOUR_WECHAT_APP_ID";
            req.scope = "snsapi_userinfo";
            req.state = TimeUtil.getFormatCurrentTime();
            api.sendReq(req);
        } else {
            T.instance.tShort("微信未安装");
        }
    }

    /**
     * 75 is the inSampleSize divisor, 32768 bytes the size above which a thumbnail is shrunk, and
     * 150 pixels the thumbnail edge.
     */
    private static final int SIZE_RATIO_DEFAULT = 75;
    private static final long SIZE_32K = 32768;
    private static final int THUMB_SIZE = 150;

}
