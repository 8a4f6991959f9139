/*
 * Loads pages of group members through the IM SDK group manager, removes members from a group, and
 * builds a member search query. In loadGroupMembers each page is converted to GroupMemberInfo,
 * sorted by join time with the owner moved to the front, appended to the GroupInfo's member
 * details, and handed to the view together with the SDK's next sequence value. The caller passes
 * that value back in to continue the listing. kickMembers reports to the view just the member IDs
 * the SDK marks with result 1. searchMembers asks for matches on one keyword across name card,
 * user ID, remark and nickname within one group.
 */
package com.melrera.miaoliao.presenter.common;

import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.utils.TimeUtil;
import com.melrera.miaoliao.txmodule.GroupInfo;
import com.melrera.miaoliao.txmodule.GroupMemberInfo;
import com.melrera.miaoliao.txmodule.TUIGroupUtils;
import com.melrera.miaoliao.view.common.DelGroupMemberView;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberSearchParam;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class DelGroupMemberPresenter extends BasePresenter<DelGroupMemberView> {
    public DelGroupMemberPresenter(DelGroupMemberView view) {
        super(view);
    }

    /**
     * nextSeq is the paging cursor from the previous call's result, and GroupInfo is used both as
     * input and as the accumulator for loaded members.
     */
    public void loadGroupMembers(GroupInfo groupInfo, long nextSeq) {
        V2TIMManager.getGroupManager().getGroupMemberList(groupInfo.getId(), 0, nextSeq,
                new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult timGroupMemberResult) {
                        // The view may already be detached when the SDK answers, so the result is
                        // dropped rather than touching a null view.
                        if (baseView == null) {
                            return;
                        }

                        if (groupInfo != null) {
                            List<GroupMemberInfo> info = new ArrayList<>();
                            for (int i = 0; i < timGroupMemberResult.getMemberInfoList().size(); i++) {
                                info.add(new GroupMemberInfo().convertTIMGroupMemberInfo(timGroupMemberResult.getMemberInfoList().get(i)));
                            }
                            // Sorting happens per page before appending, so the order only holds
                            // inside each page's block; an earlier page is not re-sorted when a
                            // later one arrives.
                            Collections.sort(info, new Comparator<GroupMemberInfo>() {
                                //从小到大
                                @Override
                                public int compare(GroupMemberInfo data, GroupMemberInfo data2) {
                                    // Join times are in seconds and are multiplied by 1000L as a
                                    // long so large values don't overflow int; for join times 5
                                    // and 12 the values compared are built from 5000 and 12000 ms,
                                    // putting the first member ahead.
                                    return TimeUtil.fromMillis(data.getJoinTime() * 1000L).compareTo(TimeUtil.fromMillis(data2.getJoinTime() * 1000L));
                                }
                            });

                            // The first owner found is removed and reinserted at index 0, and the
                            // others keep join order; for sorted [A, B(owner), C] the list becomes
                            // [B, A, C]. The break stops the loop before it walks the shifted
                            // indices.
                            for (int i = 0; i < info.size(); i++) {
                                if (TUIGroupUtils.isOwner(info.get(i).getMemberType())) {
                                    info.add(0, info.remove(i));
                                    break;
                                }
                            }

                            groupInfo.getMemberDetails().addAll(info);
                            // The cursor is stored on GroupInfo and also passed to the view, so
                            // either can supply it for the next page.
                            groupInfo.setNextSeq(timGroupMemberResult.getNextSeq());
                            baseView.onGroupMemberListSuccess(groupInfo, timGroupMemberResult.getNextSeq());
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (baseView == null) {
                            return;
                        }
                        baseView.onGroupMemberListFail(desc);
                    }
                });
    }

    public void kickMembers(String groupId, List<String> memberList) {
        // An empty string is passed as the kick reason, and the whole batch of IDs goes out in one
        // call.
        V2TIMManager.getGroupManager().kickGroupMember(groupId, memberList, "", new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberOperationResult> v2TIMGroupMemberOperationResults) {
                // Only members whose per-member result is 1 are collected, so the view can remove
                // exactly those while any member the SDK did not remove stays listed.
                List<String> delMemberList = new ArrayList<>();
                for (int i = 0; i < v2TIMGroupMemberOperationResults.size(); i++) {
                    V2TIMGroupMemberOperationResult result = v2TIMGroupMemberOperationResults.get(i);
                    // 1 = operation succeeded
                    if (result.getResult() == 1) {
                        delMemberList.add(result.getMemberID());
                    }
                }
                baseView.onDelMemberSuccess(delMemberList);
            }

            @Override
            public void onError(int code, String desc) {
                // SDK errors whose description contains "no permission" are replaced by a
                // localized no-permission message; any other description reaches the view
                // unchanged.
                if (desc.contains("no permission")) {
                    baseView.onDelMemberFail("没有权限操作！");
                } else {
                    baseView.onDelMemberFail(desc);
                }
            }
        });
    }


    public void searchMembers(String groupId, String searchTxt) {
        V2TIMGroupMemberSearchParam param = new V2TIMGroupMemberSearchParam();

        // The search is limited to the single group given, and below to the single keyword
        // searchTxt.
        List<String> groupIdList = new ArrayList<>();
        // 群ID
        groupIdList.add(groupId);
        param.setGroupIDList(groupIdList);
        // 匹配群成员名片
        param.setSearchMemberNameCard(true);
        // 匹配群成员 userID
        param.setSearchMemberUserID(true);
        // 匹配群成员备注
        param.setSearchMemberRemark(true);
        // 匹配群成员昵称
        param.setSearchMemberNickName(true);

        List<String> keywordList = new ArrayList<>();
        // 搜索关键字
        keywordList.add(searchTxt);
        param.setKeywordList(keywordList);

        V2TIMManager.getGroupManager().searchGroupMembers(param, new V2TIMValueCallback<HashMap<String, List<V2TIMGroupMemberFullInfo>>>() {

            @Override
            public void onSuccess(HashMap<String, List<V2TIMGroupMemberFullInfo>> searchResultList) {
                // A null result map is skipped; each key's member list is visited, and null lists
                // are skipped.
                if (searchResultList != null) {
                    for (Object objKey : searchResultList.keySet()) {
                        String key = (String) objKey;
                        List<V2TIMGroupMemberFullInfo> memberList = searchResultList.get(key);
                        if (memberList != null) {
                            for (int i = 0; i < memberList.size(); i++) {
                                V2TIMGroupMemberFullInfo member = memberList.get(i);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }
}
