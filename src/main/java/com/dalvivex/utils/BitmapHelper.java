/*
 * Fetches a bitmap from the universal image loader's memory or disk cache without starting a
 * download, decodes drawable resources through the application context, and copies a bitmap into
 * one with rounded corners.
 */
package com.dalvivex.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.dalvivex.base.App;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.util.List;

/**
 * 图片工具类
 */
public class BitmapHelper {

    /**
     * 从图片缓存 (内存, 磁盘) 中取图片
     *
     * @param url          图片地址, 为空时返回默认图片
     * @param defaultResId 默认图片
     * @return 缓存中没有时返回 null
     */
    public static Bitmap getBitmapFromCache(String url, int defaultResId) {
        // A null or empty url returns the decoded resource bitmap, so callers get a placeholder
        // rather than null.
        if (TextUtils.isEmpty(url)) {
            return getBitmapByDrawable(defaultResId);
        }
        ImageLoader imageLoader = ImageLoaderUtil.getImageLoader();
        // Several cached sizes of one uri can match here; the first match is returned whatever its
        // dimensions.
        List<Bitmap> bitmaps = MemoryCacheUtils.findCachedBitmapsForImageUri(url, imageLoader.getMemoryCache());
        if (!bitmaps.isEmpty()) {
            return bitmaps.get(0);
        }
        File file = DiskCacheUtils.findInCache(url, imageLoader.getDiskCache());
        if (file != null) {
            // A disk hit is decoded at full size on the calling thread, with no sampling.
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        return null;
    }

    public static Bitmap getBitmapByDrawable(int resId) {
        return BitmapFactory.decodeResource(App.getContext().getResources(), resId);
    }

    /**
     * 圆角图片
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
        // ARGB_8888 gives the output an alpha channel for the transparent corners, even when the
        // input has none.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);
        // Clears the canvas to fully transparent so pixels outside the rounded rectangle stay
        // see-through.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
        // SRC_IN keeps source pixels only where the rounded rectangle was drawn, so the bitmap
        // drawn next is clipped to that shape; setting the mode after drawing the bitmap would
        // leave square corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}
