/*
 * Response holding the user's vouchers as a list of Voucher on top of the BaseResponse fields.
 */
package com.dalvivex.module.self.domain;

import com.dalvivex.base.BaseResponse;

import java.util.List;

/**
 * 代金券列表
 */
public class VoucherList extends BaseResponse {

    private List<Voucher> voucherList;

    public List<Voucher> getVoucherList() {
        return voucherList;
    }
}
