/*
 * Parses the custom element's bytes as JSON into CustomHelloMessage, keeps text, link and
 * creatorId, and uses the text as the message's extra.
 */
package com.melrera.miaoliao.txmodule;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * 带链接的自定义消息（会议开始/结束、禁言、踢人等），data 为 CustomHelloMessage 的 JSON；
 * link 形如 "1010101;群ID;会议ID"
 */
public class CustomLinkMessageBean extends TUIMessageBean {
    private String text;
    private String link;
    private String creatorId;

    @Override
    protected void onProcessMessage(V2TIMMessage message) {
        CustomHelloMessage hello = new Gson().fromJson(new String(message.getCustomElem().getData()), CustomHelloMessage.class);
        text = hello.text;
        // A missing link becomes "", so getLink returns non-null once the message is processed.
        link = hello.link == null ? "" : hello.link;
        creatorId = hello.creatorId;
        setExtra(text);
    }

    public String getText() {
        return text;
    }

    public String getLink() {
        return link;
    }

    public String getCreatorId() {
        return creatorId;
    }
}
