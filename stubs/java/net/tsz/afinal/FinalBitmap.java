/*
 * Stand-in for afinal's FinalBitmap (net.tsz.afinal), which is not served here.
 * Only what the project calls: create(Context), one loader per application context.
 */
package net.tsz.afinal;

import android.content.Context;

public class FinalBitmap {

    private static FinalBitmap instance;

    private FinalBitmap() {
    }

    public static synchronized FinalBitmap create(Context context) {
        if (instance == null) {
            instance = new FinalBitmap();
        }
        return instance;
    }
}
