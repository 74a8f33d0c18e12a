/*
 * One category entry, as held in ProductCategory's productCategory list. The id, name, description
 * and icon are plain strings exposed through getters only, with no setters.
 */
package com.dalvivex.module.club.domain;

/**
 * 商品分类(单个分类)
 */
public class CategoryList {

    /**
     * 分类id
     */
    private String categoryId;

    /**
     * 分类名称
     */
    private String categoryName;

    /**
     * 分类描述
     */
    private String categoryDesc;

    /**
     * 分类图标
     */
    private String categoryIcon;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }
}
