/*
 * Plain data holder for one advert, which may be a carousel image, a card picture or a video.
 * Apart from showTopLine, no field has a setter or constructor, so each keeps its Java default (0,
 * null or false) unless filled by reflection. Screens read the fields through getters and may flip
 * only the divider flag.
 */
package com.dalvivex.module.home.domain;

/**
 * 广告(轮播图、卡片图片、视频等)
 */
public class Advert {

    /**
     * 广告id(视频广告时也是视频id)
     */
    private int advertId;

    /**
     * 广告图片地址
     */
    private String advertImg;

    /**
     * 广告链接(网页地址或伪链接)
     */
    private String advertUrl;

    /**
     * 广告标题
     */
    private String advertTitle;

    /**
     * 广告文字描述
     */
    private String advertText;

    /**
     * 标题前的小图标
     */
    private String advertIcon;

    /**
     * 视频地址
     */
    private String advertVideoUrl;

    /**
     * 视频分享链接
     */
    private String videoShareUrl;

    /**
     * 是否显示顶部分割线(本地使用)
     */
    private boolean showTopLine;

    public int getAdvertId() {
        return advertId;
    }

    public String getAdvertImg() {
        return advertImg;
    }

    public String getAdvertUrl() {
        return advertUrl;
    }

    public String getAdvertTitle() {
        return advertTitle;
    }

    public String getAdvertText() {
        return advertText;
    }

    public String getAdvertIcon() {
        return advertIcon;
    }

    public String getAdvertVideoUrl() {
        return advertVideoUrl;
    }

    public String getVideoShareUrl() {
        return videoShareUrl;
    }

    public boolean isShowTopLine() {
        return showTopLine;
    }

    /**
     * This is the only mutator in the class, and the flag stays false until it is called.
     */
    public void setShowTopLine(boolean showTopLine) {
        this.showTopLine = showTopLine;
    }
}
