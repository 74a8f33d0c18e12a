package com.dalvivex.utils;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 网络图片加载, ImageLoader 由 App 初始化
 */
public class ImageLoaderUtil {

    public static ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }
}
