/*
 * Holds one delivery address as a response model: recipient, phone, delivery id, detailed address,
 * postal code, a default flag and a display string. Each field is read and written only through
 * its own getter and setter.
 */
package com.dalvivex.module.self.domain;

import com.dalvivex.base.BaseResponse;

/**
 * 地址model.
 */

public class AddressInfo extends BaseResponse {

    private String addressId;

    private String addressee;

    private String phoneCode;

    private String deliveryId;

    private String detailAdres;

    private String postal;

    /**
     * 是否是缺省地址(0.非默认、1.默认)
     */
    private int defaultAdres;

    /**
     * Nothing here builds addressStr from the other fields, so it stays null until setAddressStr
     * is called and can disagree with detailAdres or postal.
     */
    private String addressStr;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getAddressee() {
        return addressee;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getDetailAdres() {
        return detailAdres;
    }

    public void setDetailAdres(String detailAdres) {
        this.detailAdres = detailAdres;
    }

    public int getDefaultAdres() {
        return defaultAdres;
    }

    /**
     * Stores any int without a check; a new instance holds 0, which reads as not the default
     * address until 1 is set.
     */
    public void setDefaultAdres(int defaultAdres) {
        this.defaultAdres = defaultAdres;
    }

    public String getPostal() {
        return postal;
    }

    public void setPostal(String postal) {
        this.postal = postal;
    }

    public String getAddressStr() {
        return addressStr;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }
}
