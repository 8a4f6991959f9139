// Stand-in for CombineBitmap (com.othershe.combinebitmap): loads the given image URLs (with Glide) and draws them into
// one square bitmap of the given size, gap and gap colour, after the layout manager's arrangement; an image that
// cannot be loaded shows the placeholder. The result goes to OnProgressListener.onComplete on the main thread.
package com.othershe.combinebitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.othershe.combinebitmap.layout.DingLayoutManager;
import com.othershe.combinebitmap.listener.OnProgressListener;
import com.othershe.combinebitmap.listener.OnSubItemClickListener;

public class CombineBitmap {
    public static Builder init(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private DingLayoutManager layoutManager = new DingLayoutManager();
        private int size, gap, gapColor, placeholder;
        private String[] urls = new String[0];
        private OnSubItemClickListener subItemClickListener;
        private OnProgressListener progressListener;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setLayoutManager(DingLayoutManager layoutManager) { this.layoutManager = layoutManager; return this; }

        /** Size of the combined bitmap, in dp. */
        public Builder setSize(int sizeDp) { this.size = sizeDp; return this; }

        /** Gap between the images, in dp. */
        public Builder setGap(int gapDp) { this.gap = gapDp; return this; }

        public Builder setGapColor(int gapColor) { this.gapColor = gapColor; return this; }

        public Builder setPlaceholder(int placeholder) { this.placeholder = placeholder; return this; }

        public Builder setUrls(String... urls) { this.urls = urls == null ? new String[0] : urls; return this; }

        /** Kept for a target view; the combined bitmap is handed on through the progress listener only. */
        public Builder setOnSubItemClickListener(OnSubItemClickListener listener) { this.subItemClickListener = listener; return this; }

        public Builder setOnProgressListener(OnProgressListener listener) { this.progressListener = listener; return this; }

        /** Starts loading; each image is decoded centre-cropped to its cell's size. */
        public void build() {
            new Handler(Looper.getMainLooper()).post(this::combine);
        }

        private void combine() {
            float density = context.getResources().getDisplayMetrics().density;
            int px = Math.max(1, Math.round(size * density));
            Rect[] cells = layoutManager.cells(urls.length, px, Math.round(gap * density));
            Bitmap[] parts = new Bitmap[cells.length];
            int[] pending = {cells.length};
            if (progressListener != null) progressListener.onStart();
            if (cells.length == 0) finish(px, cells, parts);
            for (int i = 0; i < cells.length; i++) {
                final int index = i;
                Glide.with(context).asBitmap().load(urls[i]).centerCrop()
                        .into(new CustomTarget<Bitmap>(cells[i].width(), cells[i].height()) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> t) {
                                parts[index] = resource;
                                if (--pending[0] == 0) finish(px, cells, parts);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                if (--pending[0] == 0) finish(px, cells, parts);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            }
        }

        private void finish(int px, Rect[] cells, Bitmap[] parts) {
            Bitmap result = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawColor(gapColor);
            Drawable holder = placeholder == 0 ? null : ContextCompat.getDrawable(context, placeholder);
            for (int i = 0; i < cells.length; i++) {
                if (parts[i] != null) {
                    canvas.drawBitmap(parts[i], null, cells[i], null);
                } else if (holder != null) {
                    holder.setBounds(cells[i]);
                    holder.draw(canvas);
                }
            }
            if (progressListener != null) progressListener.onComplete(result);
        }
    }
}
