/*
 * Stand-in for the Umeng social SDK's share image (com.umeng.socialize.media), which is not served
 * here: an image given by its URL, kept as that text (Android's share sheet carries text only here).
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
