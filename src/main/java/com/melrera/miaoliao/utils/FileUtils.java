/*
 * Builds absolute paths under the app-specific external files directory, or under the internal
 * files directory when external storage is unavailable.
 */
package com.melrera.miaoliao.utils;

import android.content.Context;

import com.melrera.miaoliao.App;

import java.io.File;

/**
 * 应用专属存储下的路径（外部存储不可用时用内部 files 目录）
 */
public class FileUtils {

    private static File baseDir() {
        Context context = App.getAppContext();
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    /**
     * Only composes the path; nothing is created on disk.
     */
    public static String getPath(String name) {
        return new File(baseDir(), name).getAbsolutePath();
    }

    /**
     * 目录不存在时创建；创建失败返回空串
     */
    public static String getDirPath(String name) {
        File dir = new File(baseDir(), name);
        return dir.isDirectory() || dir.mkdirs() ? dir.getAbsolutePath() : "";
    }
}
