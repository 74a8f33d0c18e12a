/*
 * Fetches images over HTTP and extracts video frames. One downloadImgByUrl copies the response
 * bytes to a file and reports success. The other decodes a downscaled Bitmap sized for an
 * ImageView, reading the bounds first and then the pixels from one buffered stream.
 * createVideoThumbnail grabs a video's first frame and can shrink it, and downloadImgByVideoUrl
 * saves that frame as PNG. Failures are printed and returned as false or null rather than thrown.
 */
package com.dalvivex.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * 描述：网络图片处理
 */
public class DownloadImgUtils {

    /**
     * 下载网络图片
     *
     * @param img_url 图片地址
     * @return 是否下载成功
     */
    public static boolean downloadImgByUrl(String img_url, File file1) {
        URL url;
        HttpURLConnection urlcon;
        InputStream in = null;
        FileOutputStream out = null;
        boolean isFinish = false;
        try {
            url = new URL(img_url);
            // Network I/O runs on the calling thread, so callers must run this off the main
            // thread.
            urlcon = (HttpURLConnection) url.openConnection();
            in = urlcon.getInputStream();
            out = new FileOutputStream(file1);
            byte[] buf = new byte[512];
            int len = 0;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
            // This is set only after the whole body is copied and flushed. Any exception,
            // including the IOException getInputStream throws for an HTTP error status, returns
            // false and may leave a partial file behind.
            isFinish = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        return isFinish;
    }

    /**
     * 加载网络图片并压缩展示
     *
     * @param img_url   图片地址
     * @param imageview 图片控件
     * @return 下载好的图片
     */
    public static Bitmap downloadImgByUrl(String img_url, ImageView imageview) {
        URL url;
        HttpURLConnection urlcon;
        InputStream in = null;
        Bitmap bitmap = null;
        FileOutputStream out = null;
        try {
            url = new URL(img_url);
            urlcon = (HttpURLConnection) url.openConnection();
            in = new BufferedInputStream(urlcon.getInputStream());
            // Marking with Integer.MAX_VALUE lets reset rewind after the bounds pass, at the cost
            // of buffering the whole image in memory.
            in.mark(Integer.MAX_VALUE);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions into options and returns no bitmap.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            ImageSizeUtil.ImageSize imageViewSize = ImageSizeUtil.getImageViewSize(imageview);
            // ImageSizeUtil turns the decoded size and the ImageView's size into the sample factor
            // used by the second, full decode.
            options.inSampleSize = ImageSizeUtil.caculateInSampleSize(options,
                    imageViewSize.width, imageViewSize.height);
            options.inJustDecodeBounds = false;
            in.reset();
            bitmap = BitmapFactory.decodeStream(in, null, options);
            urlcon.disconnect();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        return bitmap;
    }

    public static Bitmap createVideoThumbnail(String url, int width, int height, int kind) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // From API 14 the overload that takes a headers map is used, here with no headers, and
            // it accepts network URLs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            // Takes the frame at time 0. A corrupt or unreachable source lands in the catch blocks
            // and leaves bitmap null.
            bitmap = retriever.getFrameAtTime(0);
        } catch (IllegalArgumentException ex) {
            // Assume this is a corrupt video file.
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            // Assume this is a corrupt video file.
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
                ex.printStackTrace();
            }
        }
        // Only MICRO_KIND is scaled to width by height. OPTIONS_RECYCLE_INPUT then recycles the
        // full-size frame, so only the returned bitmap stays usable. Other kinds return the frame
        // at its decoded size.
        if (kind == MediaStore.Images.Thumbnails.MICRO_KIND && bitmap != null) {
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }

    /**
     * 下载网络视频图片
     *
     * @param img_url 视频地址
     * @return 是否保存成功
     */
    public static boolean downloadImgByVideoUrl(String img_url, int width, int height, File file1) {
        // MINI_KIND skips the scaling step above, so the frame is written at its decoded size.
        Bitmap bitmap = createVideoThumbnail(img_url, width, height, MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap != null) {
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file1);
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
                return true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return false;
    }
}
