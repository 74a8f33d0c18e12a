/*
 * One order as shown in order lists: code, status and its display name, creation time, products,
 * price, freight, product count and seller details. Only the status and its name can change after
 * the object is filled, through their setters, so an order can be updated in place. Equality and
 * hash code depend on orderCode alone, so two instances with the same code are interchangeable in
 * sets, maps and list lookups.
 */
package com.dalvivex.module.self.domain;

import com.dalvivex.module.home.domain.ProductC;

import java.io.Serializable;
import java.util.List;

/**
 * 订单
 */
public class OrderInfo implements Serializable {

    /**
     * 订单号
     */
    private String orderCode;

    /**
     * 订单状态
     */
    private int orderStatus;

    /**
     * 订单状态名称
     */
    private String orderStatusName;

    /**
     * 下单时间
     */
    private String orderCreateTime;

    /**
     * 商品列表
     */
    private List<ProductC> prodList;

    /**
     * 订单金额
     */
    private float orderPrice;

    /**
     * 运费
     */
    private int freight;

    /**
     * 商品总数
     */
    private int prodCount;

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
     * 多商家订单的商家logo(单商家订单为null)
     */
    private List<String> supplierLogos;

    public String getOrderCode() {
        return orderCode;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    /**
     * Changing the status leaves equals and hashCode unchanged, so the order stays findable in a
     * hash set or map after this call.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public List<ProductC> getProdList() {
        return prodList;
    }

    public float getOrderPrice() {
        return orderPrice;
    }

    public int getFreight() {
        return freight;
    }

    public int getProdCount() {
        return prodCount;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getLogo() {
        return logo;
    }

    public List<String> getSupplierLogos() {
        return supplierLogos;
    }

    /**
     * 同一订单号即同一订单
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrderInfo orderInfo = (OrderInfo) o;
        // Null-aware comparison: two orders that both lack a code are equal, while one with a code
        // and one without are not.
        return orderCode != null ? orderCode.equals(orderInfo.orderCode) : orderInfo.orderCode == null;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: every code-less order hashes to 0.
        return orderCode != null ? orderCode.hashCode() : 0;
    }
}
