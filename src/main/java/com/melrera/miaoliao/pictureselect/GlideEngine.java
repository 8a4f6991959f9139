/*
 * Adapts Glide to the ImageEngine interface so the picture selector can show full images, grid
 * thumbnails, album covers and plain bitmaps. Callers get one shared instance from getInstance.
 * Each load method first drops the request if ActivityCompatHelper rejects the context, then
 * builds a Glide request bound to that context. pauseRequests and resumeRequests act on that same
 * per-context Glide request manager, so every load started from that context stops and restarts
 * together.
 */
package com.melrera.miaoliao.pictureselect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.melrera.miaoliao.R;

/**
 * @describe：Glide加载实现
 */

public class GlideEngine implements ImageEngine {

    /**
     * The constructor is private so the only way to get an engine is getInstance.
     */
    private GlideEngine() {
    }

    private static GlideEngine instance;

    /**
     * Creates the instance lazily; the second null check inside the lock keeps two threads that
     * both saw null from each building an engine.
     */
    public static GlideEngine getInstance() {
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // When the context is rejected the method returns without loading, so the ImageView keeps
        // whatever it showed before.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param context       上下文
     * @param url           图片路径
     * @param maxWidth      图片最大宽度
     * @param maxHeight     图片最大高度
     * @param callbackListener 图片加载监听
     */
    @Override
    public void loadImageBitmap(@NonNull Context context, @NonNull String url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> callbackListener) {
        // On this early return the callback is never invoked, not even with null, so a caller
        // waiting for a bitmap gets no answer.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // override caps the decoded size at maxWidth by maxHeight, and the bitmap goes to a
        // CustomTarget rather than a view, so the caller receives the Bitmap object itself.
        Glide.with(context)
                .asBitmap()
                .override(maxWidth, maxHeight)
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    // Empty because the bitmap is handed straight to the listener and this target
                    // keeps no reference it would need to release.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // Failure is reported as a null bitmap, so listeners must treat null as a
                        // failed load.
                        if (callbackListener != null) callbackListener.onCall(null);
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (callbackListener != null) callbackListener.onCall(resource);
                    }
                });
    }

    /**
     * 暂停加载图片
     *
     * @param context 上下文
     */
    @Override
    public void pauseRequests(Context context) {
        // Not guarded by the context check; it must later be paired with resumeRequests on the
        // same context or queued loads stay stopped.
        Glide.with(context).pauseRequests();
    }

    /**
     * 恢复加载图片
     *
     * @param context 上下文
     */
    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    /**
     * 加载图片列表
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Thumbnails are decoded at 200 by 200 and center-cropped to fill the cell, and the
        // placeholder shows until the load finishes.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    /**
     * 加载图片专辑封面
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    @Override
    public void loadAlbumCover(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // sizeMultiplier scales the 180 by 180 override, so the cover is decoded at about 90 by 90
        // pixels, then cropped and given corners of radius 8 pixels.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

}
