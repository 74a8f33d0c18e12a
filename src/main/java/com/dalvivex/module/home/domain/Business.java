/*
 * Response pairing one Supplier with that shop's product list; either getter returns null when the
 * response lacks that part.
 */
package com.dalvivex.module.home.domain;

import com.dalvivex.base.BaseResponse;

import java.util.List;

/**
 * 商家店铺返回实体
 */
public class Business extends BaseResponse {

    /**
     * 商家信息
     */
    private Supplier supplier;

    /**
     * 店铺商品列表
     */
    private List<Product> productList;

    public Supplier getSupplier() {
        return supplier;
    }

    public List<Product> getProductList() {
        return productList;
    }
}
