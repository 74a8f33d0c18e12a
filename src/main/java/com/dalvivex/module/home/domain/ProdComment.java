/*
 * One product review: reviewer avatar and nickname, time, text, score, attached pictures and the
 * seller's reply. All fields are read-only. createTime is kept as text rather than a time type,
 * the score is a float, and commentImage or reComment may be null.
 */
package com.dalvivex.module.home.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 商品评论
 */
public class ProdComment implements Serializable {

    /**
     * 评论id
     */
    private String id;

    /**
     * 用户头像
     */
    private String userImg;

    /**
     * 用户昵称
     */
    private String userName;

    /**
     * 评论时间
     */
    private String createTime;

    /**
     * 评论内容
     */
    private String comment;

    /**
     * 评分
     */
    private float score;

    /**
     * 评论图片
     */
    private List<String> commentImage;

    /**
     * 商家回复
     */
    private String reComment;

    public String getId() {
        return id;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getComment() {
        return comment;
    }

    public float getScore() {
        return score;
    }

    public List<String> getCommentImage() {
        return commentImage;
    }

    public String getReComment() {
        return reComment;
    }
}
