/*
 * Singleton that runs a callback on the main thread after a delay, by posting to a main-looper
 * Handler.
 */
package com.android.core.control;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程延时任务
 */
public class HandlerTip {

    private static HandlerTip instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static HandlerTip getInstance() {
        if (instance == null) {
            instance = new HandlerTip();
        }
        return instance;
    }

    /**
     * milliseconds 毫秒后在主线程回调 callback.postDelayed()
     */
    public void postDelayed(int milliseconds, final HandlerCallback callback) {
        // The class offers no way to cancel a post, so the callback runs after the delay whatever
        // state its page is in by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.postDelayed();
            }
        }, milliseconds);
    }

    public interface HandlerCallback {
        void postDelayed();
    }
}
