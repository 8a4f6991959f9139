/*
 * Fetches a group's member list from the IM SDK's group manager and reduces it to at most
 * MAX_ICON_COUNT non-empty face URLs for a composite group avatar. A non-empty list goes to
 * onSuccess through ContactUtils. An SDK failure, or a group where no scanned member has a face
 * URL, ends in onError with module "ConversationIconPresenter".
 */
package com.melrera.miaoliao.txmodule;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话头像：取群成员头像用于合成群头像
 */
public class ConversationIconPresenter {
    private static final int MAX_ICON_COUNT = 9;

    /**
     * 返回最多 9 个群成员头像地址；一个也没有时回调 onError，调用方改用默认头像
     */
    public void getGroupMemberIconList(String groupId, IUIKitCallback<List<Object>> callback) {
        // The 0 is the paging sequence, so only the first page the SDK returns is scanned.
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, 0,
                new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult result) {
                        List<Object> urlList = new ArrayList<>();
                        for (V2TIMGroupMemberFullInfo memberInfo : result.getMemberInfoList()) {
                            // The cap is checked before each add, so with 12 members who all have
                            // faces the loop stops after the ninth URL; members without a face
                            // never count toward it.
                            if (urlList.size() >= MAX_ICON_COUNT) {
                                break;
                            }
                            if (!TextUtils.isEmpty(memberInfo.getFaceUrl())) {
                                urlList.add(memberInfo.getFaceUrl());
                            }
                        }
                        if (urlList.isEmpty()) {
                            ContactUtils.callbackOnError(callback, "ConversationIconPresenter", -1, "group has no member icon");
                        } else {
                            ContactUtils.callbackOnSuccess(callback, urlList);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ContactUtils.callbackOnError(callback, "ConversationIconPresenter", code, desc);
                    }
                });
    }
}
