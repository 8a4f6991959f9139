/*
 * Holds login data: a school list, a user, a list of permission strings and a single flag. It has
 * getters only, and with no setters or constructor its private fields can be filled only through
 * reflection.
 */
package com.melrera.miaoliao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 登录的实体类
 */
public class MainBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable as long as the class
     * changes only in compatible ways.
     */
    private static final long serialVersionUID = 1254634678793211251L;

    private List<SchoolBean> school;
    private UserBean user;
    private List<String> perms;
    private boolean single;


    public List<String> getPerms() {
        return perms;
    }

    public List<SchoolBean> getSchool() {
        return school;
    }

    public UserBean getUser() {
        return user;
    }


    public boolean isSingle() {
        return single;
    }

    @Override
    public String toString() {
        return "LoginBean{" +
                "school=" + school +
                ", user=" + user +
                ", perms=" + perms +
                ", single=" + single +
                '}';
    }
}
