/*
 * Response wrapping a list of ProdComment; the list is stored as given and stays null until set.
 */
package com.dalvivex.module.home.domain;

import com.dalvivex.base.BaseResponse;

import java.util.List;

/**
 * 商品评论返回实体
 */
public class ProdCommentRes extends BaseResponse{

    private List<ProdComment> prodComment;

    public List<ProdComment> getProdComment() {
        return prodComment;
    }

    public void setProdComment(List<ProdComment> prodComment) {
        this.prodComment = prodComment;
    }
}
