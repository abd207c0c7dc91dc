/*
 * Stand-in for the Baidu map SDK's initialiser (com.baidu.mapapi), a map service that can't be had
 * here. It keeps the application context, which GeoCoder reads.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context appContext;

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The context given to initialize, or null before it. */
    public static Context getContext() {
        return appContext;
    }
}
