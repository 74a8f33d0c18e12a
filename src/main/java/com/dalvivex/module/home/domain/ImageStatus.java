/*
 * Pairs a local image path with a selection flag. The path is fixed at construction, while
 * selected starts false and can be toggled.
 */
package com.dalvivex.module.home.domain;

import java.io.Serializable;

/**
 * 本地图片及其选中状态
 */
public class ImageStatus implements Serializable {

    /**
     * 图片路径
     */
    private String imageUrl;

    /**
     * 是否选中
     */
    private boolean selected;

    public ImageStatus(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
