/*
 * Stand-in for the Alipay SDK's payment call (com.alipay.sdk.app.PayTask), a billing service that
 * can't be had here. pay() answers as the SDK does, with a result text
 * "resultStatus={...};memo={...};result={...}", and the answer is always unpaid: the user
 * cancelled (6001). Only test code may choose another answer, through answerForTests; no
 * production code path calls it.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Looper;

public class PayTask {

    private static final String CANCELLED = "6001";

    private static volatile String testResultStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * TEST ONLY: the resultStatus that pay() answers from now on ("9000" paid, "6001" cancelled,
     * "4000" failed...); null goes back to cancelled. Called by tests alone.
     */
    public static void answerForTests(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /** Blocks until the payment ends, so it must not run on the main thread. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("PayTask.pay must not run on the main thread");
        }
        String status = testResultStatus != null ? testResultStatus : CANCELLED;
        String memo;
        switch (status) {
            case "9000":
                memo = "处理成功";
                break;
            case CANCELLED:
                memo = "用户取消";
                break;
            default:
                memo = "支付失败";
                break;
        }
        String result = "9000".equals(status) ? orderInfo + "&success=\"true\"" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }
}
