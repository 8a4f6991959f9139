package com.melrera.miaoliao.txmodule;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.melrera.miaoliao.txmodule.service.TUIChatService;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建待发送的各类消息
 */
public final class ChatMessageBuilder {
    /**
     * Key shared with ChatMessageParser, which treats any text message whose cloud custom data
     * contains this string as a reply.
     */
    static final String MESSAGE_REPLY = "messageReply";

    private ChatMessageBuilder() {
    }

    public static TUIMessageBean buildMessage(V2TIMMessage message) {
        return ChatMessageParser.parseMessage(message);
    }

    public static TUIMessageBean buildTextMessage(String text) {
        return buildMessage(V2TIMManager.getMessageManager().createTextMessage(text));
    }

    /**
     * 带 @ 的群文本消息，atUserList 中 "__kImSDK_MesssageAtALL__" 表示 @所有人
     */
    public static TUIMessageBean buildTextAtMessage(List<String> atUserList, String text) {
        return buildMessage(V2TIMManager.getMessageManager().createTextAtMessage(text, atUserList));
    }

    /**
     * 回复消息：在 cloudCustomData 里记下被回复消息的 ID、发送者与摘要
     */
    public static TUIMessageBean buildReplyMessage(String text, List<String> atUserList, TUIMessageBean origin) {
        // A null or empty @ list gives a plain text message; otherwise an @ message is created.
        V2TIMMessage message = atUserList == null || atUserList.isEmpty()
                ? V2TIMManager.getMessageManager().createTextMessage(text)
                : V2TIMManager.getMessageManager().createTextAtMessage(text, atUserList);
        JsonObject reply = new JsonObject();
        reply.addProperty("messageID", origin.getId());
        // The abstract is the original's extra text, and the sender is the original's display name
        // from ChatMessageParser.getDisplayName.
        reply.addProperty("messageAbstract", origin.getExtra());
        reply.addProperty("messageSender", ChatMessageParser.getDisplayName(origin.getV2TIMMessage()));
        reply.addProperty("messageType", origin.getMsgType());
        reply.addProperty("version", 1);
        JsonObject cloud = new JsonObject();
        cloud.add(MESSAGE_REPLY, reply);
        // The stored string has the form
        // {"messageReply":{"messageID":...,"messageAbstract":...,"messageSender":...,"messageType":...,"version":1}}.
        message.setCloudCustomData(cloud.toString());
        return buildMessage(message);
    }

    public static TUIMessageBean buildImageMessage(Uri uri) {
        String path = getPathFromUri(uri);
        // Returns null when the URI cannot be resolved or copied.
        return path == null ? null : buildImageMessage(path);
    }

    public static TUIMessageBean buildImageMessage(String path) {
        return buildMessage(V2TIMManager.getMessageManager().createImageMessage(path));
    }

    /**
     * duration 为毫秒
     */
    public static TUIMessageBean buildVideoMessage(String snapshotPath, String videoPath, long duration) {
        // The file type is the text after the last dot, e.g. "clip.mov" gives "mov"; a path with
        // no dot gives "mp4".
        String type = videoPath.contains(".") ? videoPath.substring(videoPath.lastIndexOf('.') + 1) : "mp4";
        // Milliseconds are cut down to whole seconds, e.g. 2500 becomes 2.
        return buildMessage(V2TIMManager.getMessageManager().createVideoMessage(videoPath, type, (int) (duration / 1000), snapshotPath));
    }

    /**
     * duration 为毫秒
     */
    public static TUIMessageBean buildAudioMessage(String path, int duration) {
        // The same integer division applies, so a clip shorter than 1000 ms is sent with 0
        // seconds.
        return buildMessage(V2TIMManager.getMessageManager().createSoundMessage(path, duration / 1000));
    }

    public static TUIMessageBean buildFileMessage(Uri uri) {
        String path = getPathFromUri(uri);
        // The shown file name is the local path's name, which for a content URI is the name of the
        // cached copy.
        return path == null ? null : buildMessage(V2TIMManager.getMessageManager().createFileMessage(path, new File(path).getName()));
    }

    public static TUIMessageBean buildCustomMessage(String data, String description, byte[] extension) {
        // The data and extension bytes are turned into strings with the platform default charset.
        return buildMessage(V2TIMManager.getMessageManager().createCustomMessage(data.getBytes(), description,
                extension == null ? null : new String(extension)));
    }

    public static TUIMessageBean buildForwardMessage(V2TIMMessage message) {
        return buildMessage(V2TIMManager.getMessageManager().createForwardMessage(message));
    }

    public static TUIMessageBean buildMergeMessage(List<TUIMessageBean> messageInfoList, String title, List<String> abstractList, String compatibleText) {
        List<V2TIMMessage> messages = new ArrayList<>();
        for (TUIMessageBean bean : messageInfoList) {
            messages.add(bean.getV2TIMMessage());
        }
        return buildMessage(V2TIMManager.getMessageManager().createMergerMessage(messages, title, abstractList, compatibleText));
    }

    /**
     * file:// 直接取路径；content:// 复制到缓存目录后返回副本路径（文件名取自显示名）
     */
    public static String getPathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        // A missing scheme is treated like a plain file path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        Context context = TUIChatService.getAppContext();
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            TUIChatLog.w("ChatMessageBuilder", "query name failed: " + e.getMessage());
        }
        if (name != null) {
            // Only the last path segment is kept, so a display name like "a/b.jpg" becomes
            // "b.jpg", directly under the copy directory.
            name = new File(name).getName();
        }
        // Empty, "." or ".." names fall back to the URI's last path segment, or to "file" when
        // that is empty too.
        if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
            name = TextUtils.isEmpty(uri.getLastPathSegment()) ? "file" : new File(uri.getLastPathSegment()).getName();
        }
        // Each call gets a new directory named by the current time, so copies of files with the
        // same display name go to separate folders.
        File dir = new File(context.getCacheDir(), "chat_" + System.currentTimeMillis());
        File file = new File(dir, name);
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // The directory is created only after the input stream has opened.
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8 KB chunks until read reports no more bytes.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            TUIChatLog.e("ChatMessageBuilder", "copy " + uri + " failed: " + e.getMessage());
            // Any failure, including a failed open, returns null, and buildImageMessage and
            // buildFileMessage then return null as well.
            return null;
        }
    }
}
