// Stand-in for PictureSelector (com.luck.picture.lib): the picking is done by the system's own picker and camera.
// The project's launch code starts systemGalleryIntent / systemCameraIntent through its ActivityResultLauncher, and
// obtainSelectorList turns the result Intent into LocalMedia, each copied into the app's cache as its sandbox file.
package com.luck.picture.lib.basic;

import android.app.Application;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;

public final class PictureSelector {
    /** File the last systemCameraIntent asked the camera to write; handed on when its result carries no data. */
    private static File pendingCameraFile;

    /** The system picker (ACTION_GET_CONTENT) for images, or images and videos; several items when maxSelectNum > 1. */
    public static Intent systemGalleryIntent(boolean withVideo, int maxSelectNum) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(withVideo ? "*/*" : "image/*");
        if (withVideo) intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        return intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
    }

    /** The system camera (ACTION_IMAGE_CAPTURE) writing a new JPEG into the app's cache. */
    public static Intent systemCameraIntent(Context context) {
        File dir = new File(context.getCacheDir(), "picture_selector");
        dir.mkdirs();
        pendingCameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        String authority = context.getPackageName() + ".FileProvider";
        Uri uri = context.getPackageManager().resolveContentProvider(authority, 0) != null
                ? FileProvider.getUriForFile(context, authority, pendingCameraFile) : Uri.fromFile(pendingCameraFile);
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /** The media the picker returned in its result Intent: its ClipData items, else its data URI, else the camera file. */
    public static ArrayList<LocalMedia> obtainSelectorList(Intent data) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        Context context = appContext();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) addMedia(context, clip.getItemAt(i).getUri(), list);
        } else if (data != null && data.getData() != null) {
            addMedia(context, data.getData(), list);
        } else if (pendingCameraFile != null && pendingCameraFile.length() > 0) {
            addMedia(context, Uri.fromFile(pendingCameraFile), list);
        }
        pendingCameraFile = null;
        return list;
    }

    private static void addMedia(Context context, Uri uri, ArrayList<LocalMedia> list) {
        if (uri == null) return;
        if ("file".equals(uri.getScheme())) {
            String path = uri.getPath();
            list.add(new LocalMedia(path, path, mimeOf(path)));
            return;
        }
        String name = null;
        try (Cursor c = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst()) name = c.getString(0);
        } catch (Exception ignored) { }
        String mime = context.getContentResolver().getType(uri);
        if (mime == null && name != null) mime = mimeOf(name);
        String ext = mime == null ? null : mime.substring(mime.indexOf('/') + 1);
        if (name == null || name.indexOf('.') < 0) name = "media_" + System.currentTimeMillis() + (ext == null ? "" : "." + ext);
        File dir = new File(context.getCacheDir(), "picture_selector");
        dir.mkdirs();
        File copy = new File(dir, System.nanoTime() + "_" + name.replace('/', '_'));
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buf = new byte[16384];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (Exception e) {
            return;
        }
        // Width and height of the LocalMedia stay 0 here, while the library's own selector fills
        // them in from the media.
        list.add(new LocalMedia(uri.toString(), copy.getAbsolutePath(), mime));
    }

    private static String mimeOf(String name) {
        return URLConnection.guessContentTypeFromName(name.toLowerCase());
    }

    /** The library reads its own application context; the app never hands one over to it. */
    private static Context appContext() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
