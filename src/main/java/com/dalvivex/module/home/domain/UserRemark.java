/*
 * Immutable pair of seller id and buyer note, set once in the constructor; the class exposes no
 * getters.
 */
package com.dalvivex.module.home.domain;

/**
 * 买家给商家的留言
 */
public class UserRemark {

    /**
     * 商家id
     */
    private String supplierId;

    /**
     * 留言内容
     */
    private String userRemark;

    public UserRemark(String supplierId, String userRemark) {
        this.supplierId = supplierId;
        this.userRemark = userRemark;
    }
}
