// Stand-in for PictureSelector (com.luck.picture.lib): reads the real size of an image or video (file path or
// content:// URI).
package com.luck.picture.lib.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.luck.picture.lib.entity.MediaExtraInfo;

import java.io.FileInputStream;
import java.io.InputStream;

public final class MediaUtils {
    public static MediaExtraInfo getImageSize(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = path.startsWith("content://")
                ? context.getContentResolver().openInputStream(Uri.parse(path)) : new FileInputStream(path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return new MediaExtraInfo(0, 0);
        }
        return new MediaExtraInfo(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }

    /** Width and height as shown: a video recorded rotated by 90 or 270 degrees has them swapped. */
    public static MediaExtraInfo getVideoSize(Context context, String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.startsWith("content://")) retriever.setDataSource(context, Uri.parse(path));
            else retriever.setDataSource(path);
            int w = toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int h = toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            return rotation == 90 || rotation == 270 ? new MediaExtraInfo(h, w) : new MediaExtraInfo(w, h);
        } catch (Exception e) {
            return new MediaExtraInfo(0, 0);
        } finally {
            try { retriever.release(); } catch (Exception ignored) { }
        }
    }

    private static int toInt(String value) {
        try { return value == null ? 0 : Integer.parseInt(value.trim()); } catch (NumberFormatException e) { return 0; }
    }
}
