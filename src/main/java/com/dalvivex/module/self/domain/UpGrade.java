/*
 * Version-check response: the newest version string, an about text, the package download address
 * and the release notes, on top of the BaseResponse fields, readable only through getters.
 */
package com.dalvivex.module.self.domain;

import com.dalvivex.base.BaseResponse;

/**
 * 版本更新信息
 */
public class UpGrade extends BaseResponse {

    /**
     * 最新版本号
     */
    private String appVersion;

    /**
     * 关于
     */
    private String appAbout;

    /**
     * 安装包地址
     */
    private String appUrl;

    /**
     * 更新内容
     */
    private String appContent;

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppAbout() {
        return appAbout;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getAppContent() {
        return appContent;
    }
}
