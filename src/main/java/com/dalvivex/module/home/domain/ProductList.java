/*
 * Response for a product listing, used either for a category or for a product pool. It carries
 * header texts and an image, a share link, the products and any sub-categories from the club
 * module. All six fields are read-only and null until filled, so a view may receive a listing
 * without productCategory or topImage.
 */
package com.dalvivex.module.home.domain;

import com.dalvivex.base.BaseResponse;
import com.dalvivex.module.club.domain.SubCategory;

import java.util.List;

/**
 * 商品列表返回实体(分类或商品池)
 */
public class ProductList extends BaseResponse {

    /**
     * 标题
     */
    private String title;

    /**
     * 分享链接
     */
    private String shareLink;

    /**
     * 顶部图片
     */
    private String topImage;

    /**
     * 顶部介绍文字
     */
    private String topInfo;

    /**
     * 商品列表
     */
    private List<Product> productList;

    /**
     * 子分类
     */
    private List<SubCategory> productCategory;

    public String getTitle() {
        return title;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getTopImage() {
        return topImage;
    }

    public String getTopInfo() {
        return topInfo;
    }

    public List<Product> getProductList() {
        return productList;
    }

    public List<SubCategory> getProductCategory() {
        return productCategory;
    }
}
