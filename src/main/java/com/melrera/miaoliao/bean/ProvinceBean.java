/*
 * Top node of the region tree. It has the same shape as CityBean, so a picker walks province, city
 * and district through getChildren, and any level may return null.
 */
package com.melrera.miaoliao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 区域树的省级节点 {"code":110000,"name":"北京市","children":[...]}
 */
public class ProvinceBean implements Serializable {
    private int code;
    private String name;
    private List<CityBean> children;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<CityBean> getChildren() { return children; }
}
