/*
 * Formats amounts as strings with exactly two decimals.
 */
package com.melladex.health.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字格式
 */
public class NumberUtil {

    /**
     * 金额保留两位小数，如 "12.5" → "12.50"；无法解析时为 "0.00"
     */
    public static String money(String value) {
        try {
            // HALF_UP rounds 2.345 to 2.35 and 2.344 to 2.34.
            return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "0.00";
        }
    }
}
