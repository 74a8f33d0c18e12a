/*
 * Seller profile with id, name, logo, product count, rating, banner image and description. Id,
 * name and logo have setters, so code can build or patch a Supplier with just those three.
 * prodNum, level, bimageUrl and supplierDesc are read-only and keep their defaults (0, 0.0 and
 * null) unless filled by reflection.
 */
package com.dalvivex.module.home.domain;

import java.io.Serializable;

/**
 * 商家
 */
public class Supplier implements Serializable {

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
     * 商品数量
     */
    private int prodNum;

    /**
     * 商家评分(0~5)
     */
    private float level;

    /**
     * 店铺大图
     */
    private String bimageUrl;

    /**
     * 店铺介绍
     */
    private String supplierDesc;

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getProdNum() {
        return prodNum;
    }

    public float getLevel() {
        return level;
    }

    public String getBimageUrl() {
        return bimageUrl;
    }

    public String getSupplierDesc() {
        return supplierDesc;
    }
}
