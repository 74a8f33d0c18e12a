/*
 * Response carrying a list of Comment objects in allComment, next to the inherited success and
 * data fields.
 */
package com.dalvivex.module.club.domain;

import com.dalvivex.base.BaseResponse;

import java.util.List;

/**
 * 回复我的消息列表
 */
public class AllComment extends BaseResponse {

    private List<Comment> allComment;

    public List<Comment> getAllComment() {
        return allComment;
    }
}
