package com.dalvivex.module.self.upload;

/**
 * 上传完成监听
 */
public interface CompleteListener {
    /**
     * @param isComplete 是否上传成功
     * @param result     成功时服务器返回的内容
     * @param error      失败原因
     */
    void result(boolean isComplete, String result, String error);
}
