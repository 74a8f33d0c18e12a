/*
 * Response model that wraps a list of AddressInfo, exposed through getadresList and setadresList
 * and null until set.
 */
package com.dalvivex.module.self.domain;

import com.dalvivex.base.BaseResponse;

import java.util.List;

/**
 * 用户地址列表model.
 */

public class AddressList extends BaseResponse {

    private List<AddressInfo> adresList;

    public List<AddressInfo> getadresList() {
        return adresList;
    }

    public void setadresList(List<AddressInfo> adresList) {
        this.adresList = adresList;
    }
}
