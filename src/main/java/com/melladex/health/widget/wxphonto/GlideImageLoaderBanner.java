/*
 * Adapts the banner library's loader to Glides: each page image is centre-cropped, and the 4:1
 * default image serves as placeholder.
 */
package com.melladex.health.widget.wxphonto;

import android.content.Context;
import android.widget.ImageView;

import com.android.core.control.Glides;
import com.melladex.health.R;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图的图片加载
 */
public class GlideImageLoaderBanner extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // toString accepts any path object; a null path is passed on as null instead of throwing.
        Glides.getInstance().load(context, path == null ? null : path.toString(), imageView,
                R.drawable.default_image_4_1);
    }
}
