/*
 * Response adding the new comment's id string and an integer reply count to the inherited success
 * and data fields.
 */
package com.dalvivex.module.club.domain;

import com.dalvivex.base.BaseResponse;

/**
 * 发表评论返回实体
 */
public class ReplyRes extends BaseResponse {

    /**
     * 新评论id
     */
    private String commentId;

    /**
     * 回复总数
     */
    private int replyNum;

    public String getCommentId() {
        return commentId;
    }

    public int getReplyNum() {
        return replyNum;
    }
}
