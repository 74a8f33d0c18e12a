/*
 * Response type that adds a list of think-key strings to BaseResponse; the list stays null until
 * setThinkKeys is called.
 */
package com.dalvivex.module.category.domain;

import com.dalvivex.base.BaseResponse;

import java.util.List;

/**
 * 描    述: 用户输入搜索关键字实体
 */
public class SearchThinkRes extends BaseResponse {

    private static final long serialVersionUID = 2924760598882583783L;

    private List<String> thinkKeys;

    public List<String> getThinkKeys() {
        return thinkKeys;
    }

    public void setThinkKeys(List<String> thinkKeys) {
        this.thinkKeys = thinkKeys;
    }
}
