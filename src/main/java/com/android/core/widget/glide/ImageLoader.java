package com.android.core.widget.glide;

/**
 * 一次图片加载的参数，BaseImageLoaderStrategy 的参数类型（没有实现类读取它）
 */
public class ImageLoader {
}
