/*
 * Loads a group's administrators, its members, its basic info and members' friend remarks, and
 * changes member roles, all through the Tencent IM SDK's V2TIMManager, reporting each result to
 * the attached view. The two list loaders share one paging flow: fetch a page from the GroupInfo's
 * stored next sequence, convert and append it to that GroupInfo's member details, save the new
 * sequence, then request full info for every accumulated account to copy name cards before
 * notifying the view. The caller's GroupInfo is the shared state, mutated across pages, and
 * fillMemberRemarks only has members to update after a loader has filled it. Every view call first
 * checks that baseView is not null.
 */
package com.melrera.miaoliao.presenter.common;

import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.utils.TimeUtil;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.txmodule.GroupInfo;
import com.melrera.miaoliao.txmodule.GroupMemberInfo;
import com.melrera.miaoliao.txmodule.TUIGroupUtils;
import com.melrera.miaoliao.utils.BackgroundTasks;
import com.melrera.miaoliao.view.common.GroupAdministratorListView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GroupAdministratorListPresenter extends BasePresenter<GroupAdministratorListView> {

    public GroupAdministratorListPresenter(GroupAdministratorListView view) {
        super(view);
    }

    /**
     * Each call fetches the next page from info.getNextSeq() and appends to info's existing member
     * details, so repeated calls with the same GroupInfo build up a multi-page list.
     */
    public void loadAdministrators(final GroupInfo info) {
        // filter 2: administrators only
        V2TIMManager.getGroupManager().getGroupMemberList(info.getId(), 2,
                info.getNextSeq(), new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onError(int code, String desc) {
                        if (baseView == null) return;
                        baseView.onGroupMemberListFail(desc);
                    }

                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult timGroupMemberInfo) {
                        if (baseView == null) return;
                        if (info == null) {
                            return;
                        }
                        List<GroupMemberInfo> memberList = new ArrayList<>();
                        for (int i = 0; i < timGroupMemberInfo.getMemberInfoList().size(); i++) {
                            GroupMemberInfo memberInfo = new GroupMemberInfo().convertTIMGroupMemberInfo(timGroupMemberInfo.getMemberInfoList().get(i));
                            memberList.add(memberInfo);
                        }
                        Collections.sort(memberList, new Comparator<GroupMemberInfo>() {
                            @Override
                            public int compare(GroupMemberInfo a1, GroupMemberInfo a2) {
                                // Join times are multiplied by 1000L to get milliseconds in long
                                // arithmetic, and the order is ascending, so joinTime 100 (100000
                                // ms) sorts before joinTime 200 (200000 ms).
                                return TimeUtil.fromMillis(a1.getJoinTime() * 1000L).compareTo(TimeUtil.fromMillis(a2.getJoinTime() * 1000L));
                            }
                        });

                        // Only the first owner found is moved, and only within this page. For
                        // example, sorted [A admin t=1, B owner t=5, C admin t=9] becomes [B, A,
                        // C], and that block is then appended after any earlier pages.
                        for (int i = 0; i < memberList.size(); i++) {
                            if (TUIGroupUtils.isOwner(memberList.get(i).getMemberType())) {
                                GroupMemberInfo delete = memberList.remove(i);
                                memberList.add(0, delete);
                                break;
                            }
                        }

                        info.getMemberDetails().addAll(memberList);
                        // Storing the returned sequence here is what lets the next call continue
                        // from where this page ended.
                        info.setNextSeq(timGroupMemberInfo.getNextSeq());

                        // The account list covers all accumulated members, including earlier
                        // pages, so each call asks again for name cards of every member loaded so
                        // far.
                        List<String> userList = new ArrayList<>();
                        for (int i = 0; i < info.getMemberDetails().size(); i++) {
                            userList.add(info.getMemberDetails().get(i).getAccount());
                        }
                        V2TIMManager.getGroupManager().getGroupMembersInfo(info.getId(),
                                userList, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                                    @Override
                                    public void onError(int code, String desc) {
                                        if (baseView == null) return;
                                        // This failure passes the numeric code as text rather than
                                        // the SDK's description.
                                        baseView.onGroupMemberListFail("" + code);
                                    }

                                    @Override
                                    public void onSuccess(List<V2TIMGroupMemberFullInfo> groupMemberList) {
                                        // Matching is by user ID with a full scan of the member
                                        // details for each returned entry, so every matching
                                        // entry, duplicates included, receives the name card.
                                        for (int i = 0; i < groupMemberList.size(); i++) {
                                            V2TIMGroupMemberFullInfo memberInfo = groupMemberList.get(i);

                                            for (int j = 0; j < info.getMemberDetails().size(); j++) {
                                                if (memberInfo.getUserID().equals(info.getMemberDetails().get(j).getAccount())) {
                                                    info.getMemberDetails().get(j).setNameCard(memberInfo.getNameCard());
                                                }
                                            }
                                        }

                                        if (baseView != null) {
                                            // The sequence handed to the view is the one from the
                                            // list response, the same value already stored in info
                                            // at the earlier step.
                                            baseView.onGroupMemberListSuccess(info, timGroupMemberInfo.getNextSeq());
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Follows the same paging flow as loadAdministrators but with filter 0, and it sorts only
     * after name cards are filled, over the whole accumulated list rather than one page.
     */
    public void loadMembers(final GroupInfo info, final long seq) {
        // filter 0: all members
        V2TIMManager.getGroupManager().getGroupMemberList(info.getId(), 0,
                info.getNextSeq(), new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onError(int code, String desc) {
                        if (baseView == null) return;
                        baseView.onGroupMemberListFail(desc);
                    }

                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult timGroupMemberInfo) {
                        if (baseView == null) return;
                        if (info == null) {
                            return;
                        }
                        List<GroupMemberInfo> memberList = new ArrayList<>();
                        for (int i = 0; i < timGroupMemberInfo.getMemberInfoList().size(); i++) {
                            GroupMemberInfo memberInfo = new GroupMemberInfo().convertTIMGroupMemberInfo(timGroupMemberInfo.getMemberInfoList().get(i));
                            memberList.add(memberInfo);
                        }
                        // The owner is moved to the front of this page before appending. Because
                        // the later sort is stable, this position survives only among members with
                        // the same join time.
                        for (int i = 0; i < memberList.size(); i++) {
                            if (TUIGroupUtils.isOwner(memberList.get(i).getMemberType())) {
                                GroupMemberInfo delete = memberList.remove(i);
                                memberList.add(0, delete);
                                break;
                            }
                        }
                        info.getMemberDetails().addAll(memberList);
                        info.setNextSeq(timGroupMemberInfo.getNextSeq());

                        List<String> userList = new ArrayList<>();
                        for (int i = 0; i < info.getMemberDetails().size(); i++) {
                            userList.add(info.getMemberDetails().get(i).getAccount());
                        }

                        // A failure of this request is passed to the view as a member list failure.
                        V2TIMManager.getGroupManager().getGroupMembersInfo(info.getId(), userList, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                            @Override
                            public void onError(int code, String desc) {
                                if (baseView == null) return;
                                baseView.onGroupMemberListFail(desc);
                            }

                            @Override
                            public void onSuccess(List<V2TIMGroupMemberFullInfo> groupMemberList) {
                                for (int i = 0; i < groupMemberList.size(); i++) {
                                    V2TIMGroupMemberFullInfo memberInfo = groupMemberList.get(i);

                                    for (int j = 0; j < info.getMemberDetails().size(); j++) {
                                        if (memberInfo.getUserID().equals(info.getMemberDetails().get(j).getAccount())) {
                                            info.getMemberDetails().get(j).setNameCard(memberInfo.getNameCard());
                                        }
                                    }
                                }

                                // Sorting info's whole member list by join time reorders earlier
                                // pages together with the new one. Collections.sort is stable, so
                                // members with equal join times keep their previous relative
                                // order.
                                Collections.sort(info.getMemberDetails(), new Comparator<GroupMemberInfo>() {
                                    @Override
                                    public int compare(GroupMemberInfo a1, GroupMemberInfo a2) {
                                        return TimeUtil.fromMillis(a1.getJoinTime() * 1000L).compareTo(TimeUtil.fromMillis(a2.getJoinTime() * 1000L));
                                    }
                                });

                                if (baseView != null) {
                                    baseView.onGroupMemberListSuccess(info, timGroupMemberInfo.getNextSeq());
                                }
                            }
                        });
                    }
                });
    }


    /**
     * 加载群基本信息
     *
     * @param groupId
     */
    public void loadGroupInfo(String groupId) {
        // The SDK takes a list of group IDs, so the single ID is wrapped in a one-element list.
        List<String> groupIds = new ArrayList<>();

        groupIds.add(groupId);
        V2TIMManager.getGroupManager().getGroupsInfo(groupIds, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onError(int code, String desc) {
                if (baseView == null) return;
                baseView.onGroupsInfoFail(desc);
            }

            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                // Only the first result is used, and an empty result list ends here without any
                // call to the view, neither success nor failure.
                if (v2TIMGroupInfoResults.size() > 0) {
                    V2TIMGroupInfoResult groupInfoResult = v2TIMGroupInfoResults.get(0);
                    // The SDK result is converted into a new GroupInfo, separate from any
                    // GroupInfo used by the member loaders.
                    GroupInfo info = new GroupInfo();
                    info.convertTIMGroupDetailInfo(groupInfoResult);
                    if (baseView != null) {
                        baseView.onGroupsInfoSuccess(info);
                    }
                }
            }
        });
    }


    public void fillMemberRemarks(final GroupInfo groupInfo) {
        // The friend list request is started from the BackgroundTasks executor instead of the calling
        // thread.
        BackgroundTasks.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
                    @Override
                    public void onError(int code, String desc) {
                        if (baseView == null) return;
                        baseView.onGroupMemberListFail(desc);
                    }

                    @Override
                    public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                        // Friends are first converted to ContactItemBean so their IDs and remarks
                        // can be read uniformly when matching against group members.
                        List<ContactItemBean> list = new ArrayList<>();

                        // A null or empty friend list returns without notifying the view.
                        if (v2TIMFriendInfos == null || v2TIMFriendInfos.isEmpty()) {
                            return;
                        }

                        for (V2TIMFriendInfo friendInfo : v2TIMFriendInfos) {
                            // Null entries in the friend list are skipped rather than converted.
                            if (friendInfo == null) continue;
                            ContactItemBean bean = new ContactItemBean();
                            bean.setFriend(true);
                            bean.convertTIMFriend(friendInfo);
                            list.add(bean);
                        }
                        // If every entry was null, nothing remains to match and no callback is
                        // made.
                        if (list.isEmpty()) {
                            return;
                        }

                        // With no member details there is nothing to annotate, so the method
                        // returns without notifying the view.
                        if (groupInfo.getMemberDetails() == null) return;

                        // For each friend only the first member with the same account gets the
                        // remark, because of the break. If an account appears twice in the member
                        // details, only its earlier entry is updated.
                        for (ContactItemBean friend : list) {
                            for (GroupMemberInfo memberInfo : groupInfo.getMemberDetails()) {
                                if (friend.getId().equals(memberInfo.getAccount())) {
                                    memberInfo.setRemark(friend.getRemark());
                                    break;
                                }
                            }
                        }
                        // The view receives one success call after all remarks are copied, and it
                        // is not called when any early return above was taken.
                        if (baseView != null) {
                            baseView.onGroupMemberCompositeSuccess();
                        }
                    }
                });
            }
        });
    }

    /**
     * roleType 0 maps to the administrator role and any other value maps to ordinary member. One
     * request is sent per account, so the view receives one success or failure callback per
     * account: n accounts give n callbacks, and an empty list gives none.
     */
    public void setMembersRole(final String groupId, final List<String> accounts, final int roleType) {
        BackgroundTasks.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Requests are issued one after another on the background task without waiting for
                // earlier ones to finish, so their callbacks can arrive in any order.
                for (String userId : accounts) {
                    // role 300: administrator, 200: ordinary member
                    V2TIMManager.getGroupManager().setGroupMemberRole(groupId, userId, roleType == 0 ? V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN : V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER,
                            new V2TIMCallback() {
                                @Override
                                public void onError(int code, String desc) {
                                    if (baseView == null) return;
                                    // Error code 10004 is reported with a fixed message saying the
                                    // member has left the group. Every other error passes the
                                    // SDK's description through.
                                    if (code == 10004) {
                                        baseView.onGroupMemberRoleFail("该成员已退出群！");
                                    } else {
                                        baseView.onGroupMemberRoleFail(desc);
                                    }
                                }

                                @Override
                                public void onSuccess() {
                                    if (baseView == null) return;
                                    // Success is reported per account, not once for the whole
                                    // batch.
                                    baseView.onGroupMemberRoleSuccess();
                                }
                            });
                }
            }
        });
    }
}
