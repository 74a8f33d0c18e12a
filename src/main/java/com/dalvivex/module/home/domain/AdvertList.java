/*
 * Response wrapper that adds a list of adverts to the shared BaseResponse fields; the list is null
 * when never filled.
 */
package com.dalvivex.module.home.domain;

import com.dalvivex.base.BaseResponse;

import java.util.List;

/**
 * 卡片"更多"的广告列表
 */
public class AdvertList extends BaseResponse {

    private List<Advert> advertList;

    public List<Advert> getAdvertList() {
        return advertList;
    }
}
