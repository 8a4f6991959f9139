/*
 * Hosts a group conversation: it reads a GroupInfo from the "chatInfo" argument, connects the
 * presenter and chat view, and sets up a floating text-selection panel with copy and revoke
 * actions. Your own member role is fetched on a background task, and the result switches the chat
 * view's owner and admin flags. Message-list callbacks handle long-press menus, re-editing revoked
 * messages, opening a sender's profile and starting text selection. setPresenter has to be called
 * before onCreateView, because initView only wires a presenter that is already present. The static
 * helpers expose private fields to code in the same package.
 */
package com.melrera.miaoliao.txmodule;

import com.melrera.miaoliao.utils.BackgroundTasks;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.activity.common.FriendDetailsActivity;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.widget.selectabletext.SelectableTextHelper;
import com.melrera.miaoliao.widget.selectabletext.SelectableTextOnClickListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMMessage;

public class TUIGroupChatFragment extends TUIBaseChatFragment {
    private static final String TAG = TUIGroupChatFragment.class.getSimpleName();

    private String ownUserId = "";

    /**
     * Supplied from outside through setPresenter; it stays null until then, and initView skips
     * wiring it to the view when it is null.
     */
    private GroupChatPresenter presenter;
    private GroupInfo groupInfo;

    private SelectableTextHelper selectableTextHelper;

    //使菜单Menu设置背景
    private void setMenuBackground() {
        // Only the two internal menu-item class names are matched. For those, a view is created
        // and its background is set on a later pass of the main loop through a posted Runnable.
        // Null is returned in every case, so the inflater still builds views its own way. A
        // LayoutInflater accepts only one factory, so a second setFactory call throws
        // IllegalStateException.
        getLayoutInflater().setFactory(new LayoutInflater.Factory() {
            @Nullable
            @Override
            public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
                if (name.equalsIgnoreCase("com.android.internal.view.menu.IconMenuItemView")
                        || name.equalsIgnoreCase("com.android.internal.view.menu.ListMenuItemView")) {
                    try {
                        final View view = getLayoutInflater().createView(name, null, attrs);
                        new Handler().post(new Runnable() {
                            public void run() {
                                view.setBackgroundResource(R.drawable.fragment_chat_bg);
                            }
                        });
                    } catch (InflateException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        });

    }

    @Override
    public ChatInfo getChatInfo() {
        // Null until onCreateView has read a GroupInfo from the arguments.
        return groupInfo;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        TUIChatLog.i(TAG, "oncreate view " + this);
        // The base class builds baseView. Each early return below hands it back without the
        // selection helper or initView, so the screen stays unconfigured when the arguments or the
        // "chatInfo" entry are missing.
        baseView = super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return baseView;
        }
        groupInfo = (GroupInfo) bundle.getSerializable("chatInfo");
        if (groupInfo == null) {
            return baseView;
        }

        // The selection panel is inflated with no parent and handed to the helper together with
        // the arrow drawable.
        LayoutInflater selectLayoutInfate = LayoutInflater.from(getContext());
        View selectTextView = selectLayoutInfate.inflate(R.layout.chat_select_text_operate,
                null);
        selectableTextHelper = new SelectableTextHelper(selectTextView,R.drawable.ps_ic_default_arrow);

        selectableTextHelper.setOnTextClickListener(new SelectableTextOnClickListener() {
            @Override
            public void onTextOnClick(View view, final TUIMessageBean messageInfo) {
                if (selectableTextHelper == null)
                    return;
                // The action is chosen by the clicked view's id. Copy copies the selection, hides
                // the panel and shows a toast. Revoke first asks for confirmation in a dialog.
                if (view.getId() == R.id.it_copy) {
                    selectableTextHelper.copySelectedText();
                    selectableTextHelper.hideSelectView();
                    PxToastUtils.showShortToast(getContext(), "复制成功！");
                } else if (view.getId() == R.id.it_ch) {
                    TUIKitDialog dialog = new TUIKitDialog(getContext());
                    dialog.builder()
                            .setCancelable(true)
                            .setCancelOutside(true)
                            .setTitle(getContext().getString(R.string.revoke_action_msg))
                            .setDialogWidth(0.75f)
                            .setPositiveButton(getContext().getString(R.string.ok_btn_zh),
                                    new View.OnClickListener() {
                                        // Confirming asks the presenter to revoke the message
                                        // captured from the click, then hides the panel.
                                        // Cancelling only hides the panel.
                                        @Override
                                        public void onClick(View v) {
                                            presenter.revokeMessage(messageInfo);
                                            selectableTextHelper.hideSelectView();
                                        }
                                    })
                            .setNegativeButton(getContext().getString(R.string.cancel_btn_zh),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //取消
                                            selectableTextHelper.hideSelectView();
                                        }
                                    }).show();
                }
            }
        });
        // Runs only after groupInfo is set, because initView and the background role lookup both
        // read it.
        initView();

