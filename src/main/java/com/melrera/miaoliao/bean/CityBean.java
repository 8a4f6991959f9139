/*
 * Region tree node below province level. children uses the same type, so any depth can be walked
 * recursively. Nothing initialises children, so a leaf may hold null.
 */
package com.melrera.miaoliao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 区域树的市/区级节点，children 为下一级
 */
public class CityBean implements Serializable {
    private int code;
    private String name;
    private List<CityBean> children;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<CityBean> getChildren() { return children; }
}
