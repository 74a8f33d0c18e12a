/*
 * Response model for cart contents: a banner list and per-supplier product groups, both stored and
 * returned as the given references.
 */
package com.dalvivex.module.home.domain;

import com.dalvivex.base.BaseResponse;

import java.util.List;

/**
 * 购物车下的商品列表
 */
public class CartInfo extends BaseResponse {
    private List<Advert> bannerList;

    private List<CartSupplier> supplierList;

    public List<CartSupplier> getSupplierList() {
        return supplierList;
    }

    public void setSupplierList(List<CartSupplier> supplierList) {
        this.supplierList = supplierList;
    }

    public List<Advert> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<Advert> bannerList) {
        this.bannerList = bannerList;
    }

    public boolean isEmptySupplierList() {
        // Treats a null list the same as an empty one, so it is true both before any list is set
        // and for a list of size 0.
        return supplierList == null || supplierList.size() == 0;
    }
}
