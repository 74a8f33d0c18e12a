/*
 * Response for video details, carrying one Advert whose fields describe the video.
 */
package com.dalvivex.module.home.domain;

import com.dalvivex.base.BaseResponse;

/**
 * 视频详情返回实体
 */
public class VideoInfo extends BaseResponse {

    /**
     * 视频信息
     */
    private Advert advert;

    public Advert getAdvert() {
        return advert;
    }
}
