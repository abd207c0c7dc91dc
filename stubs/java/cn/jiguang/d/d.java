/*
 * Stand-in for a JPush SDK internal (cn.jiguang.d.d, its logger), called by the first-commit file
 * cn/jiguang/c/d/j.java; the SDK can't be had here. i(tag, msg) writes an info line to the log.
 */
package cn.jiguang.d;

import android.util.Log;

public final class d {

    private d() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg == null ? "" : msg);
    }
}
