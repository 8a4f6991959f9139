/*
 * Builds the @-mention candidate list for a group. Each loadGroupMemberList call clears the list,
 * adds an entry for everyone, then fetches members page by page from the IM SDK. Pages arrive
 * asynchronously, so the list that getDataSource returns keeps growing after the call returns.
 */
package com.melrera.miaoliao.txmodule;

import android.text.TextUtils;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.txmodule.service.TUIChatService;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊 @ 成员选择的数据：第一项为“所有人”，其后为除自己外的全部群成员
 */
public class ContactPresenter {
    private static final String TAG = ContactPresenter.class.getSimpleName();
    /**
     * This one list is filled by the async callbacks; nothing here tells callers when entries are
     * added.
     */
    private final List<ContactItemBean> dataSource = new ArrayList<>();

    public void loadGroupMemberList(String groupId) {
        dataSource.clear();
        // The at-all entry uses the same localized string as its id, nick name and remark, and
        // always sits at index 0.
        String atAll = TUIChatService.getAppContext().getString(R.string.at_all);
        ContactItemBean all = new ContactItemBean();
        all.setId(atAll);
        all.setNickName(atAll);
        all.setRemark(atAll);
        dataSource.add(all);
        // A sequence of 0 requests the first page.
        loadGroupMembers(groupId, 0);
    }

    private void loadGroupMembers(String groupId, long nextSeq) {
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, nextSeq,
                new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult result) {
                        String self = V2TIMManager.getInstance().getLoginUser();
                        for (V2TIMGroupMemberFullInfo member : result.getMemberInfoList()) {
                            // The logged-in user is left out, so nobody can @ themselves.
                            if (!TextUtils.equals(member.getUserID(), self)) {
                                dataSource.add(new ContactItemBean().convertTIMGroupMemberFullInfo(member));
                            }
                        }
                        // A nextSeq of 0 ends the chain, and any other value requests the next
                        // page, so a group spread over three pages makes three calls.
                        if (result.getNextSeq() != 0) {
                            loadGroupMembers(groupId, result.getNextSeq());
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // A failed page is only logged; members already added stay, and later
                        // pages are not requested.
                        TUIChatLog.e(TAG, "loadGroupMemberList failed, code: " + code + "|desc: " + desc);
                    }
                });
    }

    public List<ContactItemBean> getDataSource() {
        return dataSource;
    }
}
