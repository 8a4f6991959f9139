/*
 * Base class for chat message beans. setV2TIMMessage copies the IM message's ID, type, sender,
 * conversation and read flags into fields, then calls the subclass hook to fill in the summary and
 * type-specific data. Getters read these copies. A few setters let callers update the status, read
 * flags, group flag and download state later without touching the wrapped message.
 */
package com.melrera.miaoliao.txmodule;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;

/**
 * 一条消息：包着 IM 的 V2TIMMessage；msgType 为它的元素类型（1 文本，2 自定义，3 图片，4 语音，5 视频，6 文件，
 * 8 表情，9 群提示，10 合并转发），extra 为消息的文字摘要，messageTime 为秒
 */
public abstract class TUIMessageBean implements Serializable {
    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_SEND_FAIL = 3;
    public static final int MSG_STATUS_REVOKE = 275;

    private V2TIMMessage v2TIMMessage;
    private String id;
    private String extra;
    private String userId;
    private String groupId;
    private String sender;
    private int status;
    private int msgType;
    /**
     * Never taken from the message, so it starts at 0 until setDownloadStatus is called.
     */
    private int downloadStatus;
    private long messageTime;
    private boolean group;
    private boolean self;
    private boolean read;
    private boolean peerRead;

    /**
     * 由各类消息从自己的元素中取出内容并设置 extra
     */
    protected abstract void onProcessMessage(V2TIMMessage message);

    public void setV2TIMMessage(V2TIMMessage message) {
        v2TIMMessage = message;
        id = message.getMsgID();
        msgType = message.getElemType();
        sender = message.getSender();
        userId = message.getUserID();
        groupId = message.getGroupID();
        // A message counts as a group message exactly when its group ID is non-empty.
        group = !TextUtils.isEmpty(groupId);
        self = message.isSelf();
        read = message.isRead();
        peerRead = message.isPeerRead();
        // A timestamp of 0 or less falls back to the current time, in seconds to match the SDK
        // value.
        messageTime = message.getTimestamp() > 0 ? message.getTimestamp() : System.currentTimeMillis() / 1000;
        // Only the locally-revoked state is remapped, to MSG_STATUS_REVOKE. Every other SDK status
        // is stored as given.
        status = message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED ? MSG_STATUS_REVOKE : message.getStatus();
        // The hook runs last, so subclasses can already read every field set above.
        onProcessMessage(message);
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getUserId() {
        return userId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getSender() {
        return sender;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isPeerRead() {
        return peerRead;
    }

    public void setPeerRead(boolean peerRead) {
        this.peerRead = peerRead;
    }
}
