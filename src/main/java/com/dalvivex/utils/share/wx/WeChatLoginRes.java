/*
 * One type serves both the token response and the token check response; errcode stays 0 when the
 * key is absent.
 */
package com.dalvivex.utils.share.wx;

/**
 * 微信授权 access_token 及检测 access_token 的返回值
 */
public class WeChatLoginRes {

    private String access_token;

    private String openid;

    /**
     * 0 表示 access_token 有效
     */
    private int errcode;

    private String errmsg;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
