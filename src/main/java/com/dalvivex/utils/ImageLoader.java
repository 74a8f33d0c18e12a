/*
 * Produces video thumbnails off the main thread and keeps them in a memory cache. loadVideoImage
 * settles a target size, shows a cached bitmap at once, or else submits a job to a three-thread
 * pool that builds the thumbnail, caches it and posts it back to the main thread. A weak map from
 * each ImageView to the key it last asked for lets a recycled list row show only its latest
 * request.
 */
package com.dalvivex.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 视频截图加载: 在后台线程取视频第一帧, 内存缓存, 显示到 ImageView
 */
public class ImageLoader {

    private static ImageLoader instance;

    private final LruCache<String, Bitmap> mLruCache;

    private final ExecutorService mThreadPool = Executors.newFixedThreadPool(3);

    private final Handler mUIHandler = new Handler(Looper.getMainLooper());

    /**
     * 每个 ImageView 当前要显示的视频地址, 防止列表复用时显示错位
     */
    private final Map<ImageView, String> mViewUrls = new WeakHashMap<>();

    private ImageLoader() {
        // The budget is one eighth of the heap limit, counted in bytes; a 256 MB limit gives a 32
        // MB cache.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        mLruCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Counts bytes to match that budget, e.g. a 100x100 ARGB_8888 bitmap weighs
                // 40,000.
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 加载视频截图
     *
     * @param videoUrl 视频地址
     * @param width    截图宽度, 不大于 0 时取 ImageView 的尺寸
     * @param height   截图高度, 不大于 0 时取 ImageView 的尺寸
     */
    public void loadVideoImage(final String videoUrl, final ImageView imageView, int width, int height) {
        if (width <= 0 || height <= 0) {
            ImageSizeUtil.ImageSize imageSize = ImageSizeUtil.getImageViewSize(imageView);
            width = imageSize.width;
            height = imageSize.height;
        }
        // The key includes the size, so one video at 100x100 and at 200x200 is cached twice.
        final String key = videoUrl + "_" + width + "x" + height;
        // Recorded before the cache check so that a cache hit also stops any older pending load
        // from drawing into this view.
        mViewUrls.put(imageView, key);
        Bitmap cached = mLruCache.get(key);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        final int reqWidth = width;
        final int reqHeight = height;
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = DownloadImgUtils.createVideoThumbnail(videoUrl, reqWidth, reqHeight,
                        MediaStore.Images.Thumbnails.MICRO_KIND);
                // A failed thumbnail is not cached and leaves the view unchanged, so a later call
                // retries.
                if (bitmap == null) {
                    return;
                }
                mLruCache.put(key, bitmap);
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Drops the bitmap if the view has since been bound to a different key.
                        if (key.equals(mViewUrls.get(imageView))) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }
}
