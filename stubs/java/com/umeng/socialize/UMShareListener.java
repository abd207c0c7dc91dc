/*
 * Stand-in for the Umeng social SDK's share callback (com.umeng.socialize), which is not served here.
 * ShareAction reports onStart, then onResult once the share has been handed on to Android's chooser.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
