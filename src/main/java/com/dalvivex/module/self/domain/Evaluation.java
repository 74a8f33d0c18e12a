/*
 * Holds one product review being written: product id, comment text, picked images and a score,
 * plus product image, name, buy link and upload status for display. The four-argument constructor
 * fills only the product and display fields, so comment and images start null and are filled in
 * later through setters.
 */
package com.dalvivex.module.self.domain;

import java.util.List;

/**
 * 维护添加评论评论内容.
 */

public class Evaluation {

    private String prodId;

    private String comment;

    private List<ImageUp> images;

    /**
     * The initializer runs before either constructor body, so every new instance starts with score
     * 5; setScore accepts any float with no range check.
     */
    private float score = 5;

    // UI
    private String prodImageUrl;

    // UI
    private String prodName;

    // UI
    private String prodBuyLink;

    // UI
    private int uploadStatus;

    public Evaluation() {
    }

    /**
     * Leaves comment and images null and uploadStatus 0; score keeps its initial 5.
     */
    public Evaluation(String prodId, String prodImageUrl, String prodName, String prodBuyLink) {
        this.prodId = prodId;
        this.prodImageUrl = prodImageUrl;
        this.prodName = prodName;
        this.prodBuyLink = prodBuyLink;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<ImageUp> getImages() {
        return images;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show up
     * here.
     */
    public void setImages(List<ImageUp> images) {
        this.images = images;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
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

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
