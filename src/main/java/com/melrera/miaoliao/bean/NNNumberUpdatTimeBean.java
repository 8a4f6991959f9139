/*
 * Holds a username and its update time as strings, and both setters turn null into "".
 */
package com.melrera.miaoliao.bean;

public class NNNumberUpdatTimeBean extends BaseBean {
    private String username;
    private String usernameUpdateTime;

    public String getUsername() {
        return username;
    }

    /**
     * Returns "00" only if the setter was never called, because setUsernameUpdateTime(null) stores
     * "" instead.
     */
    public String getUsernameUpdateTime() {
        if(usernameUpdateTime==null){
            usernameUpdateTime="00";
        }
        return usernameUpdateTime;
    }

    public void setUsername(String username) {
        this.username = username==null?"":username;
    }

    public void setUsernameUpdateTime(String usernameUpdateTime) {
        this.usernameUpdateTime = usernameUpdateTime==null?"":usernameUpdateTime;
    }
}
