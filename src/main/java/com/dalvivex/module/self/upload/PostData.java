package com.dalvivex.module.self.upload;

import java.util.Map;

/**
 * 文件字节数据
 */
public class PostData {
    /** 文件名 */
    public String fileName;
    /** 文件字节数据 */
    public byte[] data;
    /** 其他以字符串传递的参数 */
    public Map<String, String> params;
}
