/*
 * Callback receiving a current count and a total length as an upload proceeds.
 */
package com.dalvivex.module.self.upload;

public interface LoadingProgressListener {
    /** 每次上传一个数据块返回的结果 */
    public void onProgress(int current, int length);
}
