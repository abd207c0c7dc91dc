/*
 * Adapts the image picker's ImageLoader to the shared Glides loader, which draws path into
 * imageView with the 1:1 default image as placeholder.
 */
package com.melladex.health.widget.wxphonto;

import android.app.Activity;
import android.widget.ImageView;

import com.android.core.control.Glides;
import com.lzy.imagepicker.loader.ImageLoader;
import com.melladex.health.R;

/**
 * 图片选择器的图片加载（本地路径或网络地址）
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glides.getInstance().load(activity, path, imageView, R.drawable.default_image_1_1);
    }
}
