/*
 * Empties a directory tree but keeps the top directory.
 */
package com.melladex.health.util;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 删除目录下的所有文件（含子目录中的），保留目录本身
     */
    public static void deleteFilesByDirectory(File directory) {
        if (directory == null || !directory.isDirectory()) {
            return;
        }
        File[] files = directory.listFiles();
        // listFiles returns null on an I/O error or when access is denied, and then nothing is
        // deleted.
        if (files == null) {
            return;
        }
        for (File item : files) {
            // Recursing first empties the subdirectory, because File.delete does not remove a
            // non-empty directory.
            if (item.isDirectory()) {
                deleteFilesByDirectory(item);
            }
            item.delete();
        }
    }
}
