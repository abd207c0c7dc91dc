/*
 * Static helpers that read the current display metrics from the given context.
 */
package com.android.core.control;

import android.content.Context;

/**
 * 屏幕尺寸与单位换算
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 to round to the nearest pixel for positive values. For example, 3 dp at density
        // 1.5 is 4.5, and adding 0.5 gives 5.
        return (int) (dp * density + 0.5f);
    }
}
