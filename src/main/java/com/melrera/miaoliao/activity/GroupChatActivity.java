/*
 * Group chat screen that uses two presenters: the base presenter, an AccountAQPresenter, fetches
 * profile data, while a GroupChatPresenter drives the chat view. initChat builds the group
 * presenter, keeps the chat info as a GroupInfo, asks for user info only when the stored real
 * status is not 1, asks for person data, then calls init to bind the view, add a meeting entry to
 * the more panel and, on a background task, read the user's group role and load members to mark
 * whether group data arrived. requestPersonSuccess pushes the member limit to the chat view and
 * requestUserInfoSuccess stores the real status. Touch handling follows the one-to-one screen with
 * a wider input area.
 */
package com.melrera.miaoliao.activity;

import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.util.SPUtil;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.bean.PersonBean;
import com.melrera.miaoliao.bean.UserCenterBean;
import com.melrera.miaoliao.presenter.me.AccountAQPresenter;
import com.melrera.miaoliao.txmodule.ChatInfo;
import com.melrera.miaoliao.txmodule.ChatLayoutSetting;
import com.melrera.miaoliao.txmodule.ChatPresenter;
import com.melrera.miaoliao.txmodule.ChatView;
import com.melrera.miaoliao.txmodule.GroupChatPresenter;
import com.melrera.miaoliao.txmodule.GroupInfo;
import com.melrera.miaoliao.txmodule.IUIKitCallback;
import com.melrera.miaoliao.txmodule.TUIBaseChatActivity;
import com.melrera.miaoliao.utils.BackgroundTasks;
import com.melrera.miaoliao.view.HwView;
import com.melrera.miaoliao.view.me.AccountAQView;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;

public class GroupChatActivity extends TUIBaseChatActivity<AccountAQPresenter> implements AccountAQView, HwView {

    private GroupChatPresenter groupPresenter;
    private GroupInfo groupInfo;
    /**
     * Member limit from the last successful person request; 0 until one arrives.
     */
    private int maxMemberLimit = 0;
    private String pendingGroupId = "";


