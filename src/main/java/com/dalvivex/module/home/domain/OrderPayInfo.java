/*
 * Response returned after placing an order, holding what a payment step needs: order number,
 * product name and detail, amount, result-callback address and product display address. Every
 * field is a String with no setter, and the amount stays text, so any numeric use needs parsing by
 * the caller.
 */
package com.dalvivex.module.home.domain;

import com.dalvivex.base.BaseResponse;

/**
 * 下单返回的支付信息
 */
public class OrderPayInfo extends BaseResponse {

    /**
     * 订单号
     */
    private String orderNum;

    /**
     * 商品名称
     */
    private String prodName;

    /**
     * 商品详情
     */
    private String prodDetail;

    /**
     * 支付金额
     */
    private String money;

    /**
     * 支付结果通知地址
     */
    private String notifyUrl;

    /**
     * 商品展示地址
     */
    private String showProdUrl;

    public String getOrderNum() {
        return orderNum;
    }

    public String getProdName() {
        return prodName;
    }

    public String getProdDetail() {
        return prodDetail;
    }

    public String getMoney() {
        return money;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getShowProdUrl() {
        return showProdUrl;
    }
}
