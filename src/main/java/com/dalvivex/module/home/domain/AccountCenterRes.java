/*
 * Holds the result of a checkout request as a BaseResponse subclass: the delivery address, contact
 * phone, per-supplier cart groups, available vouchers, freight figures, the computed order price,
 * out-of-stock item names and an order code. Every setter stores the given reference or value
 * directly, and every getter returns it with no copying or validation. The one derived member is
 * isOutofStock, which reads outStockList.
 */
package com.dalvivex.module.home.domain;

import com.dalvivex.base.BaseResponse;
import com.dalvivex.module.self.domain.AddressInfo;
import com.dalvivex.module.self.domain.Voucher;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算接口MODEL
 */
public class AccountCenterRes extends BaseResponse {

    /**
     * 地址信息
     */
    private AddressInfo addressInfo;

    /**
     * 线路运费
     */
    private int lineFreight;

    /**
     * 最终计算的商品总金额
     */
    private float orderPrice;

    /**
     * 满足运费条件
     */
    private int satisfyFreight;

    /**
     * 供应商列表
     */
    private List<CartSupplier> supplierList;

    /**
     * 代金券列表
     */
    private List<Voucher> voucherList;

    /**
     * 地址联系人的电话
     */
    private String volumePhone;

    /**
     * 缺货商品
     */
    private ArrayList<String> outStockList;
    /**
     * Kept as a float like orderPrice, while lineFreight and satisfyFreight are ints, so mixing
     * them in arithmetic widens the ints to float.
     */
    private float voucherAmount;
    /**
     * 订单编号
     */
    private String orderCode;

    /**
     * 获得 地址信息
     *
     * @return addressInfo 地址信息
     */
    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    /**
     * 设置 地址信息
     *
     * @param addressInfo 地址信息
     */
    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    /**
     * 获得 供应商列表
     *
     * @return supplierList 供应商列表
     */
    public List<CartSupplier> getSupplierList() {
        return supplierList;
    }

    /**
     * 设置 供应商列表
     *
     * @param supplierList 供应商列表
     */
    public void setSupplierList(List<CartSupplier> supplierList) {
        this.supplierList = supplierList;
    }

    /**
     * 获得 代金券列表
     *
     * @return voucherList 代金券列表
     */
    public List<Voucher> getVoucherList() {
        return voucherList;
    }

    /**
     * 设置 代金券列表
     *
     * @param voucherList 代金券列表
     */
    public void setVoucherList(List<Voucher> voucherList) {
        this.voucherList = voucherList;
    }

    /**
     * 获得 地址联系人的电话
     *
     * @return volumePhone 地址联系人的电话
     */
    public String getVolumePhone() {
        return volumePhone;
    }

    /**
     * 设置 地址联系人的电话
     *
     * @param volumePhone 地址联系人的电话
     */
    public void setVolumePhone(String volumePhone) {
        this.volumePhone = volumePhone;
    }

    /**
     * Returns the stored list itself, so changes made through it also change what isOutofStock
     * reports.
     */
    public ArrayList<String> getOutStockList() {
        return outStockList;
    }

    public void setOutStockList(ArrayList<String> outStockList) {
        this.outStockList = outStockList;
    }

    /**
     * 是否有缺货商品
     */
    public boolean isOutofStock() {
        // True only when outStockList is non-null and has at least one entry: a null list and an
        // empty list both give false, and a list such as ["A"] gives true, so callers need not
        // null-check first.
        return outStockList != null && !outStockList.isEmpty();
    }

    public float getVoucherAmount() {
        return voucherAmount;
    }

    public void setVoucherAmount(float voucherAmount) {
        this.voucherAmount = voucherAmount;
    }

    public int getLineFreight() {
        return lineFreight;
    }

    public void setLineFreight(int lineFreight) {
        this.lineFreight = lineFreight;
    }

    public float getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(float orderPrice) {
        this.orderPrice = orderPrice;
    }

    public int getSatisfyFreight() {
        return satisfyFreight;
    }

    public void setSatisfyFreight(int satisfyFreight) {
        this.satisfyFreight = satisfyFreight;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
