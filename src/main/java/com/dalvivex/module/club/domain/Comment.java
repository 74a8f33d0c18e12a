/*
 * Data holder for one comment, read through getters. Its fields are set by the constructors here,
 * or left at their defaults by the no-argument constructor. A non-empty targetUserName is what
 * makes ContentAdapter show the reply prefix.
 */
package com.dalvivex.module.club.domain;

/**
 * 评论
 */
public class Comment {

    /**
     * 评论id
     */
    private String commentId;

    /**
     * 评论人昵称
     */
    private String commentName;

    /**
     * 评论人id
     */
    private String commentUserId;

    /**
     * 被回复人昵称
     */
    private String targetUserName;

    /**
     * 所属文章id
     */
    private int reviewsId;

    /**
     * 所属文章标题
     */
    private String postName;

    /**
     * 评论人头像
     */
    private String headImage;

    /**
     * 评论时间
     */
    private String commentTime;

    /**
     * 评论内容
     */
    private String commentContent;

    public Comment() {
    }

    /**
     * Sets five fields. commentUserId, postName and targetUserName stay null, and reviewsId stays
     * 0.
     */
    public Comment(String commentName, String commentContent, String commentTime, String commentId,
                   String headImage) {
        this.commentName = commentName;
        this.commentContent = commentContent;
        this.commentTime = commentTime;
        this.commentId = commentId;
        this.headImage = headImage;
    }

    /**
     * targetUserName comes first, followed by the same five arguments in the other constructor's
     * order. This constructor delegates to that one and then sets the reply target.
     */
    public Comment(String targetUserName, String commentName, String commentContent, String commentTime,
                   String commentId, String headImage) {
        this(commentName, commentContent, commentTime, commentId, headImage);
        this.targetUserName = targetUserName;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommentName() {
        return commentName;
    }

    public String getCommentUserId() {
        return commentUserId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public int getReviewsId() {
        return reviewsId;
    }

    public String getPostName() {
        return postName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getCommentContent() {
        return commentContent;
    }
}
