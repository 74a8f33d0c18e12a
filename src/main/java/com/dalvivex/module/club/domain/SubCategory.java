/*
 * Plain holder of one sub-category's id and name strings, read through getters with no setters.
 */
package com.dalvivex.module.club.domain;

/**
 * 商品列表的子分类
 */
public class SubCategory {

    /**
     * 分类id
     */
    private String categoryId;

    /**
     * 分类名称
     */
    private String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
