/*
 * Shows short toasts from any thread using the application context stored by init. Calls made
 * before init, or with a null message, do nothing.
 */
package com.android.core.control;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 全局提示，使用 init 时传入的应用上下文（在 Application.onCreate 中初始化）
 */
public class ToastUtil {

    private static Context appContext;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        // Only the application context is kept, so this static field never holds an Activity.
        appContext = context.getApplicationContext();
    }

    public static void show(final String message) {
        if (appContext == null || message == null) {
            return;
        }
        // A Toast has to be created on a looper thread. Calls from other threads are posted to the
        // main handler, which is why message is final.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
