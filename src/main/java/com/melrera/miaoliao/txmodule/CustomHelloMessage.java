/*
 * Plain data holder whose public field names are the JSON keys that Gson maps.
 */
package com.melrera.miaoliao.txmodule;

/**
 * 自定义消息内容（会议开始/结束等），以 JSON 形式作为自定义消息的 data 发送
 */
public class CustomHelloMessage {
    public String text;
    public String link;
    public String creatorId;
    public int version;
}
