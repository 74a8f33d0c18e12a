// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app) and Alipay behind it, which no registry
// serves. pay answers as if the user cancelled (resultStatus 6001) unless a test has called
// answerWith. The answer has the form resultStatus={...};memo={...};result={...}.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static String sResultStatus = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the resultStatus the next payments answer with ("9000" means paid). */
    public static void answerWith(String resultStatus) {
        sResultStatus = resultStatus;
    }

    /** Blocks like the real call, so it must not run on the main thread. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        String status = sResultStatus;
        String memo = "6001".equals(status) ? "用户取消" : "";
        String result = "9000".equals(status) ? orderInfo + "&success=\"true\"" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }
}
