/*
 * Getter-only holder whose field names match the keys of the user profile JSON, so it is filled by
 * reflective mapping; renaming a field stops it being filled.
 */
package com.dalvivex.utils.share.sina;

/**
 * 微博用户信息 (users/show.json)
 */
public class SinaUserInfoRes {

    /**
     * 用户UID
     */
    private String id;

    /**
     * 用户昵称
     */
    private String screen_name;

    /**
     * 性别 m：男、f：女、n：未知
     */
    private String gender;

    /**
     * 用户头像地址
     */
    private String profile_image_url;

    public String getId() {
        return id;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public String getGender() {
        return gender;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }
}
