/*
 * Reads an input stream to its end in 1 KB chunks and decodes all bytes as UTF-8 text.
 */
package com.jaldevia.android.lib.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * 读取输入流的全部内容 (UTF-8), 读完后关闭流
     */
    public static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            // Runs even when reading or decoding throws, so the caller's stream is closed in every
            // case.
            in.close();
        }
    }
}
