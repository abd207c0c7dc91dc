/*
 * Stand-in for a JPush SDK internal (cn.jiguang.c.d.i), the owner of the Runnable in the
 * first-commit file cn/jiguang/c/d/j.java; the SDK can't be had here. Only the members j calls:
 * g_2 (whether the owner may handle actions itself) and the two static entry points, which log
 * the action handed to them.
 */
package cn.jiguang.c.d;

import android.content.Context;
import android.os.Bundle;

public final class i {

    private static final String TAG = "JPush";

    boolean g_2;

    static void access$4400(i owner, String action, Bundle extras) {
        owner.handle(action, extras);
    }

    static void access$5800(i owner, Context context, String action, Bundle extras) {
        owner.handle(action, extras);
    }

    private void handle(String action, Bundle extras) {
        cn.jiguang.d.d.i(TAG, "action " + action + (extras != null ? " " + extras.keySet() : ""));
    }
}
