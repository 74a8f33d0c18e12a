/*
 * Promotion details for a product: a promotional price, three separate boolean flags, an end time
 * and the gift list of Present items. Because the flags are independent fields, more than one can
 * be true for the same product.
 */
package com.dalvivex.module.home.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 商品促销信息
 */
public class ProdPromotion implements Serializable {

    /**
     * 促销价
     */
    private float price;

    /**
     * 是否限时抢购
     */
    private boolean promotion;

    /**
     * 是否限时抢购且包邮
     */
    private boolean freeShipping;

    /**
     * 是否买赠
     */
    private boolean gift;

    /**
     * 促销结束时间(毫秒)
     */
    private long endTime;

    /**
     * 赠品列表
     */
    private List<Present> presentList;

    public float getPrice() {
        return price;
    }

    public boolean isPromotion() {
        return promotion;
    }

    public boolean isFreeShipping() {
        return freeShipping;
    }

    public boolean isGift() {
        return gift;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<Present> getPresentList() {
        return presentList;
    }
}
