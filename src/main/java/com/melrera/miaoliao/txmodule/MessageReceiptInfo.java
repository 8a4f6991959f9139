/*
 * Immutable copy of a read receipt's user ID and timestamp, taken once at construction.
 */
package com.melrera.miaoliao.txmodule;

import com.tencent.imsdk.v2.V2TIMMessageReceipt;

/**
 * 单聊已读回执：对方 userID 与其已读到的时间（秒）
 */
public class MessageReceiptInfo {
    private final String userID;
    private final long timestamp;

    public MessageReceiptInfo(V2TIMMessageReceipt receipt) {
        userID = receipt.getUserID();
        timestamp = receipt.getTimestamp();
    }

    public String getUserID() {
        return userID;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
