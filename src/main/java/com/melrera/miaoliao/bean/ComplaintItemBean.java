/*
 * Holds only a report label; the id has no field here.
 */
package com.melrera.miaoliao.bean;

import java.io.Serializable;

/**
 * 举报标签 {"id":1,"label":"诈骗"}
 */
public class ComplaintItemBean implements Serializable {
    private String label;

    public String getLabel() { return label; }
}
