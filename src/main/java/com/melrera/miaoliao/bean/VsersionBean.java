/*
 * Describes an app update: version number, force flag, description text and package path. It has
 * getters but no setters, so its values must be filled by something other than these methods.
 */
package com.melrera.miaoliao.bean;

import java.io.Serializable;

public class VsersionBean implements Serializable{

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes.
     */
    private static final long serialVersionUID = 1261634678793211251L;

    /**
     * Builds the package file name from the version, for example 12 gives niannian_v12.apk.
     */
    public String getApkName(){
        return "niannian_v"+version + ".apk";
    }

    private int version;//版本号，
    private int isForce;//是否强更，
    private String content;//更新说明
    private String path;//安装包访问路径

    public String getContent() {
        return content;
    }

    public int getIsForce() {
        return isForce;
    }
    /**
     * Treats any positive isForce as true: 1 gives true, while 0 or a negative value gives false.
     */
    public boolean getIsForceBlo(){
        return isForce > 0;
    }

    public String getPath() {
        return path;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "VsersionBean{" +
                "version=" + version +
                ", isForce=" + isForce +
                ", content='" + content + '\'' +
                ", path='" + path + '\'' +
                '}';
    }
}
