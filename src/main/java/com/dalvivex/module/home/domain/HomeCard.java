/*
 * Response wrapping the list of Card objects shown on the home page.
 */
package com.dalvivex.module.home.domain;

import com.dalvivex.base.BaseResponse;

import java.util.List;

/**
 * 首页卡片列表
 */
public class HomeCard extends BaseResponse {

    private List<Card> cardList;

    public List<Card> getCardList() {
        return cardList;
    }
}
