/*
 * Reads a whole file into memory and returns its bytes as a Base64 string, or null for an empty
 * path or any failure.
 */
package com.melrera.framework.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;

public class ImageUtils {
    /**
     * 将文件内容进行 base 64 编码
     */
    public static String encodeImageToBase64(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        String encodeString = null;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(imagePath);
            // The buffer length comes from available(), and one read call fills it. Base64.DEFAULT
            // wraps the output with line breaks every 76 characters.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            encodeString = Base64.encodeToString(buffer, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("imageToBase64", "imageToBase64: " + e.toString());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return encodeString;
    }
}
