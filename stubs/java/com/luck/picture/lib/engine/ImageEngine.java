// Stand-in for PictureSelector (com.luck.picture.lib): the image loader the picker draws its thumbnails with.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.luck.picture.lib.interfaces.OnCallbackListener;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);

    void loadImageBitmap(Context context, String url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call);

    void loadAlbumCover(Context context, String url, ImageView imageView);

    void loadGridImage(Context context, String url, ImageView imageView);

    void pauseRequests(Context context);

    void resumeRequests(Context context);
}
