/*
 * Response holding the cart badge count; the int defaults to 0 when it is missing.
 */
package com.dalvivex.module.home.domain;

import com.dalvivex.base.BaseResponse;

/**
 * 购物车角标
 */
public class SubscriptBean extends BaseResponse {

    /**
     * 购物车商品数量
     */
    private int count;

    public int getCount() {
        return count;
    }
}
