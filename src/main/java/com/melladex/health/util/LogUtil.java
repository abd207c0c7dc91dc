/*
 * Writes debug messages to Logcat under the tag health or a given tag.
 */
package com.melladex.health.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {

    private static final String TAG = "health";

    public static void showPrint(String msg) {
        // String.valueOf turns null into "null", because Log.d throws on a null message.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void showLog(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
