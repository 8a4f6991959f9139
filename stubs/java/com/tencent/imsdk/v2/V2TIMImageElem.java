// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): an image message. The picked file is uploaded to the
// stand-in server on send; origin, large and thumb all name that one stored file (no resizing here).
package com.tencent.imsdk.v2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem extends V2TIMElem {
    String path;
    ArrayList<V2TIMImage> imageList;

    public String getPath() { return path; }

    public List<V2TIMImage> getImageList() { return imageList == null ? new ArrayList<>() : imageList; }

    public static class V2TIMImage implements Serializable {
        public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0, V2TIM_IMAGE_TYPE_THUMB = 1, V2TIM_IMAGE_TYPE_LARGE = 2;
        String uuid, url;
        int type, width, height;
        long size;

        public String getUUID() { return uuid; }

        public int getType() { return type; }

        public long getSize() { return size; }

        public int getWidth() { return width; }

        public int getHeight() { return height; }

        public String getUrl() { return url; }

        public void downloadImage(String path, V2TIMDownloadCallback callback) { ImClient.download(url, path, callback); }
    }
}
