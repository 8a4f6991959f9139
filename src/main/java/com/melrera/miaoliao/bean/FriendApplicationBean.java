/*
 * Flattens an IM friend application into display fields. The original SDK object is also kept and
 * returned by getFriendApplication for callers that need it.
 */
package com.melrera.miaoliao.bean;

import com.tencent.imsdk.v2.V2TIMFriendApplication;

import java.io.Serializable;

/**
 * 好友申请；addType 1 为别人发给我的，2 为我发出的，3 为双向
 */
public class FriendApplicationBean implements Serializable {
    private String userId;
    private String nickName;
    private String faceUrl;
    private String addWording;
    private int addType;
    private V2TIMFriendApplication friendApplication;

    public void convertFromTimFriendApplication(V2TIMFriendApplication application) {
        // The application must be non-null, because its getters are called directly.
        friendApplication = application;
        userId = application.getUserID();
        nickName = application.getNickname();
        faceUrl = application.getFaceUrl();
        addWording = application.getAddWording();
        // addType is the SDK's type value copied unchanged.
        addType = application.getType();
    }

    public String getUserId() { return userId; }
    public String getNickName() { return nickName; }
    public String getFaceUrl() { return faceUrl; }
    public String getAddWording() { return addWording; }
    public int getAddType() { return addType; }
    public V2TIMFriendApplication getFriendApplication() { return friendApplication; }
}
