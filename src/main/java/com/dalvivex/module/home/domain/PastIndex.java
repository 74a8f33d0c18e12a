/*
 * Response for a back-issues page combining three parts: article Reviews, a banner list of Advert
 * and one Card used as the heading. Any part may be null.
 */
package com.dalvivex.module.home.domain;

import com.dalvivex.base.BaseResponse;
import com.dalvivex.module.club.domain.Reviews;

import java.util.List;

/**
 * 往期列表返回实体
 */
public class PastIndex extends BaseResponse {

    /**
     * 往期文章列表
     */
    private List<Reviews> reviews;

    /**
     * 轮播图
     */
    private List<Advert> bannerList;

    /**
     * 标题卡片
     */
    private Card cardBean;

    public List<Reviews> getReviews() {
        return reviews;
    }

    public List<Advert> getBannerList() {
        return bannerList;
    }

    public Card getCardBean() {
        return cardBean;
    }
}
