/*
 * Returns the width in pixels of an activity's default display.
 */
package com.melladex.health.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 窗口尺寸
 */
public class DensityUtil {

    public static int getWindowWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // Call again after rotation, because widthPixels changes with orientation.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
