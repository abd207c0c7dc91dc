/*
 * Stand-in for the Banner library's (com.youth.banner 1.x) image loader base, which is not served
 * here. Banner gives each image (a URL, a resource, a file...) a plain ImageView that fills the
 * page, and subclasses show the image in it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
