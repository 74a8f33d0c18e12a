/*
 * Response carrying a single Advert for the startup page; the getter returns null when it is
 * absent.
 */
package com.dalvivex.module.home.domain;

import com.dalvivex.base.BaseResponse;

/**
 * 启动页信息
 */
public class AppInfo extends BaseResponse {

    /**
     * 启动页广告
     */
    private Advert banner;

    public Advert getBanner() {
        return banner;
    }
}
