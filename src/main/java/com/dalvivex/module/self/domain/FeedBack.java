/*
 * Response model wrapping a list of FeedBackList entries, null until setList is called.
 */
package com.dalvivex.module.self.domain;

import com.dalvivex.base.BaseResponse;

import java.util.List;

/**
 * 意见反馈model.
 */

public class FeedBack extends BaseResponse {

    private List<FeedBackList> list;

    public List<FeedBackList> getList() {
        return list;
    }

    public void setList(List<FeedBackList> list) {
        this.list = list;
    }
}
