/*
 * Stand-in for the Umeng social SDK's share image (com.umeng.socialize.media), which is not served
 * here: an image given by its URL, which is not kept (Android's text share sheet carries no image).
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }
}
