// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app) and Alipay behind it, which no registry
// serves. pay answers as if the user cancelled (resultStatus 6001) unless a test has called
// answerWith. The answer has the form resultStatus={...};memo={...};result={...}. Before a paid
// answer it tells the shop's notify_url that the order (out_trade_no) is paid, as Alipay's server
// does.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {

    private static String sResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus the next payments answer with ("9000" means paid). */
    public static void answerWith(String resultStatus) {
        sResultStatus = resultStatus;
    }

    /** Blocks like the real call, so it must not run on the main thread. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        String status = sResultStatus;
        if ("9000".equals(status)) notifyPaid(field(orderInfo, "notify_url"), field(orderInfo, "out_trade_no"));
        String memo = "6001".equals(status) ? "用户取消" : "";
        String result = "9000".equals(status) ? orderInfo + "&success=\"true\"" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }

    private static String field(String orderInfo, String name) {
        Matcher value = Pattern.compile(name + "=\"([^\"]*)\"").matcher(orderInfo);
        return value.find() ? value.group(1) : "";
    }

    private static void notifyPaid(String notifyUrl, String orderNum) {
        try {
            HttpURLConnection post = (HttpURLConnection) new URL(notifyUrl).openConnection();
            post.setDoOutput(true);
            try (OutputStream out = post.getOutputStream()) {
                out.write(("out_trade_no=" + orderNum + "&trade_status=TRADE_SUCCESS").getBytes(StandardCharsets.UTF_8));
            }
            post.getResponseCode();
        } catch (Exception e) {
            throw new IllegalStateException("the shop's notify_url did not answer", e);
        }
    }
}
