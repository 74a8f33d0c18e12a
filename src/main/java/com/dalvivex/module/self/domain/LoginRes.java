/*
 * Response of a login call: besides the BaseResponse fields it carries the secret key and token,
 * the user id and the profile fields, all readable only through getters.
 */
package com.dalvivex.module.self.domain;

import com.dalvivex.base.BaseResponse;

/**
 * 登录返回实体
 */
public class LoginRes extends BaseResponse {

    /**
     * 密钥
     */
    private String screatKey;

    /**
     * Token issued with this login, returned alongside the secret key.
     */
    private String token;

    /**
     * 用户id
     */
    private String userId;

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 头像
     */
    private String userImg;

    /**
     * 绑定的手机号(未绑定时为空)
     */
    private String phoneCode;

    /**
     * 性别
     */
    private int userGender;

    public String getScreatKey() {
        return screatKey;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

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
}
