package com.melrera.miaoliao.bean;

import java.io.Serializable;

/**
 * 举报标签 {"id":1,"label":"诈骗"}
 */
public class ComplaintItemBean implements Serializable {
    private int id;
    private String label;

    public int getId() { return id; }
    public String getLabel() { return label; }
}
