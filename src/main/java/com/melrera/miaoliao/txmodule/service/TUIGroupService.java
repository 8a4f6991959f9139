/*
 * Registers one V2TIMGroupListener with V2TIMManager during init and turns each group callback
 * into a TUICore event under the "eventGroup" key. Each payload is a HashMap keyed by strings such
 * as "groupId" and "groupMemberIdList". Most handlers send a specific sub-event first and then a
 * bare "groupChange" with null params. The membership-leave and administrator-role handlers send
 * no "groupChange". init stores this object and the Context in static fields, so getInstance and
 * getAppContext return null until init has run.
 */
package com.melrera.miaoliao.txmodule.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.melrera.miaoliao.txmodule.ITUIGroupService;
import com.melrera.miaoliao.txmodule.mcore.ServiceInitializer;
import com.melrera.miaoliao.txmodule.mcore.TUICore;
import com.melrera.miaoliao.txmodule.mcore.TUILogin;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群组服务注册
 */
public class TUIGroupService extends ServiceInitializer implements ITUIGroupService {

    public static  final String TAG = TUIGroupService.class.getSimpleName();

    private static Context appContext;

    /**
     * Set only by init. It is overwritten if init runs again on another object.
     */
    private static TUIGroupService instance;
    public static Context getAppContext() {
        return appContext;
    }
    public static TUIGroupService getInstance() {
        return instance;
    }

    @Override
    public Object onCall(String method, Map<String, Object> param) {
        return null;
    }

    /**
     * Order matters: the static fields are set before the listener is added, so callbacks that
     * arrive later can reach getInstance and getAppContext.
     */
    @Override
    public void init(Context context) {
        instance = this;
        appContext = context;
        initService();
        initEvent();
        initIMListener();
    }

    private void initService() {
    }

    private void initEvent() {

    }

