/*
 * Response of a voucher redemption, carrying the single Voucher it produced on top of the
 * BaseResponse fields.
 */
package com.dalvivex.module.self.domain;

import com.dalvivex.base.BaseResponse;

/**
 * 代金券兑换返回实体
 */
public class ValidateVoucher extends BaseResponse {

    /**
     * 代金券
     */
    private Voucher voucher;

    public Voucher getVoucher() {
        return voucher;
    }
}
