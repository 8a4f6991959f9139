// Stand-in for PictureSelector (com.luck.picture.lib): one picked image or video.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path, sandboxPath, mimeType;
    private int width, height;

    /** path: the content:// URI or file path the picker gave; sandboxPath: a file of the app holding the media. */
    public LocalMedia(String path, String sandboxPath, String mimeType) {
        this.path = path;
        this.sandboxPath = sandboxPath;
        this.mimeType = mimeType;
    }

    public String getPath() { return path; }

    public String getSandboxPath() { return sandboxPath; }

    public String getMimeType() { return mimeType; }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public void setWidth(int width) { this.width = width; }

    public void setHeight(int height) { this.height = height; }
}
