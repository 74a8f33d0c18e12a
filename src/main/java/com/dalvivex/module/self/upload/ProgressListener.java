/*
 * Callback receiving the amount transferred so far and the total, both as longs.
 */
package com.dalvivex.module.self.upload;

/**
 * 上传进度监听
 */
public interface ProgressListener {
    void transferred(long num, long total);
}
