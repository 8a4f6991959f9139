// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): messages. createXxx builds a message here; sendMessage
// uploads its files (image, sound, video, file) and hands it to the stand-in server, which stores it, keeps
// conversations and unread counts and queues it for the receivers' event polls. History, revoke, delete, read
// marks and receive options are kept by the server.
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class V2TIMMessageManager {
    static final List<V2TIMAdvancedMsgListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static final Map<String, Object[]> LOCAL = new ConcurrentHashMap<>();
    private static final AtomicLong IDS = new AtomicLong();

    V2TIMMessageManager() {}

    static V2TIMMessage parse(JsonElement d) {
        V2TIMMessage m = ImClient.json(d, V2TIMMessage.class);
        Object[] local = LOCAL.get(m.msgID);
        if (local != null) {
            m.localCustomData = (String) local[0];
            m.localCustomInt = (Integer) local[1];
        }
        return m;
    }

    static List<V2TIMMessage> parseList(JsonElement d) {
        List<V2TIMMessage> list = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray()) list.add(parse(e));
        return list;
    }

    static void keepLocal(V2TIMMessage m) { if (m.msgID != null) LOCAL.put(m.msgID, new Object[]{m.localCustomData, m.localCustomInt}); }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) { if (listener != null && !LISTENERS.contains(listener)) LISTENERS.add(listener); }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) { LISTENERS.remove(listener); }

    private static V2TIMMessage create(int elemType) {
        V2TIMMessage m = new V2TIMMessage();
        m.msgID = "msg-" + System.currentTimeMillis() + "-" + IDS.incrementAndGet() + "-" + Integer.toHexString((int) (Math.random() * 0xffff));
        m.elemType = elemType;
        m.sender = ImClient.user;
        m.isSelf = true;
        m.isRead = true;
        m.timestamp = System.currentTimeMillis() / 1000;
        return m;
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = create(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        m.textElem = new V2TIMTextElem();
        m.textElem.text = text;
        return m;
    }

    public V2TIMMessage createTextAtMessage(String text, List<String> atUserList) {
        V2TIMMessage m = createTextMessage(text);
        m.groupAtUserList = atUserList == null ? null : new ArrayList<>(atUserList);
        return m;
    }

    public V2TIMMessage createCustomMessage(byte[] data) { return createCustomMessage(data, null, null); }

    public V2TIMMessage createCustomMessage(byte[] data, String description, String extension) {
        V2TIMMessage m = create(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        m.customElem = new V2TIMCustomElem();
        m.customElem.data = data;
        m.customElem.description = description;
        m.customElem.extension = extension;
        return m;
    }

    public V2TIMMessage createFaceMessage(int index, byte[] data) {
        V2TIMMessage m = create(V2TIMMessage.V2TIM_ELEM_TYPE_FACE);
        m.faceElem = new V2TIMFaceElem();
        m.faceElem.index = index;
        m.faceElem.data = data;
        return m;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage m = create(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        m.imageElem = new V2TIMImageElem();
        m.imageElem.path = imagePath;
        return m;
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMMessage m = create(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND);
        m.soundElem = new V2TIMSoundElem();
        m.soundElem.path = soundPath;
        m.soundElem.duration = duration;
        m.soundElem.dataSize = new File(soundPath).length();
        return m;
    }

    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        V2TIMMessage m = create(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO);
        V2TIMVideoElem v = m.videoElem = new V2TIMVideoElem();
        v.videoPath = videoFilePath;
        v.videoType = type;
        v.duration = duration;
        v.videoSize = new File(videoFilePath).length();
        v.snapshotPath = snapshotPath;
        if (snapshotPath != null) {
            v.snapshotSize = new File(snapshotPath).length();
            int[] wh = bounds(snapshotPath);
            v.snapshotWidth = wh[0];
            v.snapshotHeight = wh[1];
        }
        return m;
    }

    public V2TIMMessage createFileMessage(String filePath, String fileName) {
        V2TIMMessage m = create(V2TIMMessage.V2TIM_ELEM_TYPE_FILE);
        m.fileElem = new V2TIMFileElem();
        m.fileElem.path = filePath;
        m.fileElem.fileName = fileName;
        m.fileElem.fileSize = new File(filePath).length();
        return m;
    }

    public V2TIMMessage createMergerMessage(List<V2TIMMessage> messageList, String title, List<String> abstractList, String compatibleText) {
        V2TIMMessage m = create(V2TIMMessage.V2TIM_ELEM_TYPE_MERGER);
        m.mergerElem = new V2TIMMergerElem();
        m.mergerElem.title = title;
        m.mergerElem.abstractList = abstractList == null ? null : new ArrayList<>(abstractList);
        m.mergerElem.messageList = messageList == null ? null : new ArrayList<>(messageList);
        m.textElem = new V2TIMTextElem();
        m.textElem.text = compatibleText;
        return m;
    }

    /** A new message with the content of an earlier one (files already on the server are not sent again). */
    public V2TIMMessage createForwardMessage(V2TIMMessage message) {
        V2TIMMessage m = ImClient.json(ImClient.G.toJsonTree(message), V2TIMMessage.class);
        V2TIMMessage fresh = create(message.elemType);
        m.msgID = fresh.msgID;
        m.sender = fresh.sender;
        m.timestamp = fresh.timestamp;
        m.isSelf = true;
        m.isRead = true;
        m.isPeerRead = false;
        m.status = 0;
        m.seq = 0;
        m.groupID = null;
        m.userID = null;
        m.groupAtUserList = null;
        return m;
    }

    private static int[] bounds(String path) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);
            return new int[]{Math.max(o.outWidth, 0), Math.max(o.outHeight, 0)};
        } catch (RuntimeException e) {
            return new int[]{0, 0};
        }
    }

    /** Uploads the message's local files that have no server copy yet. */
    private static void uploadFiles(V2TIMMessage m, V2TIMSendCallback<V2TIMMessage> cb) throws ImClient.ImError {
        if (m.imageElem != null && m.imageElem.imageList == null && m.imageElem.path != null) {
            JsonObject f = ImClient.upload(m.imageElem.path);
            int[] wh = bounds(m.imageElem.path);
            m.imageElem.imageList = new ArrayList<>();
            for (int type : new int[]{0, 2, 1}) {
                V2TIMImageElem.V2TIMImage i = new V2TIMImageElem.V2TIMImage();
                i.type = type;
                i.uuid = f.get("uuid").getAsString() + "_" + type;
                i.url = f.get("url").getAsString();
                i.size = f.get("size").getAsLong();
                i.width = wh[0];
                i.height = wh[1];
                m.imageElem.imageList.add(i);
            }
        }
        if (m.soundElem != null && m.soundElem.url == null && m.soundElem.path != null) {
            JsonObject f = ImClient.upload(m.soundElem.path);
            m.soundElem.uuid = f.get("uuid").getAsString();
            m.soundElem.url = f.get("url").getAsString();
            m.soundElem.dataSize = f.get("size").getAsLong();
        }
        if (m.videoElem != null && m.videoElem.videoUrl == null && m.videoElem.videoPath != null) {
            if (m.videoElem.snapshotPath != null) {
                JsonObject s = ImClient.upload(m.videoElem.snapshotPath);
                m.videoElem.snapshotUUID = s.get("uuid").getAsString();
                m.videoElem.snapshotUrl = s.get("url").getAsString();
            }
            // onProgress gets only 50, before the video upload, and 100 at the end, not the
            // running upload progress the SDK reports.
            progress(cb, 50);
            JsonObject f = ImClient.upload(m.videoElem.videoPath);
            m.videoElem.videoUUID = f.get("uuid").getAsString();
            m.videoElem.videoUrl = f.get("url").getAsString();
            m.videoElem.videoSize = f.get("size").getAsLong();
        }
        if (m.fileElem != null && m.fileElem.url == null && m.fileElem.path != null) {
            JsonObject f = ImClient.upload(m.fileElem.path);
            m.fileElem.uuid = f.get("uuid").getAsString();
            m.fileElem.url = f.get("url").getAsString();
            m.fileElem.fileSize = f.get("size").getAsLong();
        }
        progress(cb, 100);
    }

    private static void progress(V2TIMSendCallback<V2TIMMessage> cb, int p) { if (cb != null) ImClient.main(() -> cb.onProgress(p)); }

    /** Sends to a user (receiver) or a group (groupID); answers the same message object, filled by the server. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        message.sender = ImClient.user;
        message.userID = groupID == null || groupID.isEmpty() ? receiver : null;
        message.groupID = groupID == null || groupID.isEmpty() ? null : groupID;
        message.priority = priority;
        message.isSelf = true;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
        if (ImClient.user == null) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            ImClient.fail(callback, ImClient.ERR_NOT_LOGIN, "sdk not logged in");
            return message.msgID;
        }
        ImClient.task(new V2TIMValueCallback<V2TIMMessage>() {
            public void onSuccess(V2TIMMessage m) { if (callback != null) callback.onSuccess(m); }

            public void onError(int code, String desc) {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                if (callback != null) callback.onError(code, desc);
            }
        }, () -> {
            uploadFiles(message, callback);
            JsonElement sent = ImClient.req("sendMessage", "msg", message, "receiver", receiver, "groupID", groupID,
                    "onlineUserOnly", onlineUserOnly, "offlinePushInfo", offlinePushInfo);
            V2TIMMessage r = parse(sent);
            message.seq = r.seq;
            message.timestamp = r.timestamp;
            message.nickName = r.nickName;
            message.faceUrl = r.faceUrl;
            message.nameCard = r.nameCard;
            message.friendRemark = r.friendRemark;
            message.isPeerRead = r.isPeerRead;
            message.status = r.status;
            return message;
        });
        return message.msgID;
    }

    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(userID, null, count, lastMsg, 0, V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(null, groupID, count, lastMsg, 0, V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG, callback);
    }

    public void getHistoryMessageList(V2TIMMessageListGetOption option, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(option.userID, option.groupID, option.count, option.lastMsg, option.lastMsgSeq, option.getType, callback);
    }

    private void history(String userID, String groupID, int count, V2TIMMessage lastMsg, long lastSeq, int getType, V2TIMValueCallback<List<V2TIMMessage>> cb) {
        boolean older = getType == V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG || getType == V2TIMMessageListGetOption.V2TIM_GET_LOCAL_OLDER_MSG;
        ImClient.call(cb, V2TIMMessageManager::parseList, "getHistoryMessageList", "userID", userID, "groupID", groupID, "count", count,
                "lastMsgID", lastMsg == null ? null : lastMsg.msgID, "lastMsgSeq", lastSeq, "older", older);
    }

    public void findMessages(List<String> messageIDList, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        ImClient.call(callback, V2TIMMessageManager::parseList, "findMessages", "msgIDs", messageIDList);
    }

    public void revokeMessage(V2TIMMessage msg, V2TIMCallback callback) {
        ImClient.call(ImClient.wrap(callback), d -> {
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
            return null;
        }, "revokeMessage", "msgID", msg.msgID);
    }

    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        List<String> ids = new ArrayList<>();
        for (V2TIMMessage m : messages) ids.add(m.msgID);
        ImClient.call(ImClient.wrap(callback), d -> {
            for (V2TIMMessage m : messages) m.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
            return null;
        }, "deleteMessages", "msgIDs", ids);
    }

    /**
     * Goes through deleteMessages, so the server copy is deleted too, unlike the SDK, where this
     * call removes only the local copy.
     */
    public void deleteMessageFromLocalStorage(V2TIMMessage msg, V2TIMCallback callback) {
        List<V2TIMMessage> list = new ArrayList<>();
        list.add(msg);
        deleteMessages(list, callback);
    }

    public void clearC2CHistoryMessage(String userID, V2TIMCallback callback) { ImClient.call(callback, "clearHistoryMessage", "userID", userID); }

    public void clearGroupHistoryMessage(String groupID, V2TIMCallback callback) { ImClient.call(callback, "clearHistoryMessage", "groupID", groupID); }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) { ImClient.call(callback, "markAsRead", "userID", userID); }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) { ImClient.call(callback, "markAsRead", "groupID", groupID); }

    public void markAllMessageAsRead(V2TIMCallback callback) { ImClient.call(callback, "markAsRead", "all", true); }

    public void setC2CReceiveMessageOpt(List<String> userIDList, int opt, V2TIMCallback callback) {
        ImClient.call(callback, "setC2CReceiveMessageOpt", "userIDList", userIDList, "opt", opt);
    }

    public void getC2CReceiveMessageOpt(List<String> userIDList, V2TIMValueCallback<List<V2TIMReceiveMessageOptInfo>> callback) {
        ImClient.call(callback, ImClient.listOf(V2TIMReceiveMessageOptInfo.class), "getC2CReceiveMessageOpt", "userIDList", userIDList);
    }

    public void setGroupReceiveMessageOpt(String groupID, int opt, V2TIMCallback callback) {
        ImClient.call(callback, "setGroupReceiveMessageOpt", "groupID", groupID, "opt", opt);
    }
}
