/*
 * Builds the signed parameter set sent with requests. getParams fills a key-sorted map with app,
 * device and preference values, lays the caller's entries over them, then asks getSig for a
 * signature and stores it under "sig". getSig may add the stored token to that same map. It then
 * joins every key=value pair in the map's iteration order, caps the text at 5000 characters, and
 * MD5-hashes it with a fixed salt, adding the stored server secret when hasT is set.
 */
package com.dalvivex.net;

import android.text.TextUtils;

import com.jaldevia.android.lib.log.L;
import com.dalvivex.base.App;
import com.dalvivex.utils.MD5Util;
import com.dalvivex.utils.NetConnectUtil;
import com.dalvivex.utils.PreferenceHelper;
import com.dalvivex.utils.SystemUtil;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class RequestUtil {

    /**
     * 拼装请求参数
     *
     * @param paramsMap 请求参数
     * @return 返回拼装好参数的MAP
     */
    public static Map<String, String> getParams(Map<String, String> paramsMap, boolean hasT) {
        // Natural string order makes the signed text depend only on the keys, not on insertion
        // order.
        Map<String, String> mParams =
                new TreeMap<>(new Comparator<String>() {
                    @Override
                    public int compare(String obj1, String obj2) {
                        return obj1.compareTo(obj2);
                    }
                });
        mParams.put("v", SystemUtil.getVersion(App.getContext()));
        mParams.put("app_id", "1001");
        mParams.put("req_time", String.valueOf(System.currentTimeMillis()));
        mParams.put("imei", PreferenceHelper.getString("imei_string", ""));
        mParams.put("version", SystemUtil.getSystemVersion());
        mParams.put("channel", PreferenceHelper.getString("channel", "yueshi"));
        mParams.put("push_id", PreferenceHelper.getString("baidu_push_id", ""));
        mParams.put("net_type", NetConnectUtil.getCurrentNetType(App.getContext()));
        if (paramsMap != null) {
            // Caller entries are put after the defaults, so a caller key such as "channel"
            // replaces the default value.
            for (String key : paramsMap.keySet()) {
                mParams.put(key, paramsMap.get(key));
            }
        }
        // The signature is taken before "sig" itself is added, so it covers every other entry,
        // including any token getSig inserted.
        mParams.put("sig", getSig(mParams, hasT));
        return mParams;
    }

    /**
     * 得到签名
     *
     * @param params Map型数组集合
     * @return 返回签名的字符串
     */
    public static String getSig(Map<String, String> params, boolean hasT) {
        if (params == null) {
            throw new NullPointerException("代签名键值对为空！");
        }
        //如果有token将token放到请求的参数中
        String token = PreferenceHelper.getString("token_string", null);
        // This changes the passed map: with hasT set and a non-empty stored token, "token" is both
        // signed and sent.
        if (!TextUtils.isEmpty(token) && hasT) {
            params.put("token", token);
        }
        String sig = nameValuePairsToStr(params);
        if (sig.length() > 5000) {
            sig = sig.substring(0, 5000);
        }
        if (hasT) {
            String secret = PreferenceHelper.getString("server_secret_key", "");
            L.d("请求用户信息：服务器secret");
            sig = MD5Util.getMD5String(sig + "YOUR_SIGN_SALT" + secret);
        } else {
            sig = MD5Util.getMD5String(sig + "YOUR_SIGN_SALT");
        }
        return sig;
    }

    /**
     * 组装key=value
     *
     * @param params Map中的值
     * @return 返回签名的字符串值
     */
    private static String nameValuePairsToStr(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (String key : params.keySet()) {
            // Pairs are joined with no separator, so {a=1, b=2} gives "a=1b=2", and a null value
            // appends "null".
            sb.append(key).append("=").append(params.get(key));
        }
        return sb.toString();
    }

}
