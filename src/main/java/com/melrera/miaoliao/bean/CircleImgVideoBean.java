/*
 * Describes one image or video item: its URL, its width and height as strings, the address of a
 * video's first-frame image, a degree value and an array of strings. Each String field starts as
 * "", and each setter turns a null argument into "", so the String getters never return null. The
 * array is the exception: it stays null until its setter runs.
 */
package com.melrera.miaoliao.bean;

public class CircleImgVideoBean {
    private String url = "";
    /**
     * 宽
     */
    private String width = "";
    /**
     * 高
     */
    private String height = "";
    /**
     * 视频第一帧图片地址
     */
    private String videoFirstImgUrl = "";
    private String degree = "";

    public String getDegree() {
        if (height == null) height = "";
        return degree;
    }

    /**
     * 获取高度
     */
    public String getHeight() {
        if (height == null) height = "";
        return height;
    }

    /**
     * Starts as null. setImgStrCount is the only place that changes it, and it stores an empty
     * array when given null, so callers should check for null before the setter has run.
     */
    private String imgStrCount[];

    public String[] getImgStrCount() {
        return imgStrCount;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 获取视频第一帧图片地址
     */
    public String getVideoFirstImgUrl() {
        return videoFirstImgUrl;
    }

    /**
     * 获取宽
     */
    public String getWidth() {
        if (height == null) height = "";
        return width;
    }

    public void setDegree(String degree) {
        this.degree = degree == null ? "" : degree;
    }

    /**
     * 设置高
     */
    public void setHeight(String height) {
        this.height = height == null ? "" : height;
    }

    public void setImgStrCount(String[] imgStrCount) {
        // A null argument becomes a zero-length array, so loops over the result after this call
        // need no null check.
        this.imgStrCount = imgStrCount == null ? new String[0] : imgStrCount;
    }

    /**
     * 设置地址
     */
    public void setUrl(String url) {
        this.url = url == null ? "" : url;
    }

    /**
     * 设置视频第一帧图片地址
     */
    public void setVideoFirstImgUrl(String videoFirstImgUrl) {
        this.videoFirstImgUrl = videoFirstImgUrl == null ? "" : videoFirstImgUrl;
    }

    /**
     * 设置宽
     */
    public void setWidth(String width) {
        this.width = width == null ? "" : width;
    }
}
