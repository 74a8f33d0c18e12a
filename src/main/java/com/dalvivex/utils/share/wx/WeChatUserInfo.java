/*
 * Getter-only holder for a user profile mapped from JSON by field name; sex is an int, so a
 * missing value reads as 0, and errmsg stays null unless the response includes it.
 */
package com.dalvivex.utils.share.wx;

/**
 * 微信用户信息
 */
public class WeChatUserInfo {

    private String openid;

    private String unionid;

    /**
     * 昵称
     */
    private String nickname;

    /**
     * 性别 1=男 2=女
     */
    private int sex;

    /**
     * 头像地址
     */
    private String headimgurl;

    private String errmsg;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
