package com.dalvivex.module.home.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 百度推送类
 */
public class BaiDuPush implements Serializable {
    /**
     * 类型 0=离线消息 1=消息推送片;2=纯文本;4=纯文本 , 3=自定义消息
     */
    private Integer messageType;
    /**
     * For a pseudo link, element 0 is the link URL.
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

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<String> getValue() {
        return value;
    }

    /**
     * 离线消息与消息推送: 打开应用
     */
    public boolean isOpenApp() {
        return messageType != null && (messageType == 0 || messageType == 1);
    }

    /**
     * 自定义消息: 虚拟链接, 地址在 value 中
     */
    public boolean isPseudoLink() {
        return messageType != null && messageType == 3;
    }

    /**
     * 纯文本 (2): 发货提醒
     */
    public boolean isDeliveryReminder() {
        return messageType != null && messageType == 2;
    }

    /**
     * 纯文本 (4): 意见反馈的回复
     */
    public boolean isFeedBack() {
        return messageType != null && messageType == 4;
    }
}
