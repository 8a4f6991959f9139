/*
 * Deletes files recursively. clearAllCache empties both cache directories but keeps them, while
 * deleteFile empties a directory through deleteContents and then removes the file or directory
 * itself.
 */
package com.melrera.framework.utils;

import android.content.Context;

import java.io.File;

/**
 * 清除缓存
 */
public final class ClearCacheUtil {
    /**
     * 清空内部和外部缓存目录
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * 删除文件或整个目录
     */
    public static void deleteFile(File file) {
        deleteContents(file);
        if (file != null) {
            file.delete();
        }
    }

    private static void deleteContents(File dir) {
        // A null dir, a plain file or an unreadable directory gives null children, so the walk
        // stops there. The results of delete are ignored.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
    }
}
