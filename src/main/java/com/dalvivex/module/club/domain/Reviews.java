/*
 * Data holder for one article, made up mostly of read-only strings and counters. The favourite,
 * like and comment states arrive as ints where only 1 means yes, and boolean getters turn them
 * into flags. Only the favourite flag, the favourite count and selectedStatus can be changed after
 * creation.
 */
package com.dalvivex.module.club.domain;

import com.dalvivex.module.home.domain.SelectedStatus;

/**
 * 文章(讨论组话题)
 */
public class Reviews {

    /**
     * 文章id
     */
    private String id;

    /**
     * 标题
     */
    private String postName;

    /**
     * 标签
     */
    private String labelName;

    /**
     * 图片地址
     */
    private String imgList;

    /**
     * 摘要
     */
    private String summary;

    /**
     * 内容(html)
     */
    private String content;

    /**
     * 发布时间
     */
    private String createTime;

    /**
     * 来源
     */
    private String resource;

    /**
     * 分享链接
     */
    private String shareLinks;

    /**
     * 是否已收藏(1已收藏)
     */
    private int isPraise;

    /**
     * 收藏数
     */
    private int praiseNum;

    /**
     * 是否已点赞(1已点赞)
     */
    private int isLike;

    /**
     * 点赞数
     */
    private int likeNum;

    /**
     * 是否已评论(1已评论)
     */
    private int isComment;

    /**
     * 回复数
     */
    private int replyNum;

    /**
     * 编辑状态(收藏列表中使用)
     */
    private SelectedStatus selectedStatus = SelectedStatus.Hidden;

    public String getId() {
        return id;
    }

    public String getPostName() {
        return postName;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getImgList() {
        return imgList;
    }

    public String getSummary() {
        return summary;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getResource() {
        return resource;
    }

    public String getShareLinks() {
        return shareLinks;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    /**
     * Together with setIsPraise, this lets the caller update the favourite count and flag on this
     * object in place.
     */
    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    /**
     * Returns the raw int; isLike gives the boolean form of the same field.
     */
    public int getIsLike() {
        return isLike;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    /**
     * Only the exact value 1 gives true. 0, an absent value left at 0, or any other number gives
     * false.
     */
    public boolean isPraise() {
        return isPraise == 1;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public boolean isLike() {
        return isLike == 1;
    }

    public boolean isComment() {
        return isComment == 1;
    }

    /**
     * Starts as Hidden for every new object and changes only through setSelectedStatus.
     */
    public SelectedStatus getSelectedStatus() {
        return selectedStatus;
    }

    public void setSelectedStatus(SelectedStatus selectedStatus) {
        this.selectedStatus = selectedStatus;
    }
}
