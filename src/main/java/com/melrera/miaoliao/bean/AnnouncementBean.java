/*
 * Holds an announcement's title and content behind getters only; nothing in the class sets them,
 * and the id has no field.
 */
package com.melrera.miaoliao.bean;

import java.io.Serializable;

/**
 * 系统公告 {"id":1,"title":"...","content":"..."}
 */
public class AnnouncementBean implements Serializable {
    private String title;
    private String content;

    public String getTitle() { return title; }
    public String getContent() { return content; }
}
