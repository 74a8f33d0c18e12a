/*
 * Response listing the user's favourite items as Product records, added to the BaseResponse
 * fields.
 */
package com.dalvivex.module.self.domain;

import com.dalvivex.base.BaseResponse;
import com.dalvivex.module.home.domain.Product;

import java.util.List;

/**
 * 收藏的商品列表
 */
public class MyCollect extends BaseResponse {

    private List<Product> productList;

    public List<Product> getProductList() {
        return productList;
    }
}
