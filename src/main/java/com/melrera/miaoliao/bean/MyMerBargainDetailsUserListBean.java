/*
 * Holds one bargain record for a list row. The constructor sets only the name and holderType, so
 * the id and time start null and both amounts start at 0.0.
 */
package com.melrera.miaoliao.bean;

import java.io.Serializable;

public class MyMerBargainDetailsUserListBean implements Serializable {
    /**
     * 砍价id
     */
    private String joinCutId;

    /**
     * 砍价名称
     */
    private String joinCutName;

    /**
     * 当前价格
     */
    private double joinCutPrice;

    /**
     * 砍价金额
     */
    private double joinCutSub;

    /**
     * 砍价时间
     */
    private String joinCutTime;

    /**
     * 类型 0砍价人为我 1 我砍价
     */
    private int holderType;

    /**
     * Only the name can change afterwards, because no other setters exist; the other fields keep
     * their constructor or default values.
     */
    public MyMerBargainDetailsUserListBean(String joinCutName, int holderType) {
        this.joinCutName = joinCutName;
        this.holderType = holderType;
    }


    public int getHolderType() {
        return holderType;
    }

    public String getJoinCutId() {
        return joinCutId;
    }

    public String getJoinCutName() {
        return joinCutName;
    }

    public double getJoinCutPrice() {
        return joinCutPrice;
    }

    public double getJoinCutSub() {
        return joinCutSub;
    }

    public String getJoinCutTime() {
        return joinCutTime;
    }

    public void setJoinCutName(String joinCutName) {
        this.joinCutName = joinCutName;
    }
}
