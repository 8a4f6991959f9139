/*
 * Crops a bitmap to the requested size and rounds its corners, for use as a Glide transformation.
 * transform first runs the inherited CenterCrop, which scales and crops to outWidth x outHeight.
 * roundCrop then paints that result through a shader as a rounded rectangle on a pooled or new
 * ARGB_8888 bitmap. The corner radius is fixed per instance at construction.
 */
package com.melrera.framework.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class GlideRoundTransform extends CenterCrop {
    /**
     * Corner radius in px for this instance; set by the constructor.
     */
    private float radius = 0f;

    public GlideRoundTransform() {
        // Defaults to a 5 dp corner.
        this(5);
    }

    public GlideRoundTransform(int dp) {
        // Converts dp to px with the system display density rather than a context's; 5 dp at
        // density 3 gives 15 px.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes first so the rounded corners land on the final visible bounds; rounding
        // the uncropped source would let the crop cut the corners away.
        Bitmap transform = super.transform(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool, transform);

    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null)
            return null;
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The rectangle spans the whole bitmap, so only the four corners lose pixels, each by the
        // same radius.
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;

    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

}
