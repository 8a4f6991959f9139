/*
 * Writes a bitmap as a PNG into the app's picture directory, then registers that file with the
 * system image gallery; the caller gets the saved path or an empty string.
 */
package com.melrera.miaoliao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片保存
 */
public class FileUtil {

    /**
     * 存为 PNG 并登记到系统相册；返回文件路径，失败返回空串
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        // Falls back to internal storage when external storage is unavailable.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".png");
        // Creates the folder only when it is missing; the file name, IMG_ plus the current
        // milliseconds, is already fixed by this point.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return "";
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // Gallery registration is best effort: a failure is only logged and the saved path is
        // still returned.
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }
}
