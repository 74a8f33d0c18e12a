/*
 * Splits the raw string on ';' and takes each field's value from between "key={" and the last '}'
 * of that segment.
 */
package com.dalvivex.utils.alipay;

import android.text.TextUtils;

/**
 * 支付宝支付结果, 由 resultStatus={..};memo={..};result={..} 解析而来
 */
public class PayResult {

    /**
     * 9000 支付成功, 8000 处理中, 6001 用户取消, 6002 网络出错, 4000 支付失败
     */
    private String resultStatus;

    private String result;

    private String memo;

    public PayResult(String rawResult) {
        // Null or empty input leaves every field null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // resultStatus is tested before result because both start with "result"; swapping the
        // branches would put the status into result.
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
            } else if (resultParam.startsWith("memo")) {
                memo = getValue(resultParam, "memo");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        // e.g. "memo={ok}" with key "memo" yields "ok".
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
