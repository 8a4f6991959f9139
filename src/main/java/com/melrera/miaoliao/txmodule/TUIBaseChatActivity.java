/*
 * Runs a chat screen and serves as the base for concrete chat activities. It rebuilds the chat
 * target from intent extras, hands it to the subclass through initChat, and wires the ChatView
 * callbacks for message taps, avatar taps, a text-selection popup and forwarding. Forwarding is
 * split in two: the popup or ChatView stores the messages, the mode and isTextMsg in fields and
 * starts a picker with request code 101, and onActivityResult later reads those fields to send to
 * each chosen conversation. For group chats, chat() starts loading the member list through
 * ContactPresenter, and showATMemberDialog later builds a bottom @-member picker from that list.
 * The picker's full list, search list and selection set share the fields allData, searchData and
 * selectMembers.
 */
package com.melrera.miaoliao.txmodule;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrera.framework.app.SActivity;
import com.melrera.framework.component.HeaderRecyclerView;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.framework.utils.TimeUtil;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.activity.WebActivity;
import com.melrera.miaoliao.activity.common.FriendDetailsActivity;
import com.melrera.miaoliao.activity.common.InviteEnterGroupActivity;
import com.melrera.miaoliao.activity.common.ShareQrCodeActivity;
import com.melrera.miaoliao.adapter.ContactAdapter;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.bean.DraftInfo;
import com.melrera.miaoliao.txmodule.indexlib.IndexBar.widget.IndexBar;
import com.melrera.miaoliao.txmodule.indexlib.suspension.SuspensionDecoration;
import com.melrera.miaoliao.txmodule.mcore.TUIConfig;
import com.melrera.miaoliao.txmodule.mcore.TUICore;
import com.melrera.miaoliao.txmodule.mcore.TUILogin;
import com.melrera.miaoliao.txmodule.service.TUIChatService;
import com.melrera.miaoliao.utils.DialogUtils;
import com.melrera.miaoliao.utils.ScreenUtil;
import com.melrera.miaoliao.widget.selectabletext.SelectableTextHelper;
import com.melrera.miaoliao.widget.selectabletext.SelectableTextOnClickListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Base chat activity whose type parameter is the presenter made by createPresenter. Subclasses
 * supply that presenter and the initChat step; getPresenter returns null here and can be
 * overridden to return the chat presenter.
 */
public abstract class TUIBaseChatActivity<P extends BasePresenter> extends SActivity {
    private ChatInfo chatInfo;
    protected ChatView chatView;
    protected P mPresenter;
    private static final String TAG = "TUIBaseChatActivity";
    /**
     * Messages waiting to be forwarded. The forward listener in initView sets it to the chosen
     * list, and onTextLongClick sets it to the single long-pressed message. onActivityResult reads
     * it for request 101 and does nothing when it is null or empty.
     */
    private List<TUIMessageBean> mForwardSelectMsgInfos = null;
    private SelectableTextHelper selectableTextHelper;
    /**
     * Forward mode received from ChatView and passed unchanged to forwardMessage once the target
     * conversations come back.
     */
    private int mForwardMode;

    protected TitleBarLayout titleBar;
    private boolean isOpen = false;

    private IndexBar indexBar;
    private SuspensionDecoration mDecoration;
    /**
     * Group members from contactPresenter. The member adapter, the index bar and the suspension
     * decoration all read this same list, so toggling selected flags on its beans shows up in
     * every one of them.
     */
    private List<ContactItemBean> allData = new ArrayList<>();
    private ContactPresenter contactPresenter;
    private ContactAdapter contactAdapter;
    /**
     * Search results for the @ dialog. The list is cleared and refilled from allData on every text
     * change, and it holds the same bean objects as allData.
     */
    private List<ContactItemBean> searchData = new ArrayList<>();
    private ContactAdapter searchAdapter;
    /**
     * Members ticked in the @ dialog, kept as GroupMemberInfo. The list is cleared whenever the
     * dialog is dismissed through its own buttons or after a submit.
     */
    private ArrayList<GroupMemberInfo> selectMembers = new ArrayList<>();

