/*
 * Stand-in for ImagePicker's (com.lzy.imagepicker) loader interface, which is not served here.
 * ImageGridActivity shows each thumbnail through the loader set on ImagePicker.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
