/*
 * Response model for one order's detail: recipient name, phone and address, a postUrl field
 * holding the postal code, a package code, the voucher discount, a free-shipping count, vouchers,
 * per-supplier orders and logistics. Every field is set and read as is through its own accessor,
 * with no validation or derived values. Numeric fields read 0 and object fields null until their
 * setters run.
 */
package com.dalvivex.module.self.domain;

import com.dalvivex.base.BaseResponse;
import com.dalvivex.module.home.domain.CartSupplier;

import java.util.List;

public class OrderDetailRes extends BaseResponse {

    /**
     * 收货人姓名
     */
    private String addressee;

    /**
     * 收货人电话
     */
    private String phoneCode;

    /**
     * 收货人详细地址
     */
    private String detailAdres;

    /**
     * 邮编
     */
    private String postUrl;

    /**
     * 包裹令牌(二维码内容)
     */
    private String packageCode;

    /**
     * 代金券优惠
     */
    private float voucherAmount;

    /**
     * 满足免邮数量
     */
    private int satisfyFreight;

    /**
     * 优惠券列表
     */
    private List<Volume> volumeList;

    /**
     * 供应商订单列表
     */
    private List<CartSupplier> supplierList;

    /**
     * Same Logistics type that LogisticsRes carries, so both responses expose delivery tracking in
     * one shape.
     */
    private Logistics logistics;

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

    public String getDetailAdres() {
        return detailAdres;
    }

    public void setDetailAdres(String detailAdres) {
        this.detailAdres = detailAdres;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public float getVoucherAmount() {
        return voucherAmount;
    }

    /**
     * Stored as given with no rounding or sign check; float keeps about seven significant digits.
     */
    public void setVoucherAmount(float voucherAmount) {
        this.voucherAmount = voucherAmount;
    }

    public List<Volume> getVolumeList() {
        return volumeList;
    }

    public void setVolumeList(List<Volume> volumeList) {
        this.volumeList = volumeList;
    }

    public List<CartSupplier> getSupplierList() {
        return supplierList;
    }

    /**
     * Keeps the caller's list reference, so each CartSupplier entry stays shared with whoever
     * built the list.
     */
    public void setSupplierList(List<CartSupplier> supplierList) {
        this.supplierList = supplierList;
    }

    public Logistics getLogistics() {
        return logistics;
    }

    public void setLogistics(Logistics logistics) {
        this.logistics = logistics;
    }

    public int getSatisfyFreight() {
        return satisfyFreight;
    }

    public void setSatisfyFreight(int satisfyFreight) {
        this.satisfyFreight = satisfyFreight;
    }
}
