/*
 * Flat form of a review with the product id, comment, images as a single String and a score.
 * Unlike Evaluation it has no display fields, and nothing here converts between the two.
 */
package com.dalvivex.module.self.domain;

/**
 * 评论内容.
 */

public class EvaluationUp {

    private String prodId;

    private String comment;

    private String prodImages;

    private float score = 5;

    public EvaluationUp() {
    }

    /**
     * Overwrites the initial score of 5 with the given value, so passing 0 gives a score of 0.
     */
    public EvaluationUp(String prodId, String comment, String prodImages, float score) {
        this.prodId = prodId;
        this.comment = comment;
        this.prodImages = prodImages;
        this.score = score;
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

    public String getProdImages() {
        return prodImages;
    }

    public void setProdImages(String prodImages) {
        this.prodImages = prodImages;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
