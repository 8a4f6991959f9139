/*
 * Holds one app release record: a download link, the app name, a description, a download count, an
 * upload time, a numeric version code, a version name and three int flags. Each field has a plain
 * getter and setter that store the value as given, with no null or range check. toString prints
 * every field, for logging.
 */
package com.melrera.miaoliao.bean;

public class ApkInfoModel {
    private String apkUrl;
    private String appName;
    private String descr;
    /**
     * The download count is kept as a String, not a number, so a caller must parse it before doing
     * arithmetic with it.
     */
    private String downloadCount;
    private int forced;
    private int isMaintain;
    private int isNew;
    private String uploadTime;
    /**
     * versionCode is a long, so two releases can be compared by number, while versionName is text
     * meant for display.
     */
    private long versionCode;
    private String versionName;

    public String getApkUrl() {
        return apkUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getDescr() {
        return descr;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public int getForced() {
        return forced;
    }

    public int getIsMaintain() {
        return isMaintain;
    }

    public int getIsNew() {
        return isNew;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setDownloadCount(String downloadCount) {
        this.downloadCount = downloadCount;
    }

    public void setForced(int forced) {
        this.forced = forced;
    }

    public void setIsMaintain(int isMaintain) {
        this.isMaintain = isMaintain;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public String toString() {
        // Fields print in a different order from their declarations, starting with appName, and a
        // null String prints as the word null.
        return "ApkInfoModel{" +
                "appName='" + appName + '\'' +
                ", isNew=" + isNew +
                ", versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                ", descr='" + descr + '\'' +
                ", uploadTime='" + uploadTime + '\'' +
                ", downloadCount='" + downloadCount + '\'' +
                ", apkUrl='" + apkUrl + '\'' +
                ", forced=" + forced +
                ", isMaintain=" + isMaintain +
                '}';
    }
}
