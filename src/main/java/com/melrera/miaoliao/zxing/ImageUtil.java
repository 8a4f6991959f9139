/*
 * Turns a picked image Uri into a readable file path for DecodeImgThread, trying the cheapest
 * source first. It takes the Uri path itself, then the media store's DATA column, then a copy in
 * the cache directory.
 */
package com.melrera.miaoliao.zxing;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 相册返回的 Uri 转成文件路径
 */
public class ImageUtil {

    /**
     * file:// 直接取路径；content:// 先查媒体库的 DATA 列，查不到或文件不可读时把内容复制到缓存目录。失败返回 null
     */
    public static String getImagePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // The DATA path is used only when that file can be read; otherwise, or when the query
            // throws, the content is copied instead.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String path = index >= 0 ? cursor.getString(index) : null;
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (Exception ignored) {
            // 没有 DATA 列的提供者，改为复制内容
        }
        // The millisecond timestamp gives each copy its own name; copies are not deleted here and
        // stay in the cache directory.
        File file = new File(context.getCacheDir(), "scan_" + System.currentTimeMillis() + ".img");
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1; any failure while opening or copying
            // returns null.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
