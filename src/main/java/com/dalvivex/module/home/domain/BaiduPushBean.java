package com.dalvivex.module.home.domain;

import java.util.List;

/**
 * 百度推送类
 */
public class BaiduPushBean {
    /**
     * 类型 0=离线消息 1=消息推送片;2=纯文本;4=纯文本 , 3=自定义消息
     */
    private Integer messageType;
    /**
     * No accessors exist on this class, so its fields are reached only through reflection.
     */
    private List<String> value;

    /**
     * 推送消息的标题
     */
    private String title;
    /**
     * 推送消息的内容
     */
    private String content;
}
