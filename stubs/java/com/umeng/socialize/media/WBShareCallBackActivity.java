/*
 * Stand-in for the Umeng social SDK's Weibo share callback screen (com.umeng.socialize.media), which
 * is not served here. Weibo never answers here, so the screen has nothing to handle and closes.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
