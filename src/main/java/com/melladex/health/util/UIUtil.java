/*
 * Converts dp to pixels by passing the call to ScreenUtil.dp2px.
 */
package com.melladex.health.util;

import android.content.Context;

import com.android.core.control.ScreenUtil;

/**
 * 单位换算
 */
public class UIUtil {

    public static int dip2px(Context context, float dpValue) {
        return ScreenUtil.dp2px(context, dpValue);
    }
}
