/*
 * Response adding two strings, detail and remark, to the inherited success and data fields, both
 * read through getters only.
 */
package com.dalvivex.module.club.domain;

import com.dalvivex.base.BaseResponse;

/**
 * 讨论组介绍
 */
public class GroupIntroduce extends BaseResponse {

    /**
     * 介绍内容
     */
    private String detail;

    /**
     * 投稿邮箱
     */
    private String remark;

    public String getDetail() {
        return detail;
    }

    public String getRemark() {
        return remark;
    }
}
