/*
 * Turns content into bitmaps: a QR code drawn as black and white pixels at the requested size, or
 * a snapshot of a view that has been laid out.
 */
package com.melrera.framework.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 位图工具
 */
public final class BitmapUtil {
    /**
     * 生成二维码图片，失败时返回 null
     */
    public static Bitmap encodeQrCode(String content, int width, int height) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // The UTF-8 character set lets non-ASCII text be encoded.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A margin of 1 keeps a one-module quiet border instead of the wider default.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // The writer scales the matrix to width by height, so each pixel reads one matrix
            // cell; a 200x200 request fills 40,000 ints.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major index y*width+x, the order createBitmap expects.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * 把 View 当前的内容画成位图
     */
    public static Bitmap captureViewBitmap(View view) {
        // The view must already be laid out, because createBitmap throws when the width or height
        // is zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