    /**
     * Each call adds one more listener object. If init runs twice, every group callback would then
     * send its events twice.
     */
    private void initIMListener() {
        V2TIMManager.getInstance().addGroupListener(new V2TIMGroupListener() {
            //申请加群请求已经被处理
            @Override
            public void onApplicationProcessed(String groupID, V2TIMGroupMemberInfo opUser, boolean isAgreeJoin, String opReason) {
                super.onApplicationProcessed(groupID, opUser, isAgreeJoin, opReason);
            }

            //已被赋予管理员
            @Override
            public void onGrantAdministrator(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                super.onGrantAdministrator(groupID, opUser, memberList);
                // groupMemberRoleYes is true here and false in onRevokeAdministrator, so
                // subscribers tell grant from revoke by that flag under the shared
                // "groupMemberRole" sub-event.
                HashMap<String, Object> hashMap = new HashMap<>();
                List<String> userIdList = new ArrayList<>();
                hashMap.put("groupId", groupID);
                hashMap.put("groupMemberRoleYes", true);
                for (V2TIMGroupMemberInfo v2TIMGroupMemberInfo : memberList) {
                    userIdList.add(v2TIMGroupMemberInfo.getUserID());
                }
                hashMap.put("groupMemberIdList", userIdList);
                TUICore.notifyEvent("eventGroup", "groupMemberRole", hashMap);
            }

            //群组属性变化
            @Override
            public void onGroupAttributeChanged(String groupID, Map<String, String> groupAttributeMap) {
                super.onGroupAttributeChanged(groupID, groupAttributeMap);
            }

            //本群创建成功
            @Override
            public void onGroupCreated(String groupID) {
                super.onGroupCreated(groupID);
                TUICore.notifyEvent("eventGroup", "groupChange", null);
            }

            //群被解散
            @Override
            public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
                // The dismiss payload carries the operator's user ID as "groupOwner". opUser is
                // read without a null check.
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("groupId", groupID);
                hashMap.put("groupOwner", opUser.getUserID());
                TUICore.notifyEvent("eventGroup", "eventMemberGroupDismiss", hashMap);
                TUICore.notifyEvent("eventGroup", "groupChange", null);
            }

            //群资料变化
            @Override
            public void onGroupInfoChanged(String groupID, List<V2TIMGroupChangeInfo> changeInfos) {
                // Each change entry adds one key by its numeric type, and a later entry of the
                // same type overwrites an earlier one. Types 2 and 8 both write
                // "groupIntroduction", and type 8 also puts the group ID under "groupName".
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("groupId", groupID);
                for (V2TIMGroupChangeInfo v2TIMGroupChangeInfo : changeInfos) {
                    if (v2TIMGroupChangeInfo.getType() == 1) {
                        hashMap.put("groupName", v2TIMGroupChangeInfo.getValue());
                    } else if (v2TIMGroupChangeInfo.getType() == 4) {
                        hashMap.put("groupFaceUrl", v2TIMGroupChangeInfo.getValue());
                    } else if (v2TIMGroupChangeInfo.getType() == 5) {
                        hashMap.put("groupOwner", v2TIMGroupChangeInfo.getValue());
                    } else if (v2TIMGroupChangeInfo.getType() == 3) {
                        hashMap.put("groupNotification", v2TIMGroupChangeInfo.getValue());
                    }else if (v2TIMGroupChangeInfo.getType() == 2) {
                        hashMap.put("groupIntroduction", v2TIMGroupChangeInfo.getValue());
                    }else if (v2TIMGroupChangeInfo.getType() == 8) {
                        hashMap.put("groupIntroduction", v2TIMGroupChangeInfo.getValue());
                        hashMap.put("groupName",groupID);
                    } else {
                        return;
                    }
                }
                TUICore.notifyEvent("eventGroup", "eventSubKeyGroupInfoChanged", hashMap);
                TUICore.notifyEvent("eventGroup", "groupChange", null);
            }

            //本群被回收
            @Override
            public void onGroupRecycled(String groupID, V2TIMGroupMemberInfo opUser) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("groupId", groupID);
                TUICore.notifyEvent("eventGroup", "eventMemberGroupRecycle", hashMap);
                TUICore.notifyEvent("eventGroup", "groupChange", null);

            }

            //有新成员加入群组
            @Override
            public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
                // The ID and name lists stay index-aligned: each member adds one entry to both.
                // The name is the user ID when the nickname is null or empty. For example, members
                // (u1, "") and (u2, "Ann") give IDs [u1, u2] and names [u1, Ann].
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("groupId", groupID);
                List<String> userIdList = new ArrayList<>();
                List<String> userNameList = new ArrayList<>();
                for (V2TIMGroupMemberInfo v2TIMGroupMemberInfo : memberList) {
                    if (TextUtils.isEmpty(v2TIMGroupMemberInfo.getNickName())) {
                        userIdList.add(v2TIMGroupMemberInfo.getUserID());
                        userNameList.add(v2TIMGroupMemberInfo.getUserID());
                    } else {
                        userIdList.add(v2TIMGroupMemberInfo.getUserID());
                        userNameList.add(v2TIMGroupMemberInfo.getNickName());
                    }

                }
                hashMap.put("groupMemberIdList", userIdList);
                hashMap.put("groupMemberNameList", userNameList);

                TUICore.notifyEvent("eventGroup", "eventSubKeyJoinGroup", hashMap);
                TUICore.notifyEvent("eventGroup", "groupChange", null);

            }

            //成员资料发生变化
            @Override
            public void onMemberInfoChanged(String groupID, List<V2TIMGroupMemberChangeInfo> v2TIMGroupMemberChangeInfoList) {
                super.onMemberInfoChanged(groupID, v2TIMGroupMemberChangeInfoList);

                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("groupId", groupID);
                List<String> stringList = new ArrayList<>();
                // The mute list and ID list are index-aligned per change entry. Each mute time is
                // cast to int before boxing, so subscribers receive Integers.
                List<Integer> integerList = new ArrayList<>();
                for (V2TIMGroupMemberChangeInfo v2TIMGroupMemberChangeInfo : v2TIMGroupMemberChangeInfoList) {
                    integerList.add((int)v2TIMGroupMemberChangeInfo.getMuteTime());
                    stringList.add(v2TIMGroupMemberChangeInfo.getUserID());
                }
                hashMap.put("groupMemberMuteList", integerList);
                hashMap.put("groupMemberIdList", stringList);
                TUICore.notifyEvent("eventGroup", "eventMemberMuteGroup", hashMap);
                TUICore.notifyEvent("eventGroup", "groupChange", null);
            }

