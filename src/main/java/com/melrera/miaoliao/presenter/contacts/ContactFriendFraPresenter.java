/*
 * Supplies a contacts screen with friends and joined groups, each narrowed by a search key,
 * through ContactFriendFraView callbacks. The SDK returns full lists, which filterContacts then
 * narrows locally. loadFriends and loadGroupChats store their latest key in a field and drop
 * success replies for older keys. loadGroupChatDetails also asks, for each group, for the
 * signed-in user's member record, decodes its first custom field with byteToString, and reports
 * once all those lookups have finished. Errors go to the fail callbacks, and a generic network
 * message replaces the SDK text when NetWorkUtils reports no network.
 */
package com.melrera.miaoliao.presenter.contacts;

import android.text.TextUtils;
import android.util.Log;

import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.utils.BackgroundTasks;
import com.melrera.miaoliao.view.contacts.ContactFriendFraView;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ContactFriendFraPresenter extends BasePresenter<ContactFriendFraView> {
    // The key of the latest search of each kind; a reply to an earlier key is dropped.
    private String friendKey;
    private String groupKey;

    public ContactFriendFraPresenter(ContactFriendFraView baseView) {
        super(baseView);
    }

    /**
     * Returns a new list; a null or empty filterText copies all items. A group matches when its
     * remark contains the text or its non-empty user name does; a friend matches when a non-empty
     * nickname or a non-empty remark does. Example: filter "dev" keeps a group with remark "ops"
     * and user name "devteam". Matching is case-sensitive.
     */
    private List<ContactItemBean> filterContacts(boolean isGroup, List<ContactItemBean> contactList,String filterText) {
        List<ContactItemBean> contactItemBeans = new ArrayList<>();
        if(contactList == null)
            return contactItemBeans;
        if(!TextUtils.isEmpty(filterText)) {
            for (ContactItemBean item : contactList) {
                if(isGroup) {
                    if (item.getRemark().contains(filterText) || (!TextUtils.isEmpty(item.getUserName()) && item.getUserName().contains(filterText))) {
                        contactItemBeans.add(item);
                    }
                } else {
                    if (!TextUtils.isEmpty(item.getNickName()) && item.getNickName().contains(filterText) ||
                            !TextUtils.isEmpty(item.getRemark()) && item.getRemark().contains(filterText)) {
                        contactItemBeans.add(item);
                    }
                }
            }
        } else {
            contactItemBeans.addAll(contactList);
        }
        return contactItemBeans;
    }

    public void loadGroupChats(String key) {
        // The key is stored before the request, so a later call overwrites it and the success
        // callback can compare against it. Example: calling with "a" and then "ab" drops the reply
        // for "a", because groupKey is then "ab". Only success replies are checked; errors are
        // reported for any key.
        groupKey = key;
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> groupInfoList) {
                if (baseView == null || !TextUtils.equals(key, groupKey))
                    return;
                if (groupInfoList == null) {
                    baseView.onGroupChatSuccess(new ArrayList<>());
                } else {
                    List<ContactItemBean> contactItemBeans = new ArrayList<>();
                    for (V2TIMGroupInfo info : groupInfoList) {
                        // Groups are converted here with an empty custom value, whereas
                        // loadGroupChatDetails passes the decoded custom field.
                        ContactItemBean contactItemBean = new ContactItemBean().convertTIMGroupBaseInfo(info,"");
                        contactItemBeans.add(contactItemBean);
                    }
                    if (baseView != null) {
                        contactItemBeans = filterContacts(true,contactItemBeans,key);
                        baseView.onGroupChatSuccess(contactItemBeans);
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (baseView == null) {
                    return;
                }
                if (!NetWorkUtils.isNetworkAvailable()) {
                    baseView.onGroupChatFail(App.getAppContext().getResources().getString(R.string.network_framework_network_error));
                    return;
                }
                baseView.onGroupChatFail(desc);
            }
        });
    }

    /**
     * Decodes the bytes as UTF-8 up to, but not including, the first zero byte, or the whole array
     * if there is none. Example: {0x41, 0x42, 0x00, 0x43} gives length 2 and returns "AB". An
     * empty array gives "", as does the exception path; data must be non-null because its length
     * is read first.
     */
    private String byteToString(byte[] data) {
        int len = data.length;
        for (int i = 0; i < data.length; i++) {
            if (data[i] == 0) {
                len = i;
                break;
            }
        }
        byte[] byteStr = new byte[len];
        Arrays.fill(byteStr, (byte) 0);
        System.arraycopy(data, 0, byteStr, 0, len);

        try {
            return new String(byteStr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    public void loadFriends(String key) {
        // This uses the same stale-reply guard as groupKey. TextUtils.equals is used for the
        // comparison, so a null key matches a null field.
        friendKey = key;
        BackgroundTasks.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                        if(baseView == null || !TextUtils.equals(key, friendKey))
                            return;
                        // A null list is reported as an empty success rather than as a failure.
                        if(v2TIMFriendInfos == null){
                            baseView.onFriendListSuccess(new ArrayList<ContactItemBean>());
                            return;
                        }

                        List<ContactItemBean> contactList = new ArrayList<>();
                        for(V2TIMFriendInfo item : v2TIMFriendInfos) {
                            if(item == null)
                                continue;
                            ContactItemBean contactItem = new ContactItemBean();
                            contactItem.setFriend(true);
                            contactItem.convertTIMFriend(item);
                            contactList.add(contactItem);
                        }

                        if(contactList.isEmpty()) {
                            baseView.onFriendListSuccess(contactList);
                        } else {
                            List<ContactItemBean> contactItemBeans = filterContacts(false,contactList,key);
                            baseView.onFriendListSuccess(contactItemBeans);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (baseView == null) {
                            return;
                        }
                        if (!NetWorkUtils.isNetworkAvailable()) {
                            baseView.onFriendListFail(App.getAppContext().getResources().getString(R.string.network_framework_network_error));
                            return;
                        }
                        baseView.onFriendListFail(desc);
                    }
                });
            }
        });
    }

    /**
     * Unlike loadGroupChats, this method does not record the key, so every reply is delivered even
     * after a newer search has started.
     */
    public void loadGroupChatDetails(String key) {

        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> groupInfoList) {
                if (baseView == null)
                    return;
                // An empty group list is reported at once, because no per-group lookup would run
                // to trigger the report.
                if (groupInfoList == null || groupInfoList.isEmpty()) {
                    baseView.onGroupChatSuccess(new ArrayList<>());
                } else {
                    List<ContactItemBean> contactItemBeans = new ArrayList<>();
                    // Counts the outstanding per-group lookups. Both callbacks decrement it, so
                    // the single report comes from whichever lookup returns last. Example: with
                    // three groups where one lookup fails, the report holds two items.
                    final AtomicInteger remaining = new AtomicInteger(groupInfoList.size());
                    for (int i = 0; i < groupInfoList.size(); i++) {
                        V2TIMGroupInfo info = groupInfoList.get(i);
                        ContactItemBean contactItemBean=new ContactItemBean();
                        List<String> memberList=new ArrayList<>();
                        // Only the signed-in user's member record is requested, so that user's
                        // custom info in this group can be read.
                        memberList.add(V2TIMManager.getInstance().getLoginUser());
                        V2TIMManager.getGroupManager().getGroupMembersInfo(info.getGroupID(), memberList, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                            @Override
                            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfoList) {
                                //取出当前用户在群内的第一项自定义信息
                                if (v2TIMGroupMemberFullInfoList!=null&&v2TIMGroupMemberFullInfoList.size()>0){
                                    Map<String, byte[]> customInfo = v2TIMGroupMemberFullInfoList.get(0).getCustomInfo();
                                    String value = "";
                                    if (customInfo != null && !customInfo.isEmpty()) {
                                        // Only the first entry yielded by the map's iterator is
                                        // decoded and its key is ignored; a null or empty map
                                        // leaves value empty.
                                        Map.Entry<String, byte[]> next = customInfo.entrySet().iterator().next();
                                        value = byteToString(next.getValue());
                                    }
                                    v2TIMGroupMemberFullInfoList.get(0).getNameCard();
                                    // Items are added in the order the lookups complete, not in
                                    // the order of groupInfoList, so the reported order can differ
                                    // from the joined-group order. A successful lookup that
                                    // returns no member record adds nothing for that group.
                                    contactItemBeans.add(contactItemBean.convertTIMGroupBaseInfo(info,value));
                                }
                                // Reports once, after the lookup of every group has completed.
                                if (remaining.decrementAndGet() == 0 && baseView != null) {
                                    List<ContactItemBean> filteredBeans = filterContacts(true,contactItemBeans,key);
                                    baseView.onGroupChatSuccess(filteredBeans);
                                }
                            }

                            @Override
                            public void onError(int code, String desc) {
                                // A failed lookup is only logged, so that group is left out. The
                                // list is still reported once every lookup has completed.
                                Log.d("TAG", "onError: "+code+";  s: "+desc);
                                if (remaining.decrementAndGet() == 0 && baseView != null) {
                                    List<ContactItemBean> filteredBeans = filterContacts(true,contactItemBeans,key);
                                    baseView.onGroupChatSuccess(filteredBeans);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (baseView == null) {
                    return;
                }
                // Only a failure of the joined-group query itself reaches onGroupChatFail; failed
                // member lookups never do.
                if (!NetWorkUtils.isNetworkAvailable()) {
                    baseView.onGroupChatFail(App.getAppContext().getResources().getString(R.string.network_framework_network_error));
                    return;
                }
                baseView.onGroupChatFail(desc);
            }
        });
    }
}
