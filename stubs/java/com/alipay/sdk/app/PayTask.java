/*
 * Stand-in for the Alipay SDK's payment call (com.alipay.sdk.app.PayTask), a billing service that
 * can't be had here. pay() answers as the SDK does, with a result text
 * "resultStatus={...};memo={...};result={...}", and the answer is always unpaid: the user
 * cancelled (6001).
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Looper;

public class PayTask {

    private static final String CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    /** Blocks until the payment ends, so it must not run on the main thread. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("PayTask.pay must not run on the main thread");
        }
        return "resultStatus={" + CANCELLED + "};memo={用户取消};result={}";
    }
}
