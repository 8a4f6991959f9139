/*
 * A Glide bitmap transformation that centre-crops to the requested size, then rounds the corners
 * with the radius truncated to whole pixels. equals, hashCode and updateDiskCacheKey all depend on
 * the class ID and the radius, so cached results are shared only between instances with the same
 * radius.
 */
package com.melrera.miaoliao.txmodule;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 变换：居中裁剪后加圆角，radius 单位 px
 */
public class CornerTransform extends BitmapTransformation {
    private static final String ID = "com.melrera.miaoliao.txmodule.CornerTransform";
    private final float radius;

    /**
     * The context is not kept; only the radius is stored.
     */
    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, (int) radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && ((CornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + Float.floatToIntBits(radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // The float's four bytes enter the key, so radius 8 and radius 12 produce different disk
        // cache entries.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }
}
