/*
 * Stand-in for a JPush SDK internal (cn.jiguang.c.b.b), called by the first-commit file
 * cn/jiguang/c/d/j.java; the SDK can't be had here. c() tells whether the push service runs in a
 * process of its own: never here, as there is no push service.
 */
package cn.jiguang.c.b;

public final class b {

    private b() {
    }

    public static boolean c() {
        return false;
    }
}
