// Stand-in for PictureSelector (com.luck.picture.lib): the measured size of an image or video.
package com.luck.picture.lib.entity;

public class MediaExtraInfo {
    private final int width, height;

    public MediaExtraInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }
}
