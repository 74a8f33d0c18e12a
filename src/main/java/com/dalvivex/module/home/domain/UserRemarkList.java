/*
 * Wraps a list of UserRemark; the only constructor requires a list argument and stores that
 * reference as given, which may be null.
 */
package com.dalvivex.module.home.domain;

import java.util.List;

/**
 * 价格评论实体
 */
public class UserRemarkList {

    private List<UserRemark> userRemark;

    public UserRemarkList (List<UserRemark> user) {
        userRemark = user;
    }

    public List<UserRemark> getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(List<UserRemark> userRemark) {
        this.userRemark = userRemark;
    }
}
