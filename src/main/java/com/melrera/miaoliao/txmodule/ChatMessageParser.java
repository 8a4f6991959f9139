/*
 * Turns SDK messages into bean subclasses: parseMessage chooses the subclass from the element
 * type, checking cloud custom data for replies and the custom data's JSON for calls and links,
 * then attaches the message to the bean. parseMessageList and getDisplayString build on
 * parseMessage, and the display-name helpers pick the first non-empty name field. Null and deleted
 * messages give null, which the list and string helpers skip.
 */
package com.melrera.miaoliao.txmodule;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 把 IM 消息按元素类型与自定义数据转成对应的 TUIMessageBean
 */
public final class ChatMessageParser {
    private ChatMessageParser() {
    }

    public static TUIMessageBean parseMessage(V2TIMMessage message) {
        // Null and deleted messages give null, and every caller has to handle that.
        if (message == null || message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED) {
            return null;
        }
        TUIMessageBean bean;
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                String cloud = message.getCloudCustomData();
                // Any text message whose cloud data contains "messageReply" anywhere becomes a
                // reply.
                bean = cloud != null && cloud.contains(ChatMessageBuilder.MESSAGE_REPLY) ? new ReplyMessageBean() : new TextMessageBean();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                bean = parseCustomMessage(message);
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                bean = new ImageMessageBean();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                bean = new SoundMessageBean();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                bean = new VideoMessageBean();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                bean = new FileMessageBean();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                bean = new FaceMessageBean();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_MERGER:
                bean = new MergeMessageBean();
                break;
            default:
                // Element types not listed above are shown as tips.
                bean = new TipsMessageBean();
                break;
        }
        bean.setV2TIMMessage(message);
        return bean;
    }

    /**
     * 通话记录的 data 带 "businessID":"av_call"；CustomHelloMessage（带 version/link）为链接消息；其余按提示显示
     */
    private static TUIMessageBean parseCustomMessage(V2TIMMessage message) {
        try {
            JsonObject data = JsonParser.parseString(new String(message.getCustomElem().getData())).getAsJsonObject();
            // Call records are checked before links, so data with businessID "av_call" and also a
            // version key counts as a call.
            if (CallingMessageBean.BUSINESS_ID.equals(getString(data, "businessID"))) {
                return new CallingMessageBean();
            }
            if (data.has("version") || data.has("link")) {
                return new CustomLinkMessageBean();
            }
        } catch (RuntimeException e) {
            // Data that is not valid JSON, or not a JSON object, ends here and is shown as tips.
            TUIChatLog.w("ChatMessageParser", "custom data is not a json object: " + e.getMessage());
        }
        return new TipsMessageBean();
    }

    public static List<TUIMessageBean> parseMessageList(List<V2TIMMessage> messages) {
        List<TUIMessageBean> list = new ArrayList<>();
        if (messages != null) {
            for (V2TIMMessage message : messages) {
                TUIMessageBean bean = parseMessage(message);
                // Null beans from deleted messages are dropped, and a null input list gives an
                // empty list.
                if (bean != null) {
                    list.add(bean);
                }
            }
        }
        return list;
    }

    /**
     * 发送者的显示名：群名片 > 好友备注 > 昵称 > userID
     */
    public static String getDisplayName(V2TIMMessage message) {
        return firstNotEmpty(message.getNameCard(), message.getFriendRemark(), message.getNickName(), message.getSender());
    }

    public static String getDisplayName(V2TIMGroupMemberInfo member) {
        return firstNotEmpty(member.getNameCard(), member.getFriendRemark(), member.getNickName(), member.getUserID());
    }

    /**
     * 消息的文字内容；未识别的自定义消息返回其 data 原文（系统通知以 JSON 发送）
     */
    public static String getDisplayString(V2TIMMessage message) {
        TUIMessageBean bean = parseMessage(message);
        if (bean == null) {
            return "";
        }
        if (bean.getStatus() == TUIMessageBean.MSG_STATUS_REVOKE) {
            // Gives "你撤回了一条消息" for the user's own messages, and otherwise the sender's display
            // name in quotes before the same text.
            return (bean.isSelf() ? "你" : "\"" + getDisplayName(message) + "\"") + "撤回了一条消息";
        }
        if (bean instanceof TipsMessageBean && message.getCustomElem() != null) {
            // Tips built from custom data show that data as raw text.
            return new String(message.getCustomElem().getData());
        }
        return bean.getExtra();
    }

    static String getString(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        // A missing key and a JSON null both give null.
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static String firstNotEmpty(String... values) {
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        // Returns an empty string when every candidate is empty, e.g. when even the sender ID is
        // missing.
        return "";
    }
}
