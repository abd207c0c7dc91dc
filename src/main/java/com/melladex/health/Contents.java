/*
 * Shared mutable static path strings, null until some code assigns them.
 */
package com.melladex.health;

/**
 * 项目常量
 */

public class Contents {

    public static String ROOT_PATH;
    public static String TEMP_FILE_PATH;
    public static String TEMP_PIC_PATH;

}