    /**
     * Treats the focused EditText's rectangle as 100 px wider on the right: an input at left 40
     * with width 800 counts taps with x below 940 as inside, so only taps beyond that return true.
     */
    private boolean isTouchOutsideInput(View v, MotionEvent e) {
        boolean ret = false;
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(l);

            ChatView chatView = this.chatView;
            if (chatView == null) return ret;
            chatView.getInputLayout().getSendBtn();
            v.getLocationInWindow(l);

            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth() + 100; // 增加 100px 偏移区域
            return !(e.getX() > left && e.getX() < right && e.getY() > top && e.getY() < bottom);
        } else {
            //隐藏键盘
            InputMethodManager inputMethodManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // When focus is not an EditText the keyboard is hidden here directly, unless the
            // window's soft input mode equals SOFT_INPUT_STATE_HIDDEN, and false is returned so
            // the caller does not hide it again.
            if (inputMethodManager != null &&
                    getWindow().getAttributes().softInputMode
                            != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                if (getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }

        return ret;
    }

    private void hideKeyboard(IBinder token) {
        // Does nothing for a null token.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(GroupChatActivity.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Same flow as the one-to-one screen: on ACTION_DOWN with a focused view, a tap inside the
        // send button goes straight to the window and onTouchEvent; otherwise isTouchOutsideInput
        // decides, and it may hide the keyboard itself.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null) {
                Button v1 = chatView.getInputLayout().getSendBtn();
                int[] l = {0, 0};
                v1.getLocationInWindow(l);
                int left = l[0],
                        top = l[1],
                        bottom = top + v1.getHeight(),
                        right = left + v1.getWidth();
                int x = (int) ev.getX(),
                        y = (int) ev.getY();
                if (x > left && x < right
                        && y > top && y < bottom) {
                    if (getWindow().superDispatchTouchEvent(ev)) {
                        return true;
                    }
                    return onTouchEvent(ev);
                }
                if (isTouchOutsideInput(v, ev)) {
                    hideKeyboard(v.getWindowToken());
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void init() {
        // Needs initChat to have set groupPresenter and groupInfo; without a chat view nothing is
        // bound and no meeting entry is added, but the background member requests below still run.
        if (chatView != null && groupPresenter != null) {
            chatView.setPresenter(groupPresenter);
            groupPresenter.setGroupInfo(groupInfo);
            chatView.setChatInfo(groupInfo);
            // 群聊“更多”面板中的发起会议
            ChatLayoutSetting chatLayoutSetting = new ChatLayoutSetting(this);
            chatLayoutSetting.setGroupId(groupInfo.getId());
            chatLayoutSetting.setOnClickListener(chatView::startMeeting);
            chatLayoutSetting.customizeChatLayout(chatView);
        }

        /**查询当前登录用户在群内的角色 */
        BackgroundTasks.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Both member requests are issued from a background task and are skipped if
                // groupPresenter is null.
                if (groupPresenter != null) {
                    groupPresenter.getGroupMembersInfo(groupInfo.getId(), new IUIKitCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer data) {
                            // Role code from the member lookup: only the owner sets role true. The
                            // owner or an admin set the second flag; any other value clears both.
                            if (data == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER) {
                                chatView.setRole(true);
                            } else {
                                chatView.setRole(false);
                            }
                            if (data == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER || data == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
                                chatView.setIsOwnOrAdmin(true);
                            } else {
                                chatView.setIsOwnOrAdmin(false);
                            }
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {

                        }
                    });

                    // Loads members starting from 0; the returned data is ignored and only success
                    // or failure is recorded on the chat view.
                    groupPresenter.loadGroupMembers(groupInfo.getId(), 0L, new IUIKitCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            // 标记群数据获取成功
                            chatView.setGroupFail(false);
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            // 标记群数据获取失败
                            chatView.setGroupFail(true);
                        }
                    });
                }
            }
        });

    }

    @Override
    public void initChat(ChatInfo chatInfo) {
        groupPresenter = new GroupChatPresenter(this);
        groupPresenter.initListener();
        // chatInfo must be a GroupInfo; any other ChatInfo makes this cast throw
        // ClassCastException.
        groupInfo = (GroupInfo) chatInfo;
        // The user info request runs only while the stored real status is not 1;
        // requestUserInfoSuccess saves the new status, so once 1 is stored, later calls skip it.
        if (SPUtil.getRealStatus() != 1) {
            mPresenter.loadUserInfo(this);
        }
        mPresenter.loadPersonData(this, true);

        // init runs last because it reads groupPresenter and groupInfo, which are set above.
        init();

    }

    @Override
    public ChatPresenter getPresenter() {
        return groupPresenter;
    }

    @Override
    protected AccountAQPresenter createPresenter() {
        return new AccountAQPresenter(this);
    }

    @Override
    public void onError(int err) {
        // Only error code -100 shows a toast; every other code is ignored.
        if (err == -100) {
            PxToastUtils.showToast(this, "获取最大群成员数量失败，错误码：" + err);
        }
    }

    @Override
    public void onErrorCode(BaseData data) {

    }

    @Override
    public void requestPersonSuccess(BaseData<PersonBean> data) {
        /**刷新页面允许加群最大人数 */
        if (data.isSuccess() && data.getData() != null) {
            int limited = data.getData().getLimited();
            this.maxMemberLimit = limited;
            if (chatView != null) {
                chatView.setLimited(limited);
            }
        }
    }

    @Override
    public void requestUserInfoSuccess(BaseData<UserCenterBean> data) {
        // Saves the returned real status, which initChat checks the next time it runs.
        SPUtil.setRealStatus(data.getData().getRealStatus());
    }

    @Override
    public void requestUserInfoFail(String msg) {

    }


    @Override
    public void showLoading(boolean showWheel) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onIMLoginKickOutError() {

    }

    @Override
    public void onLoginKickOutError(BaseData bean) {

    }
}
