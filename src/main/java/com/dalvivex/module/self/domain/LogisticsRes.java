/*
 * Response model carrying one Logistics object, null until setLogistics is called.
 */
package com.dalvivex.module.self.domain;

import com.dalvivex.base.BaseResponse;

/**
 * 物流信息.
 */

public class LogisticsRes extends BaseResponse {

    private Logistics logistics;

    public Logistics getLogistics() {
        return logistics;
    }

    public void setLogistics(Logistics logistics) {
        this.logistics = logistics;
    }
}
