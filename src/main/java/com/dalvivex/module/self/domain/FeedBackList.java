/*
 * Read-only record of one feedback message, where a fromType of 0 marks the user's own text and
 * any other value a reply.
 */
package com.dalvivex.module.self.domain;

/**
 * 意见反馈的一条消息
 */
public class FeedBackList {

    /**
     * 消息内容
     */
    private String content;

    /**
     * 消息来源(0用户自己,其他为回复)
     */
    private int fromType;

    public String getContent() {
        return content;
    }

    public int getFromType() {
        return fromType;
    }
}
