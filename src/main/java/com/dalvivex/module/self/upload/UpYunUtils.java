/*
 * Builds the two values that authorise an UpYun form upload and hashes files: getPolicy turns the
 * parameter map into Base64 JSON, getSignature hashes that policy with the form secret, and md5
 * gives the file digest placed in the map. A signature matches only the map it was built from.
 */
package com.dalvivex.module.self.upload;

import android.util.Base64;

import com.dalvivex.utils.GsonMapper;
import com.dalvivex.utils.MD5Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * 又拍云表单上传的 policy 与 signature
 */
public class UpYunUtils {

    /**
     * policy: 上传参数的 JSON, Base64 编码
     */
    public static String getPolicy(Map<String, Object> paramsMap) {
        String json = GsonMapper.getInstance().toJson(paramsMap);
        // NO_WRAP keeps the Base64 text on one line, so no line breaks get into the form field or
        // the signed string.
        return Base64.encodeToString(json.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }

    /**
     * signature: md5(policy + "&" + 表单API密钥)
     */
    public static String getSignature(Map<String, Object> paramsMap, String secret) {
        return MD5Util.getMD5String(getPolicy(paramsMap) + "&" + secret);
    }

    /**
     * 文件的 md5, 32 位小写十六进制
     */
    static String md5(File file) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int length;
            // Reads in 8 KB chunks so a large file is never held in memory; only the bytes
            // actually read are fed to the digest.
            while ((length = in.read(buffer)) != -1) {
                digest.update(buffer, 0, length);
            }
        } finally {
            in.close();
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            // Masking with 0xff turns a byte of -1 into 255, printed as ff, so every byte gives
            // exactly two hex digits.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
