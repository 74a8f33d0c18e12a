/*
 * Result of an UpYun upload, carrying only the stored file's path.
 */
package com.dalvivex.module.self.domain;

/**
 * 又拍云上传结果
 */
public class UpanYunResult {

    /**
     * 文件路径
     */
    private String path;

    public String getPath() {
        return path;
    }
}
