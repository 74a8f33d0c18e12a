/*
 * Response holding a list of OrderInfo records on top of the BaseResponse fields.
 */
package com.dalvivex.module.self.domain;

import com.dalvivex.base.BaseResponse;

import java.util.List;

/**
 * 订单列表返回实体
 */
public class OrderListRes extends BaseResponse {

    private List<OrderInfo> orderList;

    public List<OrderInfo> getOrderList() {
        return orderList;
    }
}
