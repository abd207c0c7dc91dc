/*
 * Tests strings for blankness and mobile-number form, and picks the first image from a ;-separated
 * list.
 */
package com.melladex.health.util;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * A 1, then a digit from 3 to 9, then nine more digits: 11 digits in all.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * null、空串或只有空白
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 11 位大陆手机号
     */
    public static boolean isMobile(String phone) {
        // Surrounding spaces are trimmed before matching.
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    /**
     * 多张图片地址以 ; 分隔，返回第一张；没有时返回空串
     */
    public static String getImageFirst(String images) {
        if (isNullOrEmpty(images)) {
            return "";
        }
        // Blank entries are skipped, so " ;a.jpg ;b.jpg" gives "a.jpg".
        for (String image : images.split(";")) {
            if (!isNullOrEmpty(image)) {
                return image.trim();
            }
        }
        return "";
    }
}
