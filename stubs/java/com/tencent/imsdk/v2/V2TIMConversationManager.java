// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the logged-in user's conversations, kept by the
// stand-in server (last message, unread count, pin, draft, @ mentions); changes come through the event poll.
package com.tencent.imsdk.v2;

import com.google.gson.JsonElement;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMConversationManager {
    static final List<V2TIMConversationListener> LISTENERS = new CopyOnWriteArrayList<>();

    V2TIMConversationManager() {}

    static V2TIMConversation parse(JsonElement d) {
        V2TIMConversation c = ImClient.json(d, V2TIMConversation.class);
        if (d.getAsJsonObject().has("lastMessage")) c.lastMessage = V2TIMMessageManager.parse(d.getAsJsonObject().get("lastMessage"));
        return c;
    }

    public void addConversationListener(V2TIMConversationListener listener) { if (listener != null && !LISTENERS.contains(listener)) LISTENERS.add(listener); }

    public void removeConversationListener(V2TIMConversationListener listener) { LISTENERS.remove(listener); }

    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        ImClient.call(callback, d -> {
            V2TIMConversationResult r = ImClient.json(d, V2TIMConversationResult.class);
            r.conversationList.clear();
            for (JsonElement e : d.getAsJsonObject().getAsJsonArray("conversationList")) r.conversationList.add(parse(e));
            return r;
        }, "getConversationList", "nextSeq", nextSeq, "count", count);
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        ImClient.call(callback, V2TIMConversationManager::parse, "getConversation", "conversationID", conversationID);
    }

    public void getConversationList(List<String> conversationIDList, V2TIMValueCallback<List<V2TIMConversation>> callback) {
        ImClient.call(callback, d -> {
            List<V2TIMConversation> list = new java.util.ArrayList<>();
            for (JsonElement e : d.getAsJsonArray()) list.add(parse(e));
            return list;
        }, "getConversations", "conversationIDList", conversationIDList);
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) { ImClient.call(callback, "deleteConversation", "conversationID", conversationID); }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        ImClient.call(callback, "pinConversation", "conversationID", conversationID, "pinned", isPinned);
    }

    public void setConversationDraft(String conversationID, String draftText, V2TIMCallback callback) {
        ImClient.call(callback, "setConversationDraft", "conversationID", conversationID, "draftText", draftText);
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) { ImClient.call(callback, Long.class, "getTotalUnreadMessageCount"); }
}
