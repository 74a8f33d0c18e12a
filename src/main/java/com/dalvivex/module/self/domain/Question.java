/*
 * One FAQ entry: the question text in val and its answer in replay, both read-only and
 * Serializable.
 */
package com.dalvivex.module.self.domain;

import java.io.Serializable;

/**
 * 客服常见问题
 */
public class Question implements Serializable {

    /**
     * 问题
     */
    private String val;

    /**
     * 答案
     */
    private String replay;

    public String getVal() {
        return val;
    }

    public String getReplay() {
        return replay;
    }
}
