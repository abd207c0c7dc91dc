/*
 * Contract for image loaders: plain and circular loads, each driven by an ImageLoader config.
 */
package com.android.core.widget.glide;

import android.content.Context;

public interface BaseImageLoaderStrategy {
    void loadImage(Context ctx, ImageLoader config);

    void loadCircleImage(Context ctx, ImageLoader config);
}
