/*
 * Serializable cart line item with ids, name, image, buy link, new and old float prices, a count,
 * a promotion, a checked flag, and two integer codes, prodStatus and isPresent, which the boolean
 * helpers interpret. Serializing an instance with a non-null prodPromotion requires ProdPromotion
 * to be Serializable, or Java throws NotSerializableException.
 */
package com.dalvivex.module.home.domain;

import java.io.Serializable;

/**
 * 购物车下的商品
 */
public class ProductC implements Serializable {

    /**
     * 商品Id
     */
    private String prodId;

    /**
     * 商品主键Id
     */
    private String prodMainId;

    /**
     * 商品缩略图
     */
    private String prodImageUrl;

    /**
     * 商品名字
     */
    private String prodName;

    /**
     * 商品购买连接
     */
    private String prodBuyLink;

    /**
     * 商品新价格
     */
    private float prodNewPrice;
    /**
     * 商品基价格
     */
    private float prodOldPrice;

    /**
     * 商品数量
     */
    private int prodCount;

    /**
     * 移动端系统活动
     */
    private ProdPromotion prodPromotion;

    /**
     * checked 是否被选择
     */
    private boolean checked;

    /**
     * 商品状态. 1 在售 , 2 下架 , 3 已售完
     */
    private int prodStatus;

    /**
     * 商品 0 普通商品，1 赠品
     */
    private int isPresent;

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getProdMainId() {
        return prodMainId;
    }

    public void setProdMainId(String prodMainId) {
        this.prodMainId = prodMainId;
    }

    public String getProdImageUrl() {
        return prodImageUrl;
    }

    public void setProdImageUrl(String prodImageUrl) {
        this.prodImageUrl = prodImageUrl;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getProdBuyLink() {
        return prodBuyLink;
    }

    public void setProdBuyLink(String prodBuyLink) {
        this.prodBuyLink = prodBuyLink;
    }

    public float getProdNewPrice() {
        return prodNewPrice;
    }

    public void setProdNewPrice(float prodNewPrice) {
        this.prodNewPrice = prodNewPrice;
    }

    public float getProdOldPrice() {
        return prodOldPrice;
    }

    public void setProdOldPrice(float prodOldPrice) {
        this.prodOldPrice = prodOldPrice;
    }

    public int getProdCount() {
        return prodCount;
    }

    /**
     * Stores any int, including zero or negative values, with no bound check.
     */
    public void setProdCount(int prodCount) {
        this.prodCount = prodCount;
    }

    public ProdPromotion getProdPromotion() {
        return prodPromotion;
    }

    public void setProdPromotion(ProdPromotion prodPromotion) {
        this.prodPromotion = prodPromotion;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getProdStatus() {
        return prodStatus;
    }

    public void setProdStatus(int prodStatus) {
        this.prodStatus = prodStatus;
    }

    /**
     * True only for status 2; status 1, status 3 and the default 0 all give false.
     */
    public boolean isExpired() {
        return prodStatus == 2;
    }

    /**
     * True only for status 3, so at most one of isExpired and isSlodOut is true, and both are
     * false for status 1 or for the default 0 of an unset field.
     */
    public boolean isSlodOut() {
        return prodStatus == 3;
    }

    public int getIsPresent() {
        return isPresent;
    }

    public void setIsPresent(int isPresent) {
        this.isPresent = isPresent;
    }

    /**
     * Reads the int field of the same name: only 1 gives true, so the default 0 and any other
     * number give false.
     */
    public boolean isPresent() {
        return isPresent == 1;
    }
}
