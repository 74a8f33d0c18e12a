/*
 * Response model for collected articles, holding a list of Reviews from the club module, null
 * until set.
 */
package com.dalvivex.module.self.domain;

import com.dalvivex.base.BaseResponse;
import com.dalvivex.module.club.domain.Reviews;

import java.util.List;

/**
 * 我收藏的文章列表model.
 */

public class MyCollectArticle extends BaseResponse {


    private List<Reviews> collectList;

    public List<Reviews> getCollectList() {
        return collectList;
    }

    public void setCollectList(List<Reviews> collectList) {
        this.collectList = collectList;
    }
}
