/*
 * User profile response: nickname, avatar, phone number, gender and membership level on top of the
 * BaseResponse fields; unlike LoginRes it has no id, key or token.
 */
package com.dalvivex.module.self.domain;

import com.dalvivex.base.BaseResponse;

/**
 * 用户信息返回实体
 */
public class UserInfoData extends BaseResponse {

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 头像
     */
    private String userImg;

    /**
     * 手机号
     */
    private String phoneCode;

    /**
     * 性别
     */
    private int userGender;

    /**
     * 会员等级
     */
    private int level;

    public String getNickName() {
        return nickName;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public int getUserGender() {
        return userGender;
    }

    public int getLevel() {
        return level;
    }
}
