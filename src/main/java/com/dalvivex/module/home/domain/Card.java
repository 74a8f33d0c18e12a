/*
 * Model of one home-page card holding its template number, display texts, an optional countdown
 * end, a more-flag and its advert and product lists. Besides the empty constructor, three
 * constructors let code build cards locally from a name and an icon, optionally with an end time
 * or with a more-flag and id. Fields a constructor skips keep Java defaults, so lists stay null
 * and numbers 0.
 */
package com.dalvivex.module.home.domain;

import java.util.List;

/**
 * 首页卡片
 */
public class Card {

    /**
     * 卡片id
     */
    private int id;

    /**
     * 卡片模板
     */
    private int cardTpl;

    /**
     * 卡片名称
     */
    private String cardName;

    /**
     * 卡片图标
     */
    private String cardIcon;

    /**
     * 卡片介绍
     */
    private String cardIntrod;

    /**
     * 倒计时结束时间(毫秒), 0表示不倒计时
     */
    private long endTime;

    /**
     * 是否显示"更多"(0不显示)
     */
    private int isMore;

    /**
     * 广告列表
     */
    private List<Advert> advert;

    /**
     * 商品列表
     */
    private List<Product> productList;

    public Card() {
    }

    /**
     * Name-and-icon card; id, template, end time and more-flag all stay 0.
     */
    public Card(String cardName, String cardIcon) {
        this.cardName = cardName;
        this.cardIcon = cardIcon;
    }

    public Card(String cardName, String cardIcon, long endTime) {
        this.cardName = cardName;
        this.cardIcon = cardIcon;
        this.endTime = endTime;
    }

    /**
     * Argument order puts isMore before id, and both are int, so swapping them still compiles and
     * silently mixes the values up.
     */
    public Card(String cardName, String cardIcon, int isMore, int id) {
        this.cardName = cardName;
        this.cardIcon = cardIcon;
        this.isMore = isMore;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getCardTpl() {
        return cardTpl;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardIcon() {
        return cardIcon;
    }

    public String getCardIntrod() {
        return cardIntrod;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * This is the only setter, so the countdown end can be changed after a card is received or
     * built.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getIsMore() {
        return isMore;
    }

    public List<Advert> getAdvert() {
        return advert;
    }

    public List<Product> getProductList() {
        return productList;
    }
}