        return baseView;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void initView() {
        super.initView();
        // Group info reaches the presenter and the chat view only when a presenter was set
        // beforehand.
        if (chatView != null && presenter != null) {
            chatView.setPresenter(presenter);
            presenter.setGroupInfo(groupInfo);
            chatView.setChatInfo(groupInfo);
        }

        // The role lookup runs off the calling thread, and its callback switches the view flags.
        // For example, an admin gets setRole(false) and setIsOwnOrAdmin(true), while an owner gets
        // true for both. onError does nothing, so the flags keep their earlier values.
        BackgroundTasks.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (getPresenter() != null) {
                    getPresenter().getGroupMembersInfo(getGroupInfo(TUIGroupChatFragment.this).getId(), new IUIKitCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer integer) {
                            if (integer == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER) {
                                chatView.setRole(true);
                            } else {
                                chatView.setRole(false);
                            }
                            if (integer == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER || integer == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
                                chatView.setIsOwnOrAdmin(true);
                            } else {
                                chatView.setIsOwnOrAdmin(false);
                            }
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {

                        }
                    });
                }
            }
        });

        chatView.getMessageLayout().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, TUIMessageBean messageInfo) {
                chatView.getMessageLayout().showItemPopMenu((position - 1), messageInfo, view);
            }

            @Override
            public void onReEditRevokeMessage(View view, int position, TUIMessageBean messageInfo) {
                if (messageInfo == null) {
                    return;
                }
                // Only message type 0x1 is re-edited, by appending its text element to the input
                // box. Any other type is only logged.
                int type = messageInfo.getMsgType();
                if (type == 0x1) {
                    chatView.getInputLayout().appendText(messageInfo.getV2TIMMessage().getTextElem().getText());
                } else {
                    TUIChatLog.e(getLogTag(), "error type: " + type);
                }
            }

            @Override
            public void onUserIconClick(View view, int position, TUIMessageBean messageInfo) {
                if (messageInfo == null) {
                    return;
                }
                // Builds a contact from the sender's avatar URL, id and nickname, then opens the
                // profile screen with isGroup true and addType 3.
                Bundle bundle = new Bundle();
                V2TIMMessage v2TIMMessage = messageInfo.getV2TIMMessage();
                ContactItemBean contactItemBean = new ContactItemBean();
                contactItemBean.setAvatarUrl(v2TIMMessage.getFaceUrl());
                contactItemBean.setId(v2TIMMessage.getSender());
                contactItemBean.setNickName(v2TIMMessage.getNickName());
                bundle.putSerializable("mBean", contactItemBean);
                bundle.putBoolean("isGroup", true);
                bundle.putInt("addType", 3);
                startActivity(FriendDetailsActivity.class, bundle);
            }

            @Override
            public void onUserIconLongClick(View view, int position, TUIMessageBean messageInfo) {

            }

            @Override
            public void onTextLongClick(View view, int position, int start, int end, TUIMessageBean messageInfo) {
                if (view == null || messageInfo == null) {
                    return;
                }
                // The view is cast to TextView, and start and end are passed on as the selection
                // range to highlight.
                TextView mView = (TextView) view;
                if (selectableTextHelper != null)
                    selectableTextHelper.showSelectView(mView, start, end, messageInfo, false);
            }

            @Override
            public void onRecallClick(View view, int position, TUIMessageBean messageInfo) {

            }
        });
    }

    public void setLimited(int noChatCode) {
        // Calls made before chatView exists are dropped, not stored for later.
        if (chatView != null) {
            chatView.setLimited(noChatCode);
        }
    }

    public void setPresenter(GroupChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public GroupChatPresenter getPresenter() {
        return presenter;
    }

    static String getLogTag() {
        return TAG;
    }

    /**
     * Package-level static accessors that read this fragment's private state from other code.
     */
    static GroupInfo getGroupInfo(TUIGroupChatFragment groupChatFragment) {
        return groupChatFragment.groupInfo;
    }

    static GroupChatPresenter peekPresenter(TUIGroupChatFragment groupChatFragment) {
        return groupChatFragment.presenter;
    }

    static SelectableTextHelper getSelectableTextHelper(TUIGroupChatFragment groupChatFragment) {
        return groupChatFragment.selectableTextHelper;
    }
}
