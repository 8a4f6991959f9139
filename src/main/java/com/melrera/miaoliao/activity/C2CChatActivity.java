/*
 * One-to-one chat screen built on TUIBaseChatActivity. initChat creates a C2CChatPresenter, starts
 * its listener, stores it both in presenter and in the base class's mPresenter, and hands it and
 * the chat info to the chat view; createPresenter and getPresenter return that same field.
 * dispatchTouchEvent checks each ACTION_DOWN so a tap on the send button goes through without the
 * keyboard check, while taps outside the focused EditText close the keyboard.
 * setupMessageListeners wires message-list callbacks to the long-press menu, the sender's details
 * page, adding a sender to the input and re-editing a revoked text message. The HwView callbacks
 * do nothing.
 */
package com.melrera.miaoliao.activity;

import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.RequiresApi;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.miaoliao.activity.common.FriendDetailsActivity;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.txmodule.C2CChatPresenter;
import com.melrera.miaoliao.txmodule.ChatInfo;
import com.melrera.miaoliao.txmodule.ChatPresenter;
import com.melrera.miaoliao.txmodule.ChatView;
import com.melrera.miaoliao.txmodule.OnItemClickListener;
import com.melrera.miaoliao.txmodule.TUIBaseChatActivity;
import com.melrera.miaoliao.txmodule.TUIChatLog;
import com.melrera.miaoliao.txmodule.TUIMessageBean;
import com.melrera.miaoliao.view.HwView;
import com.tencent.imsdk.v2.V2TIMMessage;

public class C2CChatActivity extends TUIBaseChatActivity implements HwView {

    private C2CChatPresenter presenter;
    private ChatInfo c2CChatInfo;


    /**
     * presenter is only assigned in initChat, so this returns null if called before initChat runs;
     * initChat hands the presenter to mPresenter so that onDestroy detaches it.
     */
    @Override
    @RequiresApi(api = 17)
    protected C2CChatPresenter createPresenter() {
        return presenter;
    }


    /**
     * A null token means there is no window to hide the keyboard from, so nothing is done.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(C2CChatActivity.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is inspected, and only while some view has focus; every other event
        // goes straight to the default dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            /**点击软键盘其它地方关闭输入框*/
            View v = getCurrentFocus();
            if (v != null) {
                // The send button's rectangle in window coordinates, the same space as the event's
                // x and y at activity level; e.g. a 150×100 button at (900, 1700) catches taps
                // with 900 < x < 1050 and 1700 < y < 1800, edges excluded.
                Button v1 = chatView.getInputLayout().getSendBtn();
                int[] l = {0, 0};
                v1.getLocationInWindow(l);
                int left = l[0],
                        top = l[1],
                        bottom = top + v1.getHeight(),
                        right = left + v1.getWidth();
                int x = (int) ev.getX(),
                        y = (int) ev.getY();
                //点击的是发送按钮
                if (x > left && x < right
                        && y > top && y < bottom) {
                    // Dispatches to the window and then onTouchEvent as the default path does, but
                    // skips the keyboard check, so tapping send leaves the keyboard open.
                    if (getWindow().superDispatchTouchEvent(ev)) {
                        return true;
                    }
                    return onTouchEvent(ev);
                }

                //判断点击类型（是否点击了输入框）
                if (isTouchOutsideInput(v, ev)) {
                    hideKeyboard(v.getWindowToken());
                }

            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText, chatView exists and the tap falls outside v's
     * window rectangle; any other focus or a missing chatView gives false, so the keyboard is left
     * as it is.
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

            int left = l[0], top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Strict comparisons make a tap exactly on the border count as outside.
            return !(e.getX() > left && e.getX() < right && e.getY() > top && e.getY() < bottom);
        }
        return ret;
    }


    private void setupMessageListeners() {
        chatView.getMessageLayout().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, TUIMessageBean messageBean) {
                chatView.getMessageLayout().showItemPopMenu(position - 1, messageBean, view);
            }

            @Override
            public void onUserIconClick(View view, int position, TUIMessageBean messageBean) {
                if (messageBean == null) {
                    return;
                }
                // The details page receives, under "mBean", a ContactItemBean built from the
                // message sender's avatar, id and nickname, with isGroup false.
                Bundle bundle = new Bundle();
                V2TIMMessage v2TIMMessage = messageBean.getV2TIMMessage();
                ContactItemBean contactItemBean = new ContactItemBean();
                contactItemBean.setAvatarUrl(v2TIMMessage.getFaceUrl());
                contactItemBean.setId(v2TIMMessage.getSender());
                contactItemBean.setNickName(v2TIMMessage.getNickName());
                bundle.putSerializable("mBean", contactItemBean);
                bundle.putBoolean("isGroup", false);
                startActivity(FriendDetailsActivity.class, bundle);
            }

            @Override
            public void onUserIconLongClick(View view, int position, TUIMessageBean messageBean) {
                String id = messageBean.getV2TIMMessage().getSender();
                String name = messageBean.getV2TIMMessage().getNickName();
                chatView.getInputLayout().addInputText(name,id);
            }

            @Override
            public void onTextLongClick(View view, int position, int messageType, int msgID, TUIMessageBean messageBean) {

            }

            @Override
            public void onReEditRevokeMessage(View view, int position, TUIMessageBean messageBean) {

                if (messageBean == null) {
                    return;
                }
                int type = messageBean.getMsgType();
                // Only message type 1 is restored, by appending its text element to the input box;
                // any other type is only logged.
                switch (type) {
                    case 1:
                        String content = messageBean.getV2TIMMessage().getTextElem().getText();
                        chatView.getInputLayout().appendText(content);
                        break;
                    default:
                        TUIChatLog.e("TAG", "error type: " + type);
                }
            }

            @Override
            public void onRecallClick(View view, int position, TUIMessageBean messageBean) {

            }
        });

    }



    @Override
    public void initChat(ChatInfo chatInfo) {
        // A new presenter is built on each call, and initListener runs before it is attached to
        // the view.
        presenter = new C2CChatPresenter(this);
        mPresenter = presenter;
        presenter.initListener();
        // presenter is never null after the constructor, so this only guards chatView; without a
        // chat view the presenter also never receives the chat info.
        if (presenter != null && chatView != null) {
            chatView.setPresenter(presenter);
            presenter.setChatInfo(chatInfo);
        }
        if (chatView != null) {
            chatView.setChatInfo(chatInfo);
        }

    }

    @Override
    public ChatPresenter getPresenter() {
        // Null until initChat has run.
        return presenter;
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
    public void onErrorCode(BaseData bean) {

    }

    @Override
    public void onIMLoginKickOutError() {

    }

    @Override
    public void onLoginKickOutError(BaseData bean) {

    }



}
