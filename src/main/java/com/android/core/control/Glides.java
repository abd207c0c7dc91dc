/*
 * Singleton image loader on Glide 3 for local resources and URLs, optionally cropped to a circle.
 * Each entry point first asks with for a RequestManager. with gives null for a null context, a
 * finishing Activity or a destroyed page, and the call then does nothing. URL loads cache on disk
 * and show the placeholder both while loading and on error. Loads that need listeners or a circle
 * go through loadBitmap, which decodes to a Bitmap into a ListenerTarget or its subclass
 * CircleTarget. A blank URL is never requested: the placeholder is shown instead and any failure
 * listener is called at once.
 */
package com.android.core.control;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;

/**
 * 图片加载（Glide 3）。地址为空时直接显示占位图；加载失败显示占位图。
 */
public class Glides {

    private static Glides instance;

    public static Glides getInstance() {
        if (instance == null) {
            instance = new Glides();
        }
        return instance;
    }

    /**
     * 加载本地资源图片
     */
    public void load(Context context, int resId, ImageView imageView) {
        RequestManager manager = with(context);
        if (manager == null) {
            return;
        }
        // A plain resource load with Glide's defaults; no placeholder, error image or cache
        // strategy is set.
        manager.load(resId).into(imageView);
    }

    /**
     * 加载网络图片
     */
    public void load(Context context, String url, ImageView imageView, int placeholder) {
        RequestManager manager = with(context);
        if (manager == null) {
            return;
        }
        if (isEmpty(url)) {
            // A blank URL shows the placeholder without any request. For example, "   " counts as
            // blank after trim.
            imageView.setImageResource(placeholder);
            return;
        }
        // ALL caches both the source and the resized result on disk, so loading the same URL at
        // another size does not hit the network again.
        manager.load(url).placeholder(placeholder).error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * 加载网络图片，成功后把图片交给 readListener
     */
    public void load(Context context, String url, ImageView imageView, int placeholder,
                     LoadingReadListener readListener) {
        // Delegates with no failure listener, on the non-circular path.
        load(context, url, imageView, placeholder, readListener, null);
    }

    /**
     * 加载网络图片，成功后把图片交给 readListener，失败时通知 failedListener
     */
    public void load(Context context, String url, ImageView imageView, int placeholder,
                     LoadingReadListener readListener, LoadingFailedListener failedListener) {
        loadBitmap(context, url, imageView, placeholder, false, readListener, failedListener);
    }

    /**
     * 加载本地资源图片为圆形
     */
    public void loadCircle(Context context, int resId, ImageView imageView) {
        RequestManager manager = with(context);
        if (manager == null) {
            return;
        }
        // asBitmap is required because CircleTarget builds its rounded drawable from a Bitmap.
        manager.load(resId).asBitmap().into(new CircleTarget(imageView, null, null));
    }

    /**
     * 加载网络图片为圆形
     */
    public void loadCircle(Context context, String url, ImageView imageView, int placeholder) {
        loadBitmap(context, url, imageView, placeholder, true, null, null);
    }

    /**
     * 加载网络图片为圆形，成功后把图片交给 readListener，失败时通知 failedListener
     */
    public void loadCircle(Context context, String url, ImageView imageView, int placeholder,
                           LoadingReadListener readListener, LoadingFailedListener failedListener) {
        loadBitmap(context, url, imageView, placeholder, true, readListener, failedListener);
    }

    private void loadBitmap(Context context, String url, ImageView imageView, int placeholder, boolean circle,
                            LoadingReadListener readListener, LoadingFailedListener failedListener) {
        RequestManager manager = with(context);
        if (manager == null) {
            return;
        }
        if (isEmpty(url)) {
            // A circular view still needs a round placeholder, so the placeholder goes through
            // Glide as a bitmap. The square case sets it directly.
            if (circle) {
                manager.load(placeholder).asBitmap().into(new CircleTarget(imageView, null, null));
            } else {
                imageView.setImageResource(placeholder);
            }
            // A blank URL counts as a failure: failedListener runs at once and readListener is
            // never called.
            if (failedListener != null) {
                failedListener.onLoadingFailedClick();
            }
            return;
        }
        // Both targets report to the same listeners; they differ only in how the bitmap is put on
        // the view.
        BitmapImageViewTarget target = circle
                ? new CircleTarget(imageView, readListener, failedListener)
                : new ListenerTarget(imageView, readListener, failedListener);
        manager.load(url).asBitmap().placeholder(placeholder).error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
    }

    private static RequestManager with(Context context) {
        if (context == null) {
            return null;
        }
        // Glide.with throws IllegalArgumentException for a destroyed Activity. A finishing page is
        // skipped here, and the catch below covers a page that is already destroyed.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        try {
            return Glide.with(context);
        } catch (IllegalArgumentException e) {
            // 页面已销毁
            return null;
        }
    }

    private static boolean isEmpty(String url) {
        // null, empty and whitespace-only strings all count as blank.
        return url == null || url.trim().length() == 0;
    }

    /**
     * Shows the bitmap the way BitmapImageViewTarget does, then reports to whichever listeners are
     * non-null; either listener may be null.
     */
    private static class ListenerTarget extends BitmapImageViewTarget {
        private final LoadingReadListener readListener;
        private final LoadingFailedListener failedListener;

        ListenerTarget(ImageView view, LoadingReadListener readListener, LoadingFailedListener failedListener) {
            super(view);
            this.readListener = readListener;
            this.failedListener = failedListener;
        }

        /**
         * A view that has never been laid out because it is GONE (a background the listener shows once
         * the picture is there) gets no size to wait for: the picture loads at its own size.
         */
        @Override
        public void getSize(SizeReadyCallback cb) {
            // Otherwise the base getSize would wait for a layout pass that a GONE view never gets,
            // and the listener would never fire.
            if (getView().getVisibility() == View.GONE && getView().getWidth() <= 0) {
                cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            } else {
                super.getSize(cb);
            }
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            // super puts the bitmap on the view first, through setResource, so the listener runs
            // with the view already showing it.
            super.onResourceReady(resource, glideAnimation);
            if (readListener != null) {
                readListener.onLoadingReadClick(resource);
            }
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            // super shows the error drawable, which here is the placeholder, before the listener
            // is told.
            super.onLoadFailed(e, errorDrawable);
            if (failedListener != null) {
                failedListener.onLoadingFailedClick();
            }
        }
    }

    /**
     * Uses the same listeners as ListenerTarget but shows the bitmap as a circular drawable.
     */
    private static class CircleTarget extends ListenerTarget {

        CircleTarget(ImageView view, LoadingReadListener readListener, LoadingFailedListener failedListener) {
            super(view, readListener, failedListener);
        }

        @Override
        protected void setResource(Bitmap resource) {
            // A null bitmap leaves the view's current drawable unchanged.
            if (resource == null) {
                return;
            }
            RoundedBitmapDrawable drawable =
                    RoundedBitmapDrawableFactory.create(getView().getResources(), resource);
            // setCircular derives the circle from the bitmap's shorter side.
            drawable.setCircular(true);
            getView().setImageDrawable(drawable);
        }
    }

    /**
     * 图片加载完成
     */
    public interface LoadingReadListener {
        /**
         * Called after the bitmap is already on the view.
         */
        void onLoadingReadClick(Bitmap bitmap);
    }

    /**
     * 图片加载失败
     */
    public interface LoadingFailedListener {
        /**
         * Called when Glide fails, and also immediately when the URL is blank.
         */
        void onLoadingFailedClick();
    }
}
