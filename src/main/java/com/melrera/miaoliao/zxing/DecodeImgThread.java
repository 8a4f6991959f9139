/*
 * Decodes a QR code from an image file on a worker thread. run loads a down-sampled bitmap, turns
 * its ARGB pixels into a luminance source, passes it to decode and then reports through the
 * callback. CaptureActivityHandler also uses the static decode for camera frames, without the
 * try-harder hint. Each decode builds its own reader, so calls from different threads share no
 * state.
 */
package com.melrera.miaoliao.zxing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 解码相册图片里的二维码：按最长边不超过 1000 像素缩放读入，结果交给回调
 */
public class DecodeImgThread extends Thread {
    private static final int MAX_PICTURE_PIXEL = 1000;
    private final String imgPath;
    private final DecodeImgCallback callback;

    public DecodeImgThread(String imgPath, DecodeImgCallback callback) {
        this.imgPath = imgPath;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Empty paths, unreadable files and pictures without a QR code all end in
        // onImageDecodeFailed; both callbacks run on this thread, not the main thread.
        Result result = null;
        if (!TextUtils.isEmpty(imgPath)) {
            Bitmap bitmap = loadBitmap(imgPath);
            if (bitmap != null) {
                int width = bitmap.getWidth(), height = bitmap.getHeight();
                // Memory grows as width*height ints, which is why loadBitmap caps the longest
                // side: a 1000x750 picture needs 750000 ints.
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                result = decode(new RGBLuminanceSource(width, height, pixels), true);
            }
        }
        if (result != null) {
            callback.onImageDecodeSuccess(result);
        } else {
            callback.onImageDecodeFailed();
        }
    }

    private static Bitmap loadBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size until the longest side fits: for a 4000x3000 photo the side goes
        // 4000, 2000, then 1000 at sampleSize 4, giving about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_PICTURE_PIXEL) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 用 MultiFormatReader（只认二维码）解码，先 HybridBinarizer 再 GlobalHistogramBinarizer；失败返回 null。
     * 相机帧（CaptureActivityHandler）和图片共用
     */
    static Result decode(LuminanceSource source, boolean tryHarder) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Limiting the reader to QR_CODE keeps MultiFormatReader from trying other formats; text
        // is read as UTF-8.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        if (tryHarder) {
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        try {
            // HybridBinarizer goes first; a ReaderException falls back to GlobalHistogramBinarizer
            // over the same source, with the reader reset between the two attempts.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            reader.reset();
            try {
                return reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            } catch (NotFoundException e2) {
                return null;
            }
        } finally {
            reader.reset();
        }
    }
}
