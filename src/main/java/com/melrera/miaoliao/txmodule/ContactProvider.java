/*
 * Reads group members one page per call, keeping the paging cursor in nextSeq between calls so
 * repeated calls walk through the group. Every member is converted, the caller included, and
 * results or errors go back through ContactUtils to the given callback. setNextSeq(0) restarts
 * from the first page.
 */
package com.melrera.miaoliao.txmodule;

import com.melrera.miaoliao.bean.ContactItemBean;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人数据：分页读取群成员
 */
public class ContactProvider {
    private static final String TAG = ContactProvider.class.getSimpleName();

    /**
     * 0 requests the first page; the value the SDK returns is stored after every page, so when it
     * returns 0 the next call starts over.
     */
    private long nextSeq = 0;

    public void setNextSeq(long nextSeq) {
        this.nextSeq = nextSeq;
    }

    /**
     * 从 nextSeq 起读取一页群成员，并记下下一页的起点
     */
    public void loadGroupMembers(String groupId, IUIKitCallback<List<ContactItemBean>> callback) {
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, nextSeq,
                new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult result) {
                        // The cursor is updated before the callback runs, so the callback can
                        // request the next page right away.
                        nextSeq = result.getNextSeq();
                        List<ContactItemBean> contactItemBeans = new ArrayList<>();
                        for (V2TIMGroupMemberFullInfo memberInfo : result.getMemberInfoList()) {
                            ContactItemBean bean = new ContactItemBean();
                            contactItemBeans.add(bean.convertTIMGroupMemberFullInfo(memberInfo));
                        }
                        ContactUtils.callbackOnSuccess(callback, contactItemBeans);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        TUIChatLog.e(TAG, "loadGroupMembers failed, code: " + code + "|desc: " + desc);
                        // An error leaves nextSeq unchanged, so a retry asks for the same page
                        // again.
                        ContactUtils.callbackOnError(callback, TAG, code, desc);
                    }
                });
    }
}
