/*
 * Text message bean that, while processing, also reads the reply record from the message's
 * cloudCustomData JSON; the quoted message's bean can be attached later with setOriginMessageBean
 * so the shown abstract follows its current state.
 */
package com.melrera.miaoliao.txmodule;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * 回复消息：文本消息，cloudCustomData 中 "messageReply" 记着被回复消息的 ID、发送者与摘要
 */
public class ReplyMessageBean extends TextMessageBean {
    private String originMsgId;
    private String originMsgSender;
    private String originMsgAbstract;
    /**
     * Null until setOriginMessageBean is called; while null, getOriginMsgAbstract falls back to
     * the abstract saved at reply time.
     */
    private TUIMessageBean originMessageBean;

    @Override
    protected void onProcessMessage(V2TIMMessage message) {
        super.onProcessMessage(message);
        // Expects cloudCustomData to be a JSON object holding the reply object under
        // ChatMessageBuilder.MESSAGE_REPLY; parsing throws if the data is not a JSON object.
        JsonObject reply = JsonParser.parseString(message.getCloudCustomData()).getAsJsonObject()
                .getAsJsonObject(ChatMessageBuilder.MESSAGE_REPLY);
        originMsgId = ChatMessageParser.getString(reply, "messageID");
        originMsgSender = ChatMessageParser.getString(reply, "messageSender");
        originMsgAbstract = ChatMessageParser.getString(reply, "messageAbstract");
    }

    public String getOriginMsgId() {
        return originMsgId;
    }

    public String getOriginMsgSender() {
        return originMsgSender;
    }

    /**
     * 原消息已找到时用它的当前摘要（可能已撤回），否则用回复时记下的摘要
     */
    public String getOriginMsgAbstract() {
        if (originMessageBean != null) {
            return originMessageBean.getStatus() == MSG_STATUS_REVOKE ? "原消息已撤回" : originMessageBean.getExtra();
        }
        return originMsgAbstract;
    }

    public void setOriginMessageBean(TUIMessageBean originMessageBean) {
        this.originMessageBean = originMessageBean;
    }
}
