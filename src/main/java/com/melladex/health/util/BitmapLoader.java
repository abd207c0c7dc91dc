/*
 * Makes a blurred, smaller copy of a bitmap for backgrounds. It scales the bitmap down by 4, then
 * runs three passes of horizontal and vertical box blur with radius 8 over an int pixel array.
 * Three box passes come close to a Gaussian blur.
 */
package com.melladex.health.util;

import android.graphics.Bitmap;

/**
 * 图片处理
 */
public class BitmapLoader {

    /**
     * A 400×300 input becomes 100×75 before blurring.
     */
    private static final int SCALE = 4;
    /**
     * Each average covers 2*8+1 = 17 pixels.
     */
    private static final int RADIUS = 8;

    /**
     * 模糊图片（用作背景）：先缩小，再做三次横竖方框模糊。
     *
     * 模糊在缩小后的副本上进行，传入图片不会被改写，所以 canReuseInBitmap 不影响结果。
     */
    public static Bitmap doBlur(Bitmap sentBitmap, boolean canReuseInBitmap) {
        if (sentBitmap == null) {
            return null;
        }
        // max(1, …) stops a 3-pixel-wide image from reaching width 0, which createScaledBitmap
        // rejects.
        int w = Math.max(1, sentBitmap.getWidth() / SCALE);
        int h = Math.max(1, sentBitmap.getHeight() / SCALE);
        Bitmap bitmap = Bitmap.createScaledBitmap(sentBitmap, w, h, true);
        // createScaledBitmap can return the same object (for example a 1×1 input), or an immutable
        // or non-ARGB_8888 result. Copying makes sure setPixels can write and the input stays
        // untouched.
        if (bitmap == sentBitmap || !bitmap.isMutable() || bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // Each pass blurs rows from pixels into tmp, then columns from tmp back into pixels, so
        // the result ends in pixels.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, tmp, w, h, true);
            boxBlur(tmp, pixels, w, h, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 一个方向的方框模糊（滑动窗口求平均），src → dst
     */
    private static void boxBlur(int[] src, int[] dst, int w, int h, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int window = RADIUS * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, r = 0, g = 0, b = 0;
            // Seeds the sums with the window around position 0. clamp repeats the edge pixel for
            // positions outside the line.
            for (int i = -RADIUS; i <= RADIUS; i++) {
                int p = src[index(line, clamp(i, length), w, horizontal)];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                dst[index(line, i, w, horizontal)] = (a / window) << 24 | (r / window) << 16 | (g / window) << 8 | (b / window);
                // Slides the window by dropping the pixel at i-8 and adding the one at i+9, so
                // each step takes constant time.
                int out = src[index(line, clamp(i - RADIUS, length), w, horizontal)];
                int in = src[index(line, clamp(i + RADIUS + 1, length), w, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        // Row-major layout: for a vertical pass, line is the column and i is the row.
        return horizontal ? line * w + i : i * w + line;
    }

    private static int clamp(int i, int length) {
        // clamp(-3, 10) = 0 and clamp(12, 10) = 9.
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