            //有新成员被邀请加入群组
            @Override
            public void onMemberInvited(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("groupId", groupID);
                List<String> stringList = new ArrayList<>();
                for (V2TIMGroupMemberInfo v2TIMGroupMemberInfo : memberList) {
                    stringList.add(v2TIMGroupMemberInfo.getUserID());
                }
                hashMap.put("groupMemberIdList", stringList);
                TUICore.notifyEvent("eventGroup", "eventSubKeyInvitedGroup", hashMap);
                TUICore.notifyEvent("eventGroup", "groupChange", null);

                stringList.contains(TUILogin.getLoginUser());
            }

            //有成员被踢出群组
            @Override
            public void onMemberKicked(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("groupId", groupID);
                List<String> stringList = new ArrayList<>();
                for (V2TIMGroupMemberInfo v2TIMGroupMemberInfo : memberList) {
                    stringList.add(v2TIMGroupMemberInfo.getUserID());
                }
                hashMap.put("groupMemberIdList", stringList);
                TUICore.notifyEvent("eventGroup", "eventMemberKickedGroup", hashMap);
                TUICore.notifyEvent("eventGroup", "groupChange", null);

                stringList.contains(TUILogin.getLoginUser());
            }

            //有成员主动离开群组
            @Override
            public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
                super.onMemberLeave(groupID, member);
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("groupId", groupID);
                // The payload uses a one-element list so that it has the same "groupMemberIdList"
                // shape as the kick and invite events.
                List<String> stringList = new ArrayList<>();
                stringList.add(member.getUserID());
                hashMap.put("groupMemberIdList", stringList);
                TUICore.notifyEvent("eventGroup", "eventSubKeyLeaveGroup", hashMap);
            }

            //退出群聊
            @Override
            public void onQuitFromGroup(String groupID) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("groupId", groupID);
                TUICore.notifyEvent("eventGroup", "eventExitGroup", hashMap);
                TUICore.notifyEvent("eventGroup", "groupChange", null);
            }

            //收到加群请求
            @Override
            public void onReceiveJoinApplication(String groupID, V2TIMGroupMemberInfo member, String opReason) {
                // Only the group ID is sent. The applicant and the reason are not forwarded.
                super.onReceiveJoinApplication(groupID, member, opReason);
                // "joinApplication" reloads the group application badge of the contacts tab.
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("groupId", groupID);
                TUICore.notifyEvent("eventGroup", "joinApplication", hashMap);
                TUICore.notifyEvent("eventGroup", "groupChange", null);

            }

            //收到群自定义数据
            @Override
            public void onReceiveRESTCustomData(String groupID, byte[] customData) {
                super.onReceiveRESTCustomData(groupID, customData);
                // The custom bytes are only decoded for the log and are not forwarded as an event.
                Log.d("onReceiveRESTCustomData", "onReceiveRESTCustomData: " + groupID + ";  customData:" + byteToString(customData));
            }

            //被取消管理员
            @Override
            public void onRevokeAdministrator(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                super.onRevokeAdministrator(groupID, opUser, memberList);
                HashMap<String, Object> hashMap = new HashMap<>();
                List<String> userIdList = new ArrayList<>();
                hashMap.put("groupId", groupID);
                hashMap.put("groupMemberRoleYes", false);
                for (V2TIMGroupMemberInfo v2TIMGroupMemberInfo : memberList) {
                    userIdList.add(v2TIMGroupMemberInfo.getUserID());
                }
                hashMap.put("groupMemberIdList", userIdList);
                TUICore.notifyEvent("eventGroup", "groupMemberRole", hashMap);
            }
        });
    }
    /**
     * Decodes the bytes as UTF-8 up to, but not including, the first zero byte. With no zero byte,
     * the whole array is used. For example, {0x41, 0x42, 0x00, 0x43} gives length 2 and "AB". An
     * empty array gives "". A null array throws NullPointerException at bytes.length.
     */
    public String byteToString(byte[] bytes) {
        int length = bytes.length;
        // 截断到第一个 0 字节
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] == 0) {
                length = i;
                break;
            }
        }
        byte[] trim = new byte[length];
        Arrays.fill(trim, (byte) 0x00);
        System.arraycopy(bytes, 0, trim, 0, length);
        String str = "";
        try {
            // If UTF-8 is reported unsupported, the exception is printed and the method returns
            // the initial empty string.
            str = new String(trim, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

}
