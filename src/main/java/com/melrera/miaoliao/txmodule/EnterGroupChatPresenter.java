/*
 * Extends GroupChatPresenter with a server call that creates a meeting for a group, and registers
 * itself as App.chatPresenter whenever a group is set. createMeeting sends groupId and meetingType
 * through apiServer and unwraps the BaseData payload into a MeetingBean for the callback. Errors
 * reach onError with module "TUIContact".
 */
package com.melrera.miaoliao.txmodule;

import android.content.Context;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseObserver;
import com.melrera.framework.net.OKHttpContent;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.bean.MeetingBean;
import com.melrera.miaoliao.view.HwView;

/**
 * 发起群会议：在服务端创建会议，进入会议聊天室，并向群里发送会议消息
 */
public class EnterGroupChatPresenter extends GroupChatPresenter {

    public EnterGroupChatPresenter(HwView view) {
        super(view);
    }

    /**
     * 会议所属的群；该 presenter 同时作为 App.chatPresenter，会议中向群里发送结束消息、结束会议都经由它
     */
    @Override
    public void setGroupInfo(GroupInfo groupInfo) {
        super.setGroupInfo(groupInfo);
        // Each call overwrites App.chatPresenter, so the presenter whose group was set last is the
        // one reached through App.
        App.chatPresenter = this;
    }

    /**
     * 创建会议 POST /meeting/meeting-info/add {groupId, meetingType}
     */
    public void createMeeting(Context context, String groupId, int meetingType, IUIKitCallback<MeetingBean> callback) {
        OKHttpContent content = new OKHttpContent(context);
        content.addParams("groupId", groupId);
        content.addParams("meetingType", meetingType);
        addDisposable(apiServer.createMeeting(content.getRequestBody("")), new BaseObserver(context, baseView) {
            @Override
            public void onSuccess(Object o) {
                ContactUtils.callbackOnSuccess(callback, ((BaseData<MeetingBean>) o).getData());
            }

            @Override
            public void onError(int code, String msg) {
                ContactUtils.callbackOnError(callback, code, msg);
            }
        });
    }
}
