/*
 * Stand-in for the Banner library's (com.youth.banner 1.x) click listener, which is not served here.
 * Banner calls it with the 0-based position of the tapped image.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
