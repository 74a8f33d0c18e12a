/*
 * Serializable record for a product sub-entry with its id, buy link, purchase flag and prices; the
 * prices are kept as Strings rather than numbers.
 */
package com.dalvivex.module.home.domain;

import java.io.Serializable;

public class ProdSub implements Serializable {
    private String prodSubId;
    /**
     * 1能购买,0不能购买
     */
    private int isCanBuy;
    private String prodBuyLink;
    private String prodSubPrice;

    private String prodOldPrice;

    public String getProdSubId() {
        return prodSubId;
    }

    public void setProdSubId(String prodSubId) {
        this.prodSubId = prodSubId;
    }

    public String getProdBuyLink() {
        return prodBuyLink;
    }

    public void setProdBuyLink(String prodBuyLink) {
        this.prodBuyLink = prodBuyLink;
    }

    public String getProdSubPrice() {
        return prodSubPrice;
    }

    public void setProdSubPrice(String prodSubPrice) {
        this.prodSubPrice = prodSubPrice;
    }

    public int getIsCanBuy() {
        return isCanBuy;
    }

    public void setIsCanBuy(int isCanBuy) {
        this.isCanBuy = isCanBuy;
    }

    /**
     * Boolean view of the isCanBuy int: only 1 yields true, so 0 and any other value, such as 2,
     * yield false, while getIsCanBuy still returns the raw number.
     */
    public boolean isCanBuy() {
        return isCanBuy == 1;
    }

    public String getProdOldPrice() {
        return prodOldPrice;
    }

    public void setProdOldPrice(String prodOldPrice) {
        this.prodOldPrice = prodOldPrice;
    }
}
