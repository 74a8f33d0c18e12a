/*
 * Detail response that adds one Reviews article, its Comment list and a Product list to the
 * inherited success and data fields. All three are read through getters only.
 */
package com.dalvivex.module.club.domain;

import com.dalvivex.base.BaseResponse;
import com.dalvivex.module.home.domain.Product;

import java.util.List;

/**
 * 文章(讨论组话题)详情返回实体
 */
public class ClubDetailRes extends BaseResponse {

    /**
     * 文章内容
     */
    private Reviews reviews;

    /**
     * 评论列表
     */
    private List<Comment> allComment;

    /**
     * 猜你喜欢
     */
    private List<Product> productList;

    public Reviews getReviews() {
        return reviews;
    }

    public List<Comment> getAllComment() {
        return allComment;
    }

    public List<Product> getProductList() {
        return productList;
    }
}
