/*
 * Turns a content or file Uri into a filesystem path by reading the MediaStore DATA column.
 * getRealPathFromUri uses the document-aware lookup on API 19 and later, which turns
 * media-document and download-document ids into queries on the matching provider, and otherwise
 * queries the Uri directly. Both query helpers read only the first row and return null when there
 * is no cursor or no row.
 */
package com.melrera.framework.utils;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class UriManager {

    /**
     * Returns null when the cursor is null, has no row, or lacks the DATA column; once a cursor
     * exists it is always closed. sel is a raw selection string passed with no arguments.
     */
    private static String queryDataColumn(Uri selectedImage, String sel, Context context) {
        String data = null;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(selectedImage,
                filePathColumn, sel, null, null);
        if (cursor != null) {
            boolean hasRow = cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            if (hasRow && columnIndex > -1) {
                data = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        return data;
    }

    /**
     * Unlike queryDataColumn, it uses getColumnIndexOrThrow, so a missing DATA column throws
     * IllegalArgumentException instead of returning null.
     */
    public static String getDataColumnFromUri(Context context, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor == null) {
            return null;
        }
        int column_index = 0;
        String filePath = null;
        if (cursor.moveToFirst()) {
            column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            filePath = cursor.getString(column_index);
        }
        cursor.close();
        return filePath;
    }


    /**
     * get real path from image uri
     *
     * @param imageUri   image uri
     * @param mainContext Context
     * @return
     */
    public static String getRealPathFromUri(Uri imageUri, Context mainContext) {
        String uri = null;
        // From API 19, pickers may return document Uris, which need the id mapping below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// api >= 19 就是Android 4.4 之后的版本
            uri = getPathForDocument(imageUri, mainContext);
        } else {
            uri = getPathLegacy(imageUri, mainContext);
        }
        return uri;
    }

    private static String getPathLegacy(Uri imageUri, Context mainContext) {
        return queryDataColumn(imageUri, null, mainContext);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static String getPathForDocument(Uri imageUri, Context mainContext) {
        String uri = null;
        // before Build.VERSION_CODES.KITKAT, such as 'content://media/external/images/media/21664'
        // content://com.android.providers.media.documents/document/image
        // content://media/external/images/media
        boolean useKitKat = DocumentsContract.isDocumentUri(mainContext, imageUri);
        if (useKitKat) {
            // for 'com.android.providers.media.documents' uri format
            String id = DocumentsContract.getDocumentId(imageUri);// return media:21664
            if ("com.android.providers.media.documents".equals(imageUri.getAuthority())) {
                // The part after the colon becomes the row id: "image:21664" gives the selection
                // "_id=21664" on the external images table.
                String selection = MediaStore.Images.Media._ID + "=" + id.split(":")[1];// you should exchange 1 from media:21664 to get 21664
                uri = queryDataColumn(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, mainContext);
            } else if ("com.android.providers.downloads.documents".equals(imageUri.getAuthority())) {
                try {
                    // Download ids must be numeric; a non-numeric id throws NumberFormatException
                    // and the result is null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                    uri = queryDataColumn(contentUri, null, mainContext);
                } catch (NumberFormatException e) {
                    uri = null;
                }
            }
        } else {
            // A plain content Uri is queried directly for its DATA column.
            if ("content".equalsIgnoreCase(imageUri.getScheme())) {// content://media/external/images/media/21664
                uri = queryDataColumn(imageUri, null, mainContext);
            } else if ("file".equalsIgnoreCase(imageUri.getScheme())) {// file:///storage/emulated/0/tencent/MicroMsg/WeChat/mmsports_201787109387.mp4
                // A file Uri already holds the path, so no query is made.
                uri = imageUri.getPath();
            }
        }
        // Null for any other authority or scheme.
        return uri;
    }
}
