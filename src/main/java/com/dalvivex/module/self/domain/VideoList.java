/*
 * Response model holding the list of VideoDes entries under advertList, null until setAdvertList
 * is called.
 */
package com.dalvivex.module.self.domain;

import com.dalvivex.base.BaseResponse;

import java.util.List;

/**
 * 体验视频列表.
 */

public class VideoList extends BaseResponse {

    private List<VideoDes> advertList;

    public List<VideoDes> getAdvertList() {
        return advertList;
    }

    public void setAdvertList(List<VideoDes> advertList) {
        this.advertList = advertList;
    }
}
