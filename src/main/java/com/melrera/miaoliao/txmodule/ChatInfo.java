/*
 * Serializable holder for the chat being opened, read by the presenters and the provider. The type
 * field selects one-to-one or group handling, and id is read as a user ID or a group ID according
 * to it. Apart from the one-to-one default type, every field starts empty and is filled only
 * through its setter.
 */
package com.melrera.miaoliao.txmodule;

import com.melrera.miaoliao.bean.DraftInfo;
import com.tencent.imsdk.v2.V2TIMConversation;

import java.io.Serializable;
import java.util.List;

/**
 * 聊天对象：type 为 V2TIMConversation.V2TIM_C2C（1）或 V2TIM_GROUP（2），id 为对方 userID 或群 ID
 */
public class ChatInfo implements Serializable {
    private String id;
    /**
     * Defaults to one-to-one, so a chat info with only its ID set is sent to a user by
     * ChatProvider.sendMessage and matched against user messages by the provider's listener
     * filter.
     */
    private int type = V2TIMConversation.V2TIM_C2C;
    private String chatName;
    private String faceUrl;
    private String groupType;
    private String ownUserId;
    private boolean topChat;
    private DraftInfo draft;
    private TUIMessageBean locateMessage;
    /**
     * A raw List: the element type is not checked here.
     */
    private List atInfoList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getOwnUserId() {
        return ownUserId;
    }

    public void setOwnUserId(String ownUserId) {
        this.ownUserId = ownUserId;
    }

    public boolean isTopChat() {
        return topChat;
    }

    public void setTopChat(boolean topChat) {
        this.topChat = topChat;
    }

    public DraftInfo getDraft() {
        return draft;
    }

    public void setDraft(DraftInfo draft) {
        this.draft = draft;
    }

    public TUIMessageBean getLocateMessage() {
        return locateMessage;
    }

    public void setLocateMessage(TUIMessageBean locateMessage) {
        this.locateMessage = locateMessage;
    }

    public List getAtInfoList() {
        return atInfoList;
    }

    public void setAtInfoList(List atInfoList) {
        this.atInfoList = atInfoList;
    }
}
