/*
 * One seller's block in a cart, checkout or order detail, holding its products, a selection flag,
 * the buyer's note and a subtotal. Data read from elsewhere is read-only here; only checked and
 * userRemark have setters, so screens can toggle the seller and keep typed notes on the object
 * itself.
 */
package com.dalvivex.module.home.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车(结算、订单详情)中的一个商家及其商品
 */
public class CartSupplier implements Serializable {

    /**
     * 商家id
     */
    private String supplierId;

    /**
     * 商家名称
     */
    private String supplierName;

    /**
     * 商家logo
     */
    private String logo;

    /**
     * 商品列表
     */
    private List<ProductC> prodList;

    /**
     * 是否选中
     */
    private boolean checked;

    /**
     * 买家留言
     */
    private String userRemark;

    /**
     * 不含运费的小计
     */
    private float noFreightDprice;

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getLogo() {
        return logo;
    }

    public List<ProductC> getProdList() {
        return prodList;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    /**
     * The subtotal is a float, so summed or displayed amounts may need rounding.
     */
    public float getNoFreightDprice() {
        return noFreightDprice;
    }
}
