/*
 * Product detail response as a BaseResponse. It holds the id and name, an image list, float new
 * and old prices, a buy count, a promotion, a selling point, security and special-property string
 * lists, detail and share links, a comment count, mark and purchase flags, ProdSub sub-entries,
 * comments, a supplier, a volume and an explanation. Each getter returns exactly what its setter
 * stored, so list fields are shared references and stay null until set. The only computed member
 * is isCanBuy.
 */
package com.dalvivex.module.home.domain;

import com.dalvivex.base.BaseResponse;

import java.util.List;

/**
 * 商品详情返回MODEL
 */
public class ProductD extends BaseResponse {
    private String prodId;
    private String prodName;
    private List<String> prodImages;
    /**
     * Prices are float, and the getters return them as stored with no rounding.
     */
    private float prodNewPrice;
    private float prodOldPrice;
    private int prodBuyCount;
    private ProdPromotion prodPromotion;
    private String prodSellingPoint;
    private List<String> prodSecurity;
    private List<String> prodSpeProperty;
    private String prodDetailUrl;
    /**
     * Kept as a String, not a number, so counting or comparing needs parsing first.
     */
    private String prodCommentCount;
    /**
     * Plain int with no boolean helper, unlike isCanBuy, so callers compare its value themselves.
     */
    private int isMark;
    private int isCanBuy;
    /**
     * Each ProdSub carries its own isCanBuy code, and nothing in this class combines those codes
     * with the detail-level isCanBuy field.
     */
    private List<ProdSub> prodSub;
    private List<ProdComment> prodComment;
    private Supplier supplier;
    /**
     * Stored and returned unchanged, with no range check.
     */
    private int volume;
    private String explanation;

    /**
     * Like the other link fields, it is a String stored without any format check.
     */
    private String shareLinks;

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public List<String> getProdImages() {
        return prodImages;
    }

    public void setProdImages(List<String> prodImages) {
        this.prodImages = prodImages;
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

    public int getProdBuyCount() {
        return prodBuyCount;
    }

    public void setProdBuyCount(int prodBuyCount) {
        this.prodBuyCount = prodBuyCount;
    }

    public String getProdSellingPoint() {
        return prodSellingPoint;
    }

    public void setProdSellingPoint(String prodSellingPoint) {
        this.prodSellingPoint = prodSellingPoint;
    }

    public List<String> getProdSecurity() {
        return prodSecurity;
    }

    public void setProdSecurity(List<String> prodSecurity) {
        this.prodSecurity = prodSecurity;
    }

    public List<String> getProdSpeProperty() {
        return prodSpeProperty;
    }

    public void setProdSpeProperty(List<String> prodSpeProperty) {
        this.prodSpeProperty = prodSpeProperty;
    }

    public String getProdDetailUrl() {
        return prodDetailUrl;
    }

    public void setProdDetailUrl(String prodDetailUrl) {
        this.prodDetailUrl = prodDetailUrl;
    }

    public String getProdCommentCount() {
        return prodCommentCount;
    }

    public void setProdCommentCount(String prodCommentCount) {
        this.prodCommentCount = prodCommentCount;
    }

    public int getIsMark() {
        return isMark;
    }

    public void setIsMark(int isMark) {
        this.isMark = isMark;
    }

    public int getIsCanBuy() {
        return isCanBuy;
    }

    public void setIsCanBuy(int isCanBuy) {
        this.isCanBuy = isCanBuy;
    }

    public List<ProdSub> getProdSub() {
        return prodSub;
    }

    public void setProdSub(List<ProdSub> prodSub) {
        this.prodSub = prodSub;
    }

    public List<ProdComment> getProdComment() {
        return prodComment;
    }

    /**
     * Stores the list reference as given, so a later change to the caller's list is visible
     * through getProdComment.
     */
    public void setProdComment(List<ProdComment> prodComment) {
        this.prodComment = prodComment;
    }

    public Supplier getSupplier() {
        return supplier;
    }

    public void setSupplier(Supplier supplier) {
        this.supplier = supplier;
    }

    public ProdPromotion getProdPromotion() {
        return prodPromotion;
    }

    public void setProdPromotion(ProdPromotion prodPromotion) {
        this.prodPromotion = prodPromotion;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    /**
     * Only the value 1 yields true; the default 0 of an unset field, and any other number, yield
     * false, while getIsCanBuy returns the raw int.
     */
    public boolean isCanBuy() {
        return isCanBuy == 1;
    }

    public String getShareLinks() {
        return shareLinks;
    }

    public void setShareLinks(String shareLinks) {
        this.shareLinks = shareLinks;
    }
}
