/*
 * Voucher response with id, face amount, validity time, use condition, the amount actually spent
 * and an expiry flag. isValid derives validity from that flag alone, ignoring effactiveTime.
 */
package com.dalvivex.module.self.domain;

import com.dalvivex.base.BaseResponse;

/**
 * 代金券model.
 */

public class Voucher extends BaseResponse {
    /**
     * 展示和提交订单使用
     */
    private String voucherId;

    /**
     * 代金券金额
     */
    private float amount;

    /**
     * 代金券有效时间
     */
    private String effactiveTime;

    /**
     * 代金券使用条件
     */
    private String useCondition;

    /**
     * 代金券使用金额（在不同供应商店铺下单时会存在用不同的代金券金额消费不同金额的情况）
     */
    private float useAmount;

    /**
     * 代金券是否过期----“0未过期，1过期”
     */
    private int isPast;

    public String getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getEffactiveTime() {
        return effactiveTime;
    }

    public void setEffactiveTime(String effactiveTime) {
        this.effactiveTime = effactiveTime;
    }

    public String getUseCondition() {
        return useCondition;
    }

    public void setUseCondition(String useCondition) {
        this.useCondition = useCondition;
    }

    public float getUseAmount() {
        return useAmount;
    }

    /**
     * Kept apart from amount; nothing here checks that useAmount stays at or below amount.
     */
    public void setUseAmount(float useAmount) {
        this.useAmount = useAmount;
    }

    public int getIsPast() {
        return isPast;
    }

    public void setIsPast(int isPast) {
        this.isPast = isPast;
    }

    /**
     * True only when isPast is exactly 0, so 1 and any other value, such as 2, read as not valid;
     * a fresh instance holds 0 and therefore reads as valid until isPast is set.
     */
    public boolean isValid() {
        return isPast == 0;
    }
}
