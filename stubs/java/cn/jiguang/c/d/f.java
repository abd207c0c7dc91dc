/*
 * Stand-in for a JPush SDK internal (cn.jiguang.c.d.f), called by the first-commit file
 * cn/jiguang/c/d/j.java; the SDK can't be had here. a() is the single instance; a(Context) has no
 * push service to hand the context to.
 */
package cn.jiguang.c.d;

import android.content.Context;

public final class f {

    private static f instance;

    private f() {
    }

    public static synchronized f a() {
        if (instance == null) {
            instance = new f();
        }
        return instance;
    }

    public void a(Context context) {
    }
}
