/*
 * Immutable payment result built from a status string and a payment mode. The status is kept as a
 * String, so it must be compared with equals rather than ==.
 */
package com.dalvivex.module.home.domain;

import java.io.Serializable;

/**
 * 支付结果
 */
public class PayStatusRes implements Serializable {

    /**
     * 支付结果码(9000成功,8000处理中,6001取消...)
     */
    private String payStatus;

    /**
     * 支付方式(2支付宝,3微信)
     */
    private int payMode;

    public PayStatusRes(String payStatus, int payMode) {
        this.payStatus = payStatus;
        this.payMode = payMode;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public int getPayMode() {
        return payMode;
    }
}
