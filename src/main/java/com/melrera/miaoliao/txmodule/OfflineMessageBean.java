/*
 * Plain field holder whose initial values remain for any field a deserialised payload leaves out.
 */
package com.melrera.miaoliao.txmodule;

/**
 * 离线推送附带的消息信息（Gson 序列化进推送扩展字段）
 */
public class OfflineMessageBean {
    public int version = 1;
    public int chatType = 1;
    public String sender = "";
    public String nickname = "";
    public String faceUrl = "";
    public String content = "";
}
