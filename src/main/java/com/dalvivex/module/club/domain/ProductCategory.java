/*
 * Response adding a list of CategoryList entries and a list of Advert banners to the inherited
 * success and data fields, read through getters only.
 */
package com.dalvivex.module.club.domain;

import com.dalvivex.base.BaseResponse;
import com.dalvivex.module.home.domain.Advert;

import java.util.List;

/**
 * 商品分类返回实体
 */
public class ProductCategory extends BaseResponse {

    /**
     * 分类列表
     */
    private List<CategoryList> productCategory;

    /**
     * 轮播图
     */
    private List<Advert> bannerList;

    public List<CategoryList> getProductCategory() {
        return productCategory;
    }

    public List<Advert> getBannerList() {
        return bannerList;
    }
}
