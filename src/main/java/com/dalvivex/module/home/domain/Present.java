/*
 * Gift item listed in a promotion, holding only a name and an image address; both are read-only.
 */
package com.dalvivex.module.home.domain;

import java.io.Serializable;

/**
 * 赠品
 */
public class Present implements Serializable {

    /**
     * 赠品名称
     */
    private String name;

    /**
     * 赠品图片
     */
    private String img;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
