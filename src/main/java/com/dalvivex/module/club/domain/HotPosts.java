/*
 * Plain holder of one post's numeric id, title and comment count, all read through getters with no
 * setters.
 */
package com.dalvivex.module.club.domain;

/**
 * 热门话题
 */
public class HotPosts {

    /**
     * 话题id
     */
    private int id;

    /**
     * 话题标题
     */
    private String postName;

    /**
     * 评论数
     */
    private int commentNum;

    public int getId() {
        return id;
    }

    public String getPostName() {
        return postName;
    }

    public int getCommentNum() {
        return commentNum;
    }
}
