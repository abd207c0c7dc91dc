/*
 * Stand-in for the Umeng social SDK's share callback (com.umeng.socialize), which is not served here.
 * ShareAction reports onResult once the share has been handed on to Android's chooser, onError when
 * nothing on the device can take it.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    /** Called first; listeners written for SDKs without it need not declare it. */
    default void onStart(SHARE_MEDIA platform) {
    }

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
