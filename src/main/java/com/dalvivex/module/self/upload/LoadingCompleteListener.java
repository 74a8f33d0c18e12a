/*
 * Callback receiving an upload's success flag, its key id and the resulting URL.
 */
package com.dalvivex.module.self.upload;

public interface LoadingCompleteListener {
    /** 返回图片已经上传的地址URL */
    public void result(boolean success, String keyId, String url);
}