    /**
     * Consumes the Enter key in the search box. Returning true marks the key event as handled, so
     * the EditText never acts on it; any other key returns false and is processed normally.
     */
    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            //拦截回车键
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                return true;
            }
            return false;
        }
    };

    /**
     * @ member dialog, built lazily in showATMemberDialog. Every dismiss path in this class sets
     * it back to null, so the next open rebuilds the view and adapters from scratch.
     */
    private Dialog onATDialog;
    /**
     * True when only part of a text message was selected before forwarding. onActivityResult then
     * forwards a new text message built from the selected substring instead of the stored
     * messages.
     */
    protected boolean isTextMsg = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters here: the layout must exist before chatView is looked up, initView
        // must run before createPresenter, and chat() runs last so that initChat sees both the
        // views and the presenter.
        super.onCreate(savedInstanceState);
        setStatusBarDark(true);
        setContentView(R.layout.chat_activity);
        // Global in-chat flag; onDestroy resets it to false.
        App.isInChat = true;
        chatView = findViewById(R.id.chat_layout);
        chatView.setActivity(this);
        initView();
        if (chatView != null) {
            chatView.initActivityLauncher();
        }
        mPresenter = createPresenter();
        chat(getIntent());
        // The popup layout is inflated without a parent and handed to SelectableTextHelper. The
        // helper shows it over selected text, and its buttons are dispatched below by view id.
        View view = LayoutInflater.from(this).inflate(R.layout.chat_select_text_operate, null);
        selectableTextHelper = new SelectableTextHelper(view, R.drawable.ps_ic_default_arrow);
        selectableTextHelper.setOnTextClickListener(new SelectableTextOnClickListener() {
            @Override
            public void onTextOnClick(View v, TUIMessageBean messageInfo) {
                if (selectableTextHelper == null) {
                    return;
                }

                // Copy copies only the selected text, then closes the popup.
                if (v.getId() == com.melrera.miaoliao.R.id.it_copy) {
                    selectableTextHelper.copySelectedText();
                    selectableTextHelper.hideSelectView();
                    PxToastUtils.showShortToast(TUIBaseChatActivity.this, "复制成功！");
                    return;
                } else if (v.getId() == com.melrera.miaoliao.R.id.it_ch) {
                    //撤回消息
                    new TUIKitDialog(TUIBaseChatActivity.this)
                            .builder()
                            .setCancelable(true)
                            .setCancelOutside(true)
                            .setTitle(getString(R.string.revoke_action_msg))
                            .setDialogWidth(0.75f)
                            .setPositiveButton(getString(R.string.ok_btn_zh), new View.OnClickListener() {
                                // The revoke goes through the presenter only after the confirm
                                // button is pressed; cancel just closes the selection popup.
                                @Override
                                public void onClick(View v) {
                                    getPresenter().revokeMessage(messageInfo);
                                    selectableTextHelper.hideSelectView();
                                }})
                            .setNegativeButton(getString(R.string.cancel_btn_zh), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    selectableTextHelper.hideSelectView();
                                }
                            })
                            .show();
                } else if (v.getId() == com.melrera.miaoliao.R.id.it_select_more) {
                    // Turns on multi-select checkboxes and pre-checks the long-pressed message so
                    // the user can add more.
                    if (chatView != null) {
                        chatView.setShowMultiSelectCheckBox(true);
                        chatView.multiSelectMessage(messageInfo);
                        selectableTextHelper.hideSelectView();
                    }
                    return;
                } else if (v.getId() == com.melrera.miaoliao.R.id.it_forward) {
                    if (chatView != null) {
                        // Inside multi-select mode, a message whose type is not 1 is forwarded
                        // whole through ChatView. Type 1 is the only type that
                        // onReEditRevokeMessage re-edits as text, so text messages fall through to
                        // the selection-aware path below.
                        if (messageInfo.getMsgType() != 1 && chatView.isShowMultiSelectCheckBox()) {
                            chatView.forwardMessage(messageInfo);
                            selectableTextHelper.hideSelectView();
                            return;
                        }

                        // The selected length is compared with the full text length. For an
                        // 11-character message "hello world", selecting all 11 gives isTextMsg
                        // false and the stored message is forwarded as is. Selecting "hello" gives
                        // 5 != 11, so isTextMsg is true and only the substring is sent.
                        String selectStr = selectableTextHelper.getSelectedText();
                        int selectStart= selectableTextHelper.getTextLength();
                        if(selectStr.length()==selectStart){
                            isTextMsg = false;
                        }else{
                            isTextMsg = true;
                        }
                        // The floating container is hidden before the picker opens. Request code
                        // 101 is matched in onActivityResult, together with result code 101.
                        chatView.getFloatCon().setVisibility(View.GONE);
                        Intent intent = new Intent(TUIBaseChatActivity.this, ShareQrCodeActivity.class);
                        intent.putExtra("imgStr", "");
                        intent.putExtra("isForward", true);
                        startActivityForResult(intent, 101);
                        return;
                    }
                } else if (v.getId() == com.melrera.miaoliao.R.id.it_del) {
                    //删除消息
                    new TUIKitDialog(TUIBaseChatActivity.this)
                            .builder()
                            .setCancelable(true)
                            .setCancelOutside(true)
                            .setTitle(getString(R.string.chat_delete_msg_tip))
                            .setDialogWidth(0.75f)
                            .setPositiveButton(getString(R.string.ok_btn_zh), new View.OnClickListener() {
                                // The message is deleted through ChatView only after the confirm
                                // button is pressed; cancel just closes the popup.
                                @Override
                                public void onClick(View v) {
                                    chatView.deleteMessage(messageInfo);
                                    selectableTextHelper.hideSelectView();
                                }
                            })
                            .setNegativeButton(getString(R.string.cancel_btn_zh), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    selectableTextHelper.hideSelectView();
                                }
                            })
                            .show();
                }
            }
        });
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    /**
     * Called once in onCreate, after initView. The result is kept in mPresenter and detached in
     * onDestroy.
     */
    protected abstract P createPresenter();

    /**
     * Receives the ChatInfo built from the intent. chat() calls it only when that ChatInfo is
     * non-null with a non-empty id.
     */
    public abstract void initChat(ChatInfo chatInfo);

    /**
     * Returns null in this class. onPause and onResume check for null before calling it.
     */
    public ChatPresenter getPresenter() {
        return null;
    }

    /**
     * Shared by onCreate and onNewIntent, so every new intent rebuilds ChatInfo and calls initChat
     * again.
     */
    private void chat(Intent intent) {
        Bundle bundle = intent.getExtras();
        TUIChatLog.i(TAG, "bundle: " + bundle + " intent: " + intent);
        // With no extras, or with no logged-in user, the bundle is passed on to the welcome screen
        // through TUICore and this activity closes.
        if (bundle == null || !TUILogin.isUserLogined()) {
            startSplashActivity(bundle);
            finish();
            return;
        }
        chatInfo = getChatInfo(intent);
        TUIChatLog.i(TAG, "start chatActivity chatInfo: " + chatInfo);
        if (chatInfo != null) {
            initChat(chatInfo);
            // Group chats start loading their member list at this point. showATMemberDialog reads
            // contactPresenter.getDataSource() later, so this must run first.
            if (this.chatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {
                contactPresenter = new ContactPresenter();
                contactPresenter.loadGroupMemberList(this.chatInfo.getId());
            }
        } else {
            // The toast uses the application context from TUIChatService, because this activity is
            // about to finish.
            PxToastUtils.showShortToast(TUIChatService.getAppContext(), "初始化聊天对象失败");
            TUIChatLog.e(TAG, "init chat failed , chatInfo is empty.");
            finish();
            return;
        }
        // For groups, tapping the floating container opens the invite screen with request 100. Any
        // result for request 100 hides the container again.
        if (this.chatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {
            chatView.getFloatCon().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TUIBaseChatActivity.this, InviteEnterGroupActivity.class);
                    intent.putExtra("groupId", chatInfo.getId());
                    startActivityForResult(intent, 100);
                }
            });
        }
    }

    private void startSplashActivity(Bundle bundle) {
        TUICore.startActivity(this, "WelcomeActivity", bundle);
        finish();
    }

    /**
     * Maps chatType to a concrete class: 1 gives ChatInfo, 2 gives GroupInfo, and anything else,
     * including the default 0 when the extra is absent, returns null. Common fields come from
     * extras, group-only fields are added for type 2, and an empty chatId also returns null.
     */
    private ChatInfo getChatInfo(Intent intent) {
        ChatInfo chatInfo = null;
        int chatType = intent.getIntExtra("chatType", 0);
        if (chatType == 1) {
            chatInfo = new ChatInfo();
        } else if (chatType == 2) {
            chatInfo = new GroupInfo();
        } else {
            return null;
        }
        chatInfo.setType(chatType);
        chatInfo.setId(intent.getStringExtra("chatId"));
        chatInfo.setChatName(intent.getStringExtra("chatName"));
        chatInfo.setFaceUrl(intent.getStringExtra("faceUrl"));
        // The draft text and time (default 0) are wrapped in a DraftInfo attached to the chat.
        DraftInfo draftInfo = new DraftInfo();
        draftInfo.setDraftText(intent.getStringExtra("draftText"));
        draftInfo.setDraftTime(intent.getLongExtra("draftTime", 0));
        chatInfo.setDraft(draftInfo);
        chatInfo.setTopChat(intent.getBooleanExtra("isTopChat", false));
        // The message to scroll to is read as a Serializable V2TIMMessage and converted with
        // ChatMessageBuilder.
        V2TIMMessage locateMessage = (V2TIMMessage) intent.getSerializableExtra("locateMessage");
        chatInfo.setLocateMessage(ChatMessageBuilder.buildMessage(locateMessage));
        chatInfo.setAtInfoList((List) intent.getSerializableExtra("atInfoList"));
        chatInfo.setOwnUserId(intent.getStringExtra("ownUserId"));
        // Group-only extras. A missing joinType or memberCount defaults to 0, and a missing
        // receiveOption to false.
        if (chatType == 2) {
            GroupInfo groupInfo = (GroupInfo) chatInfo;
            groupInfo.setFaceUrl(intent.getStringExtra("faceUrl"));
            groupInfo.setGroupName(intent.getStringExtra("groupName"));
            groupInfo.setGroupType(intent.getStringExtra("groupType"));
            groupInfo.setJoinType(intent.getIntExtra("joinType", 0));
            groupInfo.setMemberCount(intent.getIntExtra("memberCount", 0));
            groupInfo.setMessageReceiveOption(intent.getBooleanExtra("receiveOption", false));
            groupInfo.setNotice(intent.getStringExtra("notice"));
            groupInfo.setOwner(intent.getStringExtra("owner"));
            List<GroupMemberInfo> memberDetails = (List<GroupMemberInfo>) intent.getSerializableExtra("memberDetails");
            groupInfo.setMemberDetails(memberDetails);
        }
        if (TextUtils.isEmpty(chatInfo.getId())) {
            return null;
        }
        return chatInfo;
    }

    /**
     * Called from onCreate before the presenter exists. It prepares the default ChatView and
     * attaches every listener. The back button on the title bar simply finishes the activity.
     */
    protected void initView() {
        chatView.initDefault();
        titleBar = chatView.getTitleBar();
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Multi-select forwarding from ChatView stores the mode and messages for onActivityResult.
        // It forces isTextMsg to false so whole messages are forwarded, and adds forward_mode to
        // the extras before starting the picker with request 101.
        chatView.setForwardSelectActivityListener(new ChatView.ForwardSelectActivityListener() {
                @Override
                public void onStartForwardSelectActivity(int mode, List<TUIMessageBean> msgInfos) {
                    mForwardMode = mode;
                    mForwardSelectMsgInfos = msgInfos;

                    Bundle bundle = new Bundle();
                    bundle.putInt("forward_mode", mode);
                    Intent intent = new Intent(TUIBaseChatActivity.this, ShareQrCodeActivity.class);
                    intent.putExtras(bundle);
                    intent.putExtra("imgStr", "");
                    intent.putExtra("isForward", true);
                    isTextMsg = false;
                    startActivityForResult(intent, 101);
                }
        });
        chatView.getMessageLayout().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onMessageClick(View view, int position, TUIMessageBean messageBean) {
                // Only text messages whose whole text matches a web URL open WebActivity, with the
                // URL and type 0. Taps on other messages do nothing here.
                if (messageBean == null) {
                    return;
                }
                V2TIMMessage v2TIMMessage = messageBean.getV2TIMMessage();
                if(v2TIMMessage != null) {
                    int elemType = v2TIMMessage.getElemType();
                    if(elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT){
                        V2TIMTextElem textElem = v2TIMMessage.getTextElem();
                        if (isValidUrl(textElem.getText().toString())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", textElem.getText().toString());
                            bundle.putInt("type", 0);
                            startActivity(WebActivity.class, bundle);
                        }
                    }
                }
            }

            @Override
            public void onMessageLongClick(View view, int position, TUIMessageBean messageBean) {
                chatView.getMessageLayout().showItemPopMenu(position - 1, messageBean, view);
            }

            @Override
            public void onUserIconClick(View view, int position, TUIMessageBean messageInfo) {
                // Builds a contact bean from the sender fields on the message itself (face URL,
                // sender id, nickname, and name card as remark) and opens the friend details
                // screen with isGroup true and addType 3.
                if (messageInfo == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                V2TIMMessage v2TIMMessage = messageInfo.getV2TIMMessage();
                    ContactItemBean bean = new ContactItemBean();
                    bean.setAvatarUrl(v2TIMMessage.getFaceUrl());
                    bean.setId(v2TIMMessage.getSender());
                    bean.setNickName(v2TIMMessage.getNickName());
                    bean.setRemark(v2TIMMessage.getNameCard());
                    bundle.putSerializable("mBean", bean);
                    bundle.putBoolean("isGroup", true);
                    bundle.putInt("addType", 3);
                startActivity(FriendDetailsActivity.class, bundle);
            }

            @Override
            public void onUserIconLongClick(View view, int position, TUIMessageBean message) {
                // Long-pressing an avatar inserts a mention of that sender, using the nickname and
                // user id, into the input field.
                V2TIMMessage v2TIMMessage = message.getV2TIMMessage();
                String sender = v2TIMMessage.getSender();
                String nickName = v2TIMMessage.getNickName();
                chatView.getInputLayout().addInputText(nickName, sender);
            }

            @Override
            public void onReEditRevokeMessage(View view, int position, TUIMessageBean messageBean) {
                if (messageBean == null) {
                    return;
                }
                // Only type 1 is put back into the input as text; other types are just logged.
                int type = messageBean.getMsgType();
                if (type == 1) {
                    chatView.getInputLayout().appendText(messageBean.getV2TIMMessage().getTextElem().getText());
                } else {
                    TUIChatLog.e("TAG", "error type: " + type);
                }
            }

            @Override
            public void onRecallClick(View view, int position, TUIMessageBean messageBean) {
                if (messageBean == null) {
                    return;
                }
                // The message is cast to CallingMessageBean. Call type 2 maps to "video" and 1 to
                // "audio"; anything else leaves the media type empty. The call service is then
                // asked to call back the single user from the message.
                int type = ((CallingMessageBean) messageBean).getCallType();
                String mediaType = "";
                if (type == 2) {
                    mediaType = "video";
                } else if (type == 1) {
                    mediaType = "audio";
                }
                Map<String, Object> param = new HashMap<>();
                param.put("userIDs", new String[]{messageBean.getUserId()});
                param.put("type", mediaType);
                TUICore.callService("TUICallingService", "call", param);
            }

            @Override
            public void onTextLongClick(View view, int position, int start, int end, TUIMessageBean messageBean) {
                TextView textView = (TextView) view;
                // True only when getMinutesSince reports more than 2 for the message time: a
                // result of 3 passes, a result of exactly 2 does not. The flag goes to the
                // selection popup.
                boolean canForward = TimeUtil.getMinutesSince(messageBean.getMessageTime()) > 2;
                if (selectableTextHelper != null) {
                    // Replaces any earlier forward list with just this message, so a forward
                    // started from the selection popup sends it, or a substring of it.
                    mForwardSelectMsgInfos = new ArrayList<>();
                    mForwardSelectMsgInfos.add(messageBean);
                    selectableTextHelper.showSelectView(textView, start, end, messageBean, canForward);
                }
            }
        });

        chatView.getInputLayout().setStartActivityListener(new InputView.OnStartActivityListener() {
            @Override
            public void onStartGroupMemberSelectActivity() {
                Intent intent = new Intent(TUIBaseChatActivity.this, StartGroupMemberSelectActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("group_id", getChatInfo().getId());
                bundle.putBoolean("isRole", chatView.getOwnOrAdmin());
                intent.putExtras(bundle);
                // The member request opens the in-page @ member dialog. isOpen is set to true, and
                // the request-1 result resets it to false.
                showATMemberDialog();
                isOpen = true;
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 11 with result 3 starts a group call. An empty or missing list returns early;
        // the later branches check other request codes, so nothing is skipped.
        if (resultCode == 3 && data != null && requestCode == 11) {
            List<String> list = data.getStringArrayListExtra("list");
            if (list == null || list.isEmpty()) {
                return;
            }
            // The chosen ids are added to the extras as a String[] under userIDs. Then every
            // extra, including that one, is copied into the parameter map for the calling service.
            data.putExtra("userIDs", list.toArray(new String[0]));
            HashMap<String, Object> param = new HashMap<>();
            Bundle bundle = data.getExtras();
            for(String key : bundle.keySet()){
                Object value = bundle.get(key);
                param.put(key,value);
            }
            TUICore.callService("TUICallingService", "call", param);
        }
        if (requestCode == 1 && resultCode == 3) {
            // Result of the member selector: the name cards and user ids from the two lists are
            // written into the input as mentions.
            ArrayList<String> userIds = data.getStringArrayListExtra("user_id_select");
            ArrayList<String> nameCards = data.getStringArrayListExtra("user_namecard_select");
            chatView.getInputLayout().updateInputText(nameCards, userIds);
            isOpen = false;
        } else if (requestCode == 101 && resultCode == 101) {
            // Multi-select mode is turned off first, so it ends even when the early returns below
            // fire.
            chatView.setShowMultiSelectCheckBox(false);
            if (data == null || mForwardSelectMsgInfos == null || mForwardSelectMsgInfos.isEmpty()) {
                return;
            }
            // The map's keys are target conversation ids, and each value says whether that target
            // is a group.
            HashMap<String, Boolean> forwardMap = (HashMap<String, Boolean>) data.getSerializableExtra("forward_select_conversation_key");
            if (forwardMap == null || forwardMap.isEmpty()) {
                return;
            }
            for (Map.Entry<String, Boolean> entry : forwardMap.entrySet()) {
                boolean isGroup = entry.getValue();
                String sendMsgId = entry.getKey();
                ChatInfo chatInfo = getChatInfo();
                if (chatInfo == null) {
                    return;
                }

                String title;
                // Builds the forward title. A group chat uses forward_chats. A one-to-one chat
                // joins the own nickname, and_text, the chat name and forward_chats_c2c; the
                // nickname falls back to the login user id and the chat name to the chat id.
                if (TUIChatUtils.isGroupChat(chatInfo.getType())) {
                    title = getString(R.string.forward_chats);
                } else {
                    String userName = TUIConfig.getSelfNickName();
                    if (TextUtils.isEmpty(userName)) {
                        userName = TUILogin.getLoginUser();
                    }
                    String chatName = "";
                    if (!TextUtils.isEmpty(getChatInfo().getChatName())) {
                        chatName = getChatInfo().getChatName();
                    } else {
                        chatName = getChatInfo().getId();
                    }
                    title = userName + getString(R.string.and_text) + chatName + getString(R.string.forward_chats_c2c);
                }

                // True when the forward target is the conversation currently open.
                boolean isFromChatId = (sendMsgId != null && sendMsgId.equals(chatInfo.getId()));

                // isTextMsg was set by the text-selection forward action. When true, the selected
                // substring is built into a fresh text message and forwarded in place of
                // mForwardSelectMsgInfos.
                List<TUIMessageBean> forwardMsgs = mForwardSelectMsgInfos;
                if(isTextMsg && selectableTextHelper != null){
                    forwardMsgs = new ArrayList<>();
                    forwardMsgs.add(ChatMessageBuilder.buildTextMessage(selectableTextHelper.getSelectedText()));
                }
                // Sent once per target conversation. A failure is only logged, and each success
                // shows its own toast.
                getPresenter().forwardMessage(forwardMsgs, isGroup, sendMsgId, title, mForwardMode, isFromChatId, new IUIKitCallback() {
                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        TUIChatLog.v(TAG, "sendMessage fail:" + errCode + "=" + errMsg);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        TUIChatLog.v(TAG, "sendMessage onSuccess:");
                        PxToastUtils.showShortToast(mActivity, "转发成功！");
                    }
                });


                // The selection popup is closed after each target.
                if (selectableTextHelper != null) {
                    selectableTextHelper.hideSelectView();
                }
            }
        }

        else if(requestCode == 100){
            // Any result from the invite screen (request 100) hides the floating container,
            // whatever the result code.
            chatView.getFloatCon().setVisibility(View.GONE);
        }
    }

    /**
     * String.matches anchors the pattern at both ends, so the whole text has to be a URL; a link
     * with words around it returns false, and so does an empty string.
     */
    private boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && url.matches(Patterns.WEB_URL.pattern());
    }

    /**
     * Leaves the chat in ChatView, detaches the presenter created in onCreate, and clears the
     * global in-chat flag.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (chatView != null) {
            chatView.exitChat();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        App.isInChat = false;
    }

    /**
     * Re-runs chat() with the new intent. That may finish the activity, or it calls initChat again
     * with the new target.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        TUIChatLog.i(TAG, "onNewIntent");
        super.onNewIntent(intent);
        chat(intent);
    }

    /**
     * Saves the current input as a draft, tells the presenter the chat is hidden, and stops any
     * audio that is playing.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (chatView != null) {
            if (chatView.getInputLayout() != null) {
                chatView.getInputLayout().setDraft();
            }
            if (getPresenter() != null) {
                getPresenter().setChatFragmentShow(false);
            }
        }
        AudioPlayer.getInstance().stopPlay();
    }

    /**
     * Marks the chat as shown before super.onResume, but only when a presenter is returned.
     */
    @Override
    protected void onResume() {
        TUIChatLog.i(TAG, "onResume");
        if (getPresenter() != null) {
            getPresenter().setChatFragmentShow(true);
        }
        super.onResume();
    }

    /**
     * Always asks for dark status-bar icons on the activity's window.
     */
    public void setDarkMode(@NonNull Activity activity) {
        darkMode(activity.getWindow(), true);
    }

    /**
     * The vendor-specific flag is tried when a matching system is detected. The standard API 23
     * flag is applied on every call either way.
     */
    private void darkMode(Window window, boolean dark) {
        if (isFlyme4()) {
            setModeForFlyme4(window, dark);
        } else if (isMIUI6()) {
            setModeForMIUI6(window, dark);
        }

        darkModeForM(window, dark);
    }

    /**
     * From API 23 on, setting SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark icons and clearing it
     * gives light icons. Only that bit of the current visibility is changed; on older versions
     * nothing happens.
     */
    private static void darkModeForM(Window window, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int ui = window.getDecorView().getSystemUiVisibility();
            if (dark) {
                ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }

            window.getDecorView().setSystemUiVisibility(ui);
        }
    }

    /**
     * Reads a vendor constant from a layout-params class by reflection, then calls
     * setExtraFlags(value, mask) with the flag as mask. That sets or clears only that bit. Any
     * reflection failure is logged and ignored.
     */
    private static void setModeForMIUI6(Window window, boolean darkMode) {
        Class<? extends Window> clazz = window.getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(window, darkMode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            Log.e("StatusBar", "darkIcon: failed");
        }
    }

    /**
     * Reads a system property through the hidden SystemProperties.get, strips every v or V, and
     * parses what is left: "V12" becomes 12 and returns true. Any failure in the lookup or the
     * parse returns false.
     */
    private static boolean isMIUI6() {
        try {
            final Class<?> clsBuildVersion = Class.forName("android.os.SystemProperties");
            final Method get = clsBuildVersion.getMethod("get", String.class);

            String miuiVersion = (String) get.invoke(null, "ro.miui.ui.version.name");
            int version = Integer.parseInt(miuiVersion.replaceAll("[vV]", ""));

            if (version >= 6) {
                return true;
            }
        } catch (final Exception ignored) {
        }

        return false;
    }

    /**
     * Reads a static bit and an instance flags field from WindowManager.LayoutParams by
     * reflection, sets or clears that bit, and writes the params back with setAttributes so the
     * change takes effect. Failures are logged and ignored.
     */
    private static void setModeForFlyme4(Window window, boolean dark) {
        try {
            WindowManager.LayoutParams windowLp = window.getAttributes();
            final Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            final Field meizuFlags = WindowManager.LayoutParams.class
                    .getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);

            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(windowLp);
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(windowLp, value);

            window.setAttributes(windowLp);
        } catch (Exception e) {
            Log.e("StatusBar", "darkIcon: failed");
        }
    }

    /**
     * Checks the build fingerprint, the incremental version and the display string for a version
     * tag. The last check uses a case-insensitive regex on Build.DISPLAY.
     */
    private static boolean isFlyme4() {
        return Build.FINGERPRINT.contains("Flyme_OS_4")
                || Build.VERSION.INCREMENTAL.contains("Flyme_OS_4")
                || Pattern.compile("Flyme OS [4|5]", Pattern.CASE_INSENSITIVE).matcher(Build.DISPLAY).find();
    }

    /**
     * An empty query returns the group list itself. Otherwise a member is kept when the query is a
     * case-sensitive substring of its id, nickname or remark: "li" matches id "li01" or nickname
     * "Ali". The at_all entry first gets at_all as its remark and nickname so it can match by that
     * label.
     */
    private List<ContactItemBean> filtrationData(String content,List<ContactItemBean> group) {
        List<ContactItemBean> data = new ArrayList<>();
        if (content != null) {
            if (content.length() <= 0) {
                return group;
            }
        }
        for (ContactItemBean bean : group) {
            if (bean.getId().equals(getString(R.string.at_all))) {
                bean.setRemark(getString(R.string.at_all));
                bean.setNickName(getString(R.string.at_all));
            }
            if (bean.getId().contains(content) || bean.getNickName().contains(content) || bean.getRemark().contains(content)) {
                for (int i = 0; i < searchData.size(); i++) {
                    ContactItemBean bean1 = searchData.get(i);
                    if (bean.getId().equals(bean1.getId())) {
                        bean.setSelected(true);
                    }
                }
                data.add(bean);
            }
        }
        return data;
    }

    /**
     * Takes the member list from contactPresenter and clears old selections. The dialog and its
     * lists are built only when onATDialog is null, and the dialog is shown if it is not already
     * showing.
     */
    private void showATMemberDialog() {
        allData = contactPresenter.getDataSource();
        // Users who are not owner or admin lose the first entry when its id equals that fixed
        // literal. Owners and admins keep it, and initAllList treats position 0 as the at-all
        // entry.
        if (chatView != null && !chatView.getOwnOrAdmin() && allData.size() > 0) {
            if (allData.get(0).getId().equals("所有人")) {
                allData.remove(0);
            }
        }
        resetAllData();
        if(onATDialog == null){


            View myView = LayoutInflater.from(this).inflate(R.layout.activity_group_at_select_member_layout, null);
            // The dialog spans the full screen width and sits at the bottom.
            onATDialog = DialogUtils.getInstance().createFixedWidthDialog(this, myView, ScreenUtil.getScreenWidth(this));
            Window dialogWindow = onATDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            int height = display.getHeight();
            // Integer division comes first: on a 2340 px display, 2340 / 3 = 780, so the height is
            // 780 * 2 + 130 = 1690 px.
            lp.height = (height / 3) * 2 + 130;
            onATDialog.getWindow().setAttributes(lp);

            TextView notData = myView.findViewById(R.id.notData);
            ImageView imgDismiss = myView.findViewById(R.id.imgDismiss);
            ImageView imgDelete = myView.findViewById(R.id.imgv_delete);
            HeaderRecyclerView memberList = myView.findViewById(R.id.contact_member_list);
            memberList.setLayoutManager(new LinearLayoutManager(this));
            HeaderRecyclerView searchList = myView.findViewById(R.id.searchList);


            TextView txtATMember= myView.findViewById(R.id.txtATMember);
            ConstraintLayout llSubmit= myView.findViewById(R.id.llSubmit);
            TextView contact_tvSideBarHint= myView.findViewById(R.id.contact_tvSideBarHint);
           // The index bar shows the pressed letter in contact_tvSideBarHint, and
           // setNeedRealIndex(false) keeps a fixed set of letters.
           indexBar = myView.findViewById(R.id.indexBar);
            indexBar.setPressedShowTextView(contact_tvSideBarHint)
                    .setNeedRealIndex(false);//设置右边栏显示的字母不是真实的是否有数据
            // The decoration and the member adapter are built on the same allData list the index
            // bar later receives.
            mDecoration = new SuspensionDecoration(this, allData);
            memberList.addItemDecoration(mDecoration);
            contactAdapter = new ContactAdapter(allData);
            memberList.setAdapter(contactAdapter);
            // contactAdapter must exist before initAllList attaches its listener. initSearchList
            // creates searchAdapter itself.
            initAllList(txtATMember,llSubmit);
            initSearchList(searchList,txtATMember,llSubmit);
            memberList.setVisibility(View.VISIBLE);


            EditText editContent= myView.findViewById(R.id.editContent);
            editContent.setOnKeyListener(onKeyListener);
            editContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Rebuilds the search results from the trimmed text on every edit. Non-empty
                    // text shows the search list, a clear button and, when nothing matches, the
                    // not_data hint. Empty text brings back the full list and the index bar.
                    searchData.clear();
                    String editText = editContent.getText().toString().trim();
                    searchData.addAll(filtrationData(editText, allData));
                    if (editText.length() > 0) {
                        searchList.setVisibility(View.VISIBLE);
                        memberList.setVisibility(View.GONE);
                        imgDelete.setVisibility(View.VISIBLE);
                        if (searchAdapter != null) {
                            searchAdapter.setDataSource(searchData);
                        }
                        if (searchData.size() <= 0) {
                            notData.setText(getString(R.string.not_data));
                            notData.setVisibility(View.VISIBLE);
                        } else {
                            notData.setVisibility(View.GONE);
                        }
                    } else {
                        notData.setVisibility(View.GONE);
                        searchList.setVisibility(View.GONE);
                        memberList.setVisibility(View.VISIBLE);
                        imgDelete.setVisibility(View.GONE);
                        indexBar.setVisibility(View.VISIBLE);
                    }
                }

            });

            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editContent.setText("");
                }
            });

            // Closing through this button nulls the dialog and clears the selection, so the next
            // open starts with fresh views.
            imgDismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onATDialog.dismiss();
                    onATDialog = null;
                    selectMembers.clear();
                }
            });
        }

        // The data refresh is posted, so it runs after show() returns. It then pushes allData into
        // the adapter, the index bar and the decoration, but only when all three are non-null.
        if (!onATDialog.isShowing()) {
            onATDialog.show();
            final Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (contactAdapter != null && indexBar != null && mDecoration != null) {
                        contactAdapter.setDataSource(allData);
                        indexBar.setSourceDatas(allData);
                        mDecoration.setDatas(allData);
                    }
                }
            });
        }

    }

    /**
     * Clears the selected flag on every member and drops both adapter references.
     * showATMemberDialog calls it on each open, and every submit or at-all close calls it too.
     */
    private void resetAllData() {
        for (int i = 0; i < allData.size(); i++) {
            allData.get(i).setSelected(false);
        }
        if (contactAdapter != null) {
            contactAdapter = null;
        }
        if (searchAdapter != null) {
            searchAdapter = null;
        }
    }

    /**
     * For owners and admins, position 0 is the at-all row. It inserts an at_all mention with the
     * special all-members id unless the input already contains the at_all label, and the dialog
     * closes in both cases. Any other row adds or removes that member in selectMembers.
     */
    private void initAllList(TextView txtATMember, ConstraintLayout llSubmit) {
        contactAdapter.setOnSelectChangedListener(new ContactAdapter.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(ContactItemBean bean, boolean isSelected, int pos) {
                if (pos == 0 && chatView.getOwnOrAdmin()) {
                    selectMembers.clear();
                    String editText = chatView.getInputLayout().mTextInput.getText().toString();
                    if (editText == null || !editText.contains(getString(R.string.at_all))) {
                        chatView.getInputLayout().updateInputText(new ArrayList<>(Arrays.asList(getString(R.string.at_all))), new ArrayList<>(Arrays.asList("__kImSDK_MesssageAtALL__")));
                        if (onATDialog != null) {
                            onATDialog.dismiss();
                            onATDialog = null;
                            selectMembers.clear();
                            resetAllData();
                        }
                    } else {
                        if (onATDialog != null) {
                            onATDialog.dismiss();
                            selectMembers.clear();
                            onATDialog = null;
                            resetAllData();
                        }
                    }
                } else {
                    if (isSelected) {
                        GroupMemberInfo groupMemberInfo = new GroupMemberInfo();
                        groupMemberInfo.setAccount(bean.getId());
                        if (TextUtils.isEmpty(bean.getNickName())){
                            // A member with no nickname is labelled with its id.
                            groupMemberInfo.setNickName(bean.getId());
                        }else{
                            groupMemberInfo.setNickName(bean.getNickName());
                        }
                        groupMemberInfo.setIconUrl(bean.getAvatarUrl());
                        selectMembers.add(groupMemberInfo);
                    } else {
                        // The list is walked backwards so remove(i) does not shift entries that
                        // have not been checked yet; every entry with this account is removed.
                        for (int i = selectMembers.size() - 1; i >= 0; i--) {
                            if (selectMembers.get(i).getAccount().equals(bean.getId())) {
                                selectMembers.remove(i);
                            }
                        }
                    }
                    setTextLabel(txtATMember,llSubmit);
                }

            }
        });
    }

    /**
     * Search rows are the same bean objects taken from allData. indexOf therefore finds the
     * matching row in the full list, and its selected flag and view are updated to match the
     * search tap.
     */
    private void initSearchList(HeaderRecyclerView searchList,TextView txtATMember, ConstraintLayout llSubmit) {
        searchAdapter = new ContactAdapter(searchData);
        searchList.setLayoutManager(new LinearLayoutManager(this));
        searchList.setAdapter(searchAdapter);
        searchAdapter.setOnSelectChangedListener(new ContactAdapter.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(ContactItemBean bean, boolean isSelected, int pos) {
                int position = allData.indexOf(bean);
                if (isSelected) {
                    GroupMemberInfo groupMemberInfo = new GroupMemberInfo();
                    groupMemberInfo.setAccount(bean.getId());
                    if (TextUtils.isEmpty(bean.getNickName())){
                        groupMemberInfo.setNickName(bean.getId());
                    }else{
                        groupMemberInfo.setNickName(bean.getNickName());
                    }
                    groupMemberInfo.setIconUrl(bean.getAvatarUrl());
                    selectMembers.add(groupMemberInfo);
                    allData.get(position).setSelected(true);
                    if (contactAdapter != null)
                        contactAdapter.notifyItemChanged(position);
                } else {
                    for (int i = selectMembers.size() - 1; i >= 0; i--) {
                        if (selectMembers.get(i).getAccount().equals(bean.getId())) {
                            selectMembers.remove(i);
                            allData.get(position).setSelected(false);
                            if (contactAdapter != null)
                                contactAdapter.notifyItemChanged(position);
                        }
                    }
                }
                setTextLabel(txtATMember, llSubmit);



            }
        });
    }

    /**
     * Submit works only while something is selected, and the label then shows the count, for
     * example "(3)". Submit writes the selected mentions into the input, then closes the dialog
     * and resets the selection. With nothing selected, the click listener is removed and the plain
     * background is restored.
     */
    private void setTextLabel(TextView txtATMember, ConstraintLayout llSubmit ) {
        if (selectMembers.size() > 0) {
            llSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String editText = chatView.getInputLayout().mTextInput.getText().toString();
                    chatView.getInputLayout().updateInputText(getMembersNameCard(editText), getMembersUserId(editText));
                    if (onATDialog != null) {
                        onATDialog.dismiss();
                        onATDialog = null;
                        selectMembers.clear();
                        resetAllData();
                    }
                }
            });
            llSubmit.setBackground(getDrawable(R.drawable.bg_round_product_100));
        } else {
            llSubmit.setOnClickListener(null);
            llSubmit.setBackground(getDrawable(R.drawable.bg_round_product_100_normal));
        }
        txtATMember.setText(selectMembers.size() > 0 ? "("+selectMembers.size()+")" : "");

    }

    private  ArrayList<String> getMembersNameCard(String editText) {
        if (selectMembers.size() == 0) {
            return new ArrayList<>();
        }
        ArrayList<String> memberNames = new ArrayList<>();
        for (int i = 0; i < selectMembers.size(); i++) {
            String nameCard = selectMembers.get(i).getNickName();
            if (editText != null && !editText.contains(nameCard)) {
                memberNames.add(nameCard);
            }
        }
        return memberNames;
    }

    /**
     * Applies the same nickname filter as getMembersNameCard but returns account ids, so the two
     * lists stay aligned index by index when passed to updateInputText.
     */
    private ArrayList<String> getMembersUserId(String editText) {
        if (selectMembers.size() == 0) {
            return new ArrayList<>();
        }
        ArrayList<String> memberIds = new ArrayList<>();
        for (int i = 0; i < selectMembers.size(); i++) {
            String nameCard = selectMembers.get(i).getNickName();
            if (editText != null && !editText.contains(nameCard)) {
                memberIds.add(selectMembers.get(i).getAccount());
            }

        }
        return memberIds;
    }

}
