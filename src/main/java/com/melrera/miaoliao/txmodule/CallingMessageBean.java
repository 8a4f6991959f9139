/*
 * Reads a call record's custom JSON into a call type and a summary text, which is stored as the
 * bean's extra.
 */
package com.melrera.miaoliao.txmodule;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * 音视频通话记录：自定义消息，data 为 {"businessID":"av_call","call_type":1 语音 / 2 视频,"text":"..."}
 */
public class CallingMessageBean extends TUIMessageBean {
    public static final String BUSINESS_ID = "av_call";
    private int callType;

    @Override
    protected void onProcessMessage(V2TIMMessage message) {
        JsonObject data = JsonParser.parseString(new String(message.getCustomElem().getData())).getAsJsonObject();
        // A missing call_type counts as 1, a voice call.
        callType = data.has("call_type") ? data.get("call_type").getAsInt() : 1;
        String text = ChatMessageParser.getString(data, "text");
        // Explicit text wins; otherwise any type other than 2 gets the voice label, e.g. call_type
        // 3 shows "[语音通话]".
        setExtra(text != null ? text : callType == 2 ? "[视频通话]" : "[语音通话]");
    }

    public int getCallType() {
        return callType;
    }
}
