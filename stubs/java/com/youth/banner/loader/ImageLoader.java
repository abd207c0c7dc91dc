/*
 * Stand-in for the Banner library's (com.youth.banner 1.x) ImageView loader base, which is not
 * served here. Subclasses show the image; the view is a plain ImageView that fills the page.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
