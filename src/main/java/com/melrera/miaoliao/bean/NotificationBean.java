/*
 * Holds a push notification's id, title, content and extra message, all as strings. mExtraMsg
 * carries JSON object text, as the sample shows, and is not parsed here.
 */
package com.melrera.miaoliao.bean;

import java.io.Serializable;

/**
 * 推送的实体类
 */
public class NotificationBean implements Serializable {


    /**
     * mId : 16
     * mTitle : Friend
     * mContent : 你有新的任务通知
     * mExtraMsg : {"title":"title","id":"id","honor":"honor","content":"content","date":"date","time":"time","name":"name"}
     */

    private String mId;
    private String mTitle;
    private String mContent;
    private String mExtraMsg;

    public String getmContent() {
        return mContent;
    }

    public String getmExtraMsg() {
        return mExtraMsg;
    }

    public String getmId() {
        return mId;
    }

    public String getmTitle() {
        return mTitle;
    }

    /**
     * Each value is wrapped in single quotes, so a null field prints as 'null', which looks the
     * same as the text "null".
     */
    @Override
    public String toString() {
        return "NotificationBean{" +
                "mId='" + mId + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mContent='" + mContent + '\'' +
                ", mExtraMsg='" + mExtraMsg + '\'' +
                '}';
    }
}
