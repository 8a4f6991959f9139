/*
 * Turns a bitmap into a square circular image for Glide, optionally outlined by a ring. transform
 * hands the bitmap to createCircleBitmap. That method crops a centered square, paints it through a
 * shader as a filled circle on a pooled or new ARGB_8888 bitmap, then strokes the ring when
 * borderPaint exists. Only the three-argument constructor sets the border fields; the one-argument
 * one leaves them unset, so no ring is drawn.
 */
package com.melrera.framework.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideCircleTransformWithBorder extends BitmapTransformation {
    private Paint borderPaint;
    private float borderWidth;

    public GlideCircleTransformWithBorder(Context context) {
    }

    public GlideCircleTransformWithBorder(Context context, int borderDp, int borderColor) {
        // Converts dp to px with the system display density, e.g. 2 dp at density 3 gives 6 px.
        borderWidth = Resources.getSystem().getDisplayMetrics().density * borderDp;
        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    private Bitmap createCircleBitmap(@NonNull BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }

        // The square's side is the shorter source side minus half the border, truncated: a 100x80
        // source with a 6 px border gives (int)(80-3)=77, cropped from offset (11,1).
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (borderWidth / 2));
        final Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        if (borderPaint != null) {
            // The radius is inset by half the stroke width, because a stroke straddles its path;
            // this way the ring's outer edge ends at the bitmap edge instead of being clipped.
            float borderRadius = r - borderWidth / 2;
            canvas.drawCircle(r, r, borderRadius, borderPaint);
        }
        return result;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output size comes only from the source bitmap; outWidth and outHeight are not used.
        return createCircleBitmap(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
