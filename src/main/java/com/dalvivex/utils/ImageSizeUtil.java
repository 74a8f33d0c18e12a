/*
 * Works out the pixel size an ImageView wants and the sample factor that shrinks a decoded image
 * toward a requested size.
 */
package com.dalvivex.utils;

import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 图片尺寸与压缩比例
 */
public class ImageSizeUtil {

    public static class ImageSize {
        public int width;
        public int height;
    }

    /**
     * 根据 ImageView 得到图片要显示的宽和高: 实际尺寸, 布局参数, 最大尺寸, 屏幕尺寸, 依次取第一个有效值
     */
    public static ImageSize getImageViewSize(ImageView imageView) {
        ImageSize imageSize = new ImageSize();
        DisplayMetrics displayMetrics = imageView.getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();

        int width = imageView.getWidth();
        // MATCH_PARENT and WRAP_CONTENT are negative, so those layout params fall through to the
        // next source.
        if (width <= 0 && lp != null) {
            width = lp.width;
        }
        if (width <= 0) {
            width = imageView.getMaxWidth();
        }
        // getMaxWidth returns Integer.MAX_VALUE when no maximum is set, so that value also falls
        // back to the screen width.
        if (width <= 0 || width == Integer.MAX_VALUE) {
            width = displayMetrics.widthPixels;
        }

        int height = imageView.getHeight();
        if (height <= 0 && lp != null) {
            height = lp.height;
        }
        if (height <= 0) {
            height = imageView.getMaxHeight();
        }
        if (height <= 0 || height == Integer.MAX_VALUE) {
            height = displayMetrics.heightPixels;
        }

        imageSize.width = width;
        imageSize.height = height;
        return imageSize;
    }

    /**
     * 根据需求的宽和高以及图片实际的宽和高计算 inSampleSize
     */
    public static int caculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // The options must already hold the image's bounds, as filled by a decode with
        // inJustDecodeBounds set.
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;
        if (width > reqWidth || height > reqHeight) {
            // Each ratio is rounded and the larger wins: a 1000x600 image for 300x300 gives
            // round(3.33)=3 and round(2.0)=2, so 3; an image within both limits keeps 1.
            int widthRadio = Math.round(width * 1.0f / reqWidth);
            int heightRadio = Math.round(height * 1.0f / reqHeight);
            inSampleSize = Math.max(widthRadio, heightRadio);
        }
        return inSampleSize;
    }
}
