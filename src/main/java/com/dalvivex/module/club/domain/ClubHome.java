/*
 * Response for the interest group home page: BaseResponse's status, plus the card list that
 * ClubCardFrg.fillData puts into its gallery.
 */
package com.dalvivex.module.club.domain;

import com.dalvivex.base.BaseResponse;

import java.util.List;

/**
 * 兴趣小组主页 实体类
 */
public class ClubHome extends BaseResponse {
    private List<ClubCard> groupList;

    public List<ClubCard> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<ClubCard> groupList) {
        this.groupList = groupList;
    }

}
