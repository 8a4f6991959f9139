/*
 * A draft with text and a long time value, with plain getters, setters and a toString that shows
 * both fields.
 */
package com.melrera.miaoliao.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and adding or
 * removing fields changes it.
 */
public class DraftInfo implements Serializable {

    private String draftText;

    private long draftTime;


    public String getDraftText() {
        return draftText;
    }

    public long getDraftTime() {
        return draftTime;
    }

    public void setDraftText(String draftText) {
        this.draftText = draftText;
    }

    public void setDraftTime(long draftTime) {
        this.draftTime = draftTime;
    }

    @Override
    public String toString() {
        return "DraftInfo{" +
                "draftText='" + draftText + '\'' +
                ", draftTime=" + draftTime +
                '}';
    }
}
