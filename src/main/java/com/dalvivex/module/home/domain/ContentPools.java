/*
 * Response for a content pool: a title plus a list of Reviews articles from the club module;
 * either may be null.
 */
package com.dalvivex.module.home.domain;

import com.dalvivex.base.BaseResponse;
import com.dalvivex.module.club.domain.Reviews;

import java.util.List;

/**
 * 内容池返回实体
 */
public class ContentPools extends BaseResponse {

    /**
     * 标题
     */
    private String title;

    /**
     * 文章列表
     */
    private List<Reviews> reviews;

    public String getTitle() {
        return title;
    }

    public List<Reviews> getReviews() {
        return reviews;
    }
}
