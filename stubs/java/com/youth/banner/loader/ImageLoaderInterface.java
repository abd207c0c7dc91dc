/*
 * Stand-in for the Banner library's (com.youth.banner 1.x) loader interface, which is not served
 * here. Banner asks it for one view per image and to show an image (a URL, a resource, a file...)
 * in that view.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
