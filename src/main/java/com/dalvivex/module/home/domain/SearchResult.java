/*
 * Search response that can return products and Reviews articles together; each list is independent
 * and may be null.
 */
package com.dalvivex.module.home.domain;

import com.dalvivex.base.BaseResponse;
import com.dalvivex.module.club.domain.Reviews;

import java.util.List;

/**
 * 搜索结果返回实体
 */
public class SearchResult extends BaseResponse {

    /**
     * 商品列表
     */
    private List<Product> productList;

    /**
     * 文章列表
     */
    private List<Reviews> reviews;

    public List<Product> getProductList() {
        return productList;
    }

    public List<Reviews> getReviews() {
        return reviews;
    }
}
