/*
 * Product record returned as a BaseResponse, holding ids, names, image links, new and old float
 * prices, a buy count, unit, selling point, supplier details, a promotion and two selection
 * markers: the boolean checked and the three-state selectedStatus. The class has no logic linking
 * those two markers, so each is set and read on its own.
 */
package com.dalvivex.module.home.domain;

import com.dalvivex.base.BaseResponse;

public class Product extends BaseResponse {

    private String prodId;
    private String prodImageUrl;
    private String prodShortName;
    private String prodWholeName;
    /**
     * Prices are floats here, whereas ProdSub keeps its prices as Strings, so moving values
     * between them needs conversion.
     */
    private float prodNewPrice;
    private float prodOldPrice;
    private int prodBuyCount;
    private String prodUnit;
    private String sellPoint;
    private String supplierId;
    private String prodThumbnails;
    private String supplierName;
    private String supplierIcon;
    private boolean checked;
    private ProdPromotion prodPromotion;
    /**
     * Starts as Hidden rather than null, so getSelectedStatus returns Hidden on a freshly built
     * product until the setter is called; passing null to setSelectedStatus removes that default.
     */
    private SelectedStatus selectedStatus = SelectedStatus.Hidden;

    public SelectedStatus getSelectedStatus() {
        return selectedStatus;
    }

    /**
     * Accepts any value, including null; the numbers Hidden 0, Selected 1 and Unselected 2 come
     * from SelectedStatus.
     */
    public void setSelectedStatus(SelectedStatus selectedStatus) {
        this.selectedStatus = selectedStatus;
    }

    public String getProdThumbnails() {
        return prodThumbnails;
    }

    public void setProdThumbnails(String prodThumbnails) {
        this.prodThumbnails = prodThumbnails;
    }

    public String getSupplierIcon() {
        return supplierIcon;
    }

    public void setSupplierIcon(String supplierIcon) {
        this.supplierIcon = supplierIcon;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSellPoint() {
        return sellPoint;
    }

    public void setSellPoint(String sellPoint) {
        this.sellPoint = sellPoint;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getProdImageUrl() {
        return prodImageUrl;
    }

    public void setProdImageUrl(String prodImageUrl) {
        this.prodImageUrl = prodImageUrl;
    }

    public String getProdShortName() {
        return prodShortName;
    }

    public void setProdShortName(String prodShortName) {
        this.prodShortName = prodShortName;
    }

    public String getProdWholeName() {
        return prodWholeName;
    }

    public void setProdWholeName(String prodWholeName) {
        this.prodWholeName = prodWholeName;
    }

    public float getProdNewPrice() {
        return prodNewPrice;
    }

    public void setProdNewPrice(float prodNewPrice) {
        this.prodNewPrice = prodNewPrice;
    }

    public float getProdOldPrice() {
        return prodOldPrice;
    }

    public void setProdOldPrice(float prodOldPrice) {
        this.prodOldPrice = prodOldPrice;
    }

    public int getProdBuyCount() {
        return prodBuyCount;
    }

    public void setProdBuyCount(int prodBuyCount) {
        this.prodBuyCount = prodBuyCount;
    }

    public String getProdUnit() {
        return prodUnit;
    }

    public void setProdUnit(String prodUnit) {
        this.prodUnit = prodUnit;
    }

    public ProdPromotion getProdPromotion() {
        return prodPromotion;
    }

    public void setProdPromotion(ProdPromotion prodPromotion) {
        this.prodPromotion = prodPromotion;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    /**
     * Returns false for a new instance because the field has no initializer.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
