/*
 * Row model for the conversation list. conversationId keys the conversation, id holds the peer
 * user or group, and isGroup and groupType tell which kind it is. Display uses title plus either
 * iconPath or iconUrlList. unRead, top and lastMessageTime carry the unread count, the pinned flag
 * and the last activity time, while lastMessage and draft hold the preview content. All fields are
 * plain values set by callers; no field depends on another.
 */
package com.melrera.miaoliao.bean;

import com.melrera.miaoliao.txmodule.TUIMessageBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表条目；conversationId 形如 c2c_用户id、group_群id，id 为对方用户或群的 id。
 */
public class ConversationInfo implements Serializable {
    private String conversationId;
    private String id;
    private String title;
    private String iconPath;
    private String groupType;
    /**
     * Starts empty, and the setter maps null to a new empty list, so getIconUrlList never returns
     * null.
     */
    private List<Object> iconUrlList = new ArrayList<>();
    private int unRead;
    private boolean isGroup;
    private boolean top;
    private long lastMessageTime;
    private TUIMessageBean lastMessage;
    private DraftInfo draft;

    public String getConversationId() { return conversationId; }
    public void setConversationId(String conversationId) { this.conversationId = conversationId; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getIconPath() { return iconPath; }
    public void setIconPath(String iconPath) { this.iconPath = iconPath; }
    public String getGroupType() { return groupType; }
    public void setGroupType(String groupType) { this.groupType = groupType; }
    public List<Object> getIconUrlList() { return iconUrlList; }
    /**
     * A non-null list is stored by reference, so later edits by the caller change this row's
     * icons.
     */
    public void setIconUrlList(List<Object> iconUrlList) { this.iconUrlList = iconUrlList == null ? new ArrayList<>() : iconUrlList; }
    public int getUnRead() { return unRead; }
    public void setUnRead(int unRead) { this.unRead = unRead; }
    public boolean isGroup() { return isGroup; }
    public void setGroup(boolean group) { isGroup = group; }
    public boolean isTop() { return top; }
    public void setTop(boolean top) { this.top = top; }
    public long getLastMessageTime() { return lastMessageTime; }
    public void setLastMessageTime(long lastMessageTime) { this.lastMessageTime = lastMessageTime; }
    public TUIMessageBean getLastMessage() { return lastMessage; }
    public void setLastMessage(TUIMessageBean lastMessage) { this.lastMessage = lastMessage; }
    public DraftInfo getDraft() { return draft; }
    public void setDraft(DraftInfo draft) { this.draft = draft; }
}
