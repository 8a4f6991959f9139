/*
 * Runs the chat screen from one inflated layout: title bar, message list, input bar, a read-only
 * bar, a multi-select toolbar, an invite-review banner and a meeting banner. The host must call
 * setActivity before initActivityLauncher. After that, setPresenter pairs a ChatPresenter with a
 * fresh list adapter, and setChatInfo sets the title, restores the draft and starts the first
 * load. Outgoing text and image messages pass the presenter's moderation before they are sent.
 * Popup actions from the list come back through onPopAction, and role and group-state flags set
 * from outside decide which bars show.
 */
package com.melrera.miaoliao.txmodule;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.activity.common.FriendDetailsActivity;
import com.melrera.miaoliao.activity.common.GroupDetailsActivity;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.databinding.ChatLayoutBinding;
import com.melrera.miaoliao.meeting.MeetingAudienceActivity;
import com.melrera.miaoliao.meeting.MeetingEnterAcitivity;
import com.melrera.miaoliao.txmodule.service.TUIChatService;
import com.tencent.imsdk.v2.V2TIMManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 聊天界面：标题栏、消息列表、输入栏，以及多选删除/转发、群邀请审核提示与群会议入口
 */
public class ChatView extends FrameLayout implements IChatLayout {
    /**
     * Action codes for onPopAction; any code it does not match, ACTION_REPLY included, falls
     * through to setting a reply message on the input bar.
     */
    static final int ACTION_COPY = 1, ACTION_DELETE = 2, ACTION_REVOKE = 3, ACTION_MULTI_SELECT = 4, ACTION_FORWARD = 5, ACTION_REPLY = 6;
    private final ChatLayoutBinding binding;
    private ChatPresenter presenter;
    private ChatInfo chatInfo;
    private TUIBaseChatActivity activity;
    private MessageRecyclerView.MessageAdapter adapter;
    private ForwardSelectActivityListener forwardSelectActivityListener;
    /**
     * Set only by initActivityLauncher; while it is null, pickFile does nothing.
     */
    private ActivityResultLauncher<String> fileLauncher;
    /**
     * MIME type of the pending pick, read back by onFilePicked to choose between an image, video
     * or file message, so it must be set before launching.
     */
    private String pickType;
    /**
     * Room id for the meeting banner, filled by the presenter's onMeeting notification; while it
     * is null, onMeetingClick returns at once.
     */
    private String meetingId;
    private boolean isOwner;
    private boolean isOwnOrAdmin;
    /**
     * Once true, sendMessage refuses to send and the input bar stays hidden even after
     * multi-select closes.
     */
    private boolean groupFail;
    private int limited;

    /**
     * Implemented by the host to open the forward target picker; mode is the dialog index from
     * chooseForwardMode, or 0 when a single message is forwarded.
     */
    public interface ForwardSelectActivityListener {
        /**
         * mode：0 逐条转发，1 合并转发
         */
        void onStartForwardSelectActivity(int mode, List<TUIMessageBean> msgInfos);
    }

    public ChatView(Context context) {
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout.
        binding = ChatLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        // Every optional piece starts hidden; later calls reveal the multi-select bar, invite
        // banner and meeting banner as state arrives.
        for (View view : new View[]{binding.linTop.getRoot(), binding.chatAtTextView, binding.conFloat, binding.forwardLayout,
                binding.deleteButton, binding.forwardButton, binding.imgFraword, binding.imgRight, binding.recordingIcon,
                binding.recordingTips, binding.txtGroupNotiCount, binding.txtMeeting, binding.txtSelectCount, binding.voiceRecordingView}) {
            view.setVisibility(GONE);
        }
        binding.chatMessageLayout.chatView = this;
        binding.deleteButton.setOnClickListener(v -> {
            if (presenter != null) {
                // Deletes every checked item; multi-select is closed afterwards whether or not a
                // presenter is attached.
                presenter.deleteMessageInfos(adapter.getSelectedItems());
            }
            setShowMultiSelectCheckBox(false);
        });
        binding.forwardButton.setOnClickListener(v -> chooseForwardMode(adapter.getSelectedItems()));
        // The select-count text doubles as the cancel button of the multi-select bar.
        binding.txtSelectCount.setText("取消");
        binding.txtSelectCount.setOnClickListener(v -> setShowMultiSelectCheckBox(false));
        binding.txtMeeting.setOnClickListener(v -> onMeetingClick());
        // The title bar's right button opens friend or group details.
        getTitleBar().setOnRightClickListener(v -> openChatDetails());
    }

    /**
     * The handlers read presenter only when they fire, so this can run before setPresenter.
     */
    @Override
    public void initDefault() {
        getMessageLayout().setLoadMoreMessageHandler(new MessageRecyclerView.OnLoadMoreHandler() {
            @Override
            public boolean isListEnd(int position) {
                // Reports the presenter's isHaveMoreNewMessage flag, or false while no presenter
                // is attached.
                return presenter != null && presenter.isHaveMoreNewMessage;
            }

            @Override
            public void loadMore(int type) {
                loadMessages(type);
            }
        });
        getMessageLayout().setEmptySpaceClickListener(() -> {
            // Hides the soft keyboard through this view's window token when the empty part of the
            // list is tapped.
            InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(getWindowToken(), 0);
        });
    }

    public void setActivity(TUIBaseChatActivity activity) {
        this.activity = activity;
    }

    /**
     * 注册选择图片、视频、文件的结果回调，须在页面 onCreate 中调用
     */
    public void initActivityLauncher() {
        // AndroidX requires registration before the activity reaches STARTED, which is why this
        // belongs in onCreate; without an activity nothing is registered.
        if (activity != null) {
            fileLauncher = activity.registerForActivityResult(new ActivityResultContracts.GetContent(), this::onFilePicked);
        }
    }

    void pickFile(String mimeType) {
        if (fileLauncher != null) {
            pickType = mimeType;
            fileLauncher.launch(mimeType);
        }
    }

    private void onFilePicked(Uri uri) {
        // A cancelled picker delivers null, and nothing is sent.
        if (uri == null) {
            return;
        }
        if ("image/*".equals(pickType)) {
            sendMessage(ChatMessageBuilder.buildImageMessage(uri), false);
        } else if ("video/*".equals(pickType)) {
            sendMessage(buildVideoMessage(uri), false);
        } else {
            sendMessage(ChatMessageBuilder.buildFileMessage(uri), false);
        }
    }

    /**
     * 视频消息：取首帧作为封面（存于缓存目录）与时长
     */
    private TUIMessageBean buildVideoMessage(Uri uri) {
        // Without a file path no message is built, and sendMessage ignores the resulting null.
        String path = ChatMessageBuilder.getPathFromUri(uri);
        if (path == null) {
            return null;
        }
        // If reading fails these defaults stand, a duration of 0 and no snapshot, and the video is
        // still sent.
        long duration = 0;
        String snapshot = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is a decimal string in milliseconds; for example "15320" gives
            // 15320.
            duration = value == null ? 0 : Long.parseLong(value);
            Bitmap frame = retriever.getFrameAtTime();
            if (frame != null) {
                // The timestamp in the file name keeps each snapshot from overwriting an earlier
                // one.
                File file = new File(getContext().getCacheDir(), "snapshot_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    snapshot = file.getAbsolutePath();
                }
            }
        } catch (Exception e) {
            // Any failure, a number parse error included, is only logged.
            TUIChatLog.w("ChatView", "read video failed: " + e.getMessage());
        } finally {
            try {
                // release has its own try so it can neither throw out of this method nor stop the
                // message from being built.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return ChatMessageBuilder.buildVideoMessage(snapshot, path, duration);
    }

    /**
     * Unregisters any previous presenter first, then creates a new adapter on every call and hands
     * it to the presenter; presenter must not be null.
     */
    public void setPresenter(ChatPresenter presenter) {
        detachPresenter();
        this.presenter = presenter;
        adapter = getMessageLayout().createMessageAdapter();
        presenter.setMessageListAdapter(adapter);
        getMessageLayout().setPresenter(presenter);
        presenter.setChatNotifyHandler(new ChatPresenter.ChatNotifyHandler() {
            @Override
            public void onExitChat(String conversationID, String userId) {
                // A notification that this chat has been exited closes the hosting activity.
                if (activity != null) {
                    activity.finish();
                }
            }

            @Override
            public void onGrantAdministrator(String userId) {
                // Only a grant to the logged-in user changes this view.
                if (TextUtils.equals(userId, V2TIMManager.getInstance().getLoginUser())) {
                    setIsOwnOrAdmin(true);
                }
            }

            @Override
            public void onMeeting(boolean enable, String meetingNum, String meetingPswd, String conversationId) {
                // When enabled, the room id used to join is taken from meetingPswd; when disabled,
                // it is cleared and the banner hidden.
                meetingId = enable ? meetingPswd : null;
                binding.txtMeeting.setVisibility(enable ? VISIBLE : GONE);
            }

            @Override
            public void onMemberJoin(String groupId, String userId, String name) {
            }

            @Override
            public void onMemberLeave(String userId) {
            }

            @Override
            public void onRevokeAdministrator(String userId) {
                if (TextUtils.equals(userId, V2TIMManager.getInstance().getLoginUser())) {
                    // Losing admin falls back to owner status, so an owner who loses admin stays
                    // privileged.
                    setIsOwnOrAdmin(isOwner);
                }
            }

            @Override
            public void onTransferGroupOwner(String userId) {
                // Runs for every transfer: the new owner gets true and everyone else false; only
                // isOwner changes, and the invite banner is left as it is.
                setRole(TextUtils.equals(userId, V2TIMManager.getInstance().getLoginUser()));
            }
        });
    }

    ChatPresenter getPresenter() {
        return presenter;
    }

    /**
     * The presenter field is left set; callers either replace it right after or are leaving the
     * chat.
     */
    private void detachPresenter() {
        if (presenter != null) {
            presenter.provider.removeMessageListener();
            TUIChatService.getInstance().removeChatPresenter(presenter);
        }
    }

    @Override
    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        if (chatInfo == null) {
            return;
        }
        boolean isGroup = TUIChatUtils.isGroupChat(chatInfo.getType());
        String title = chatInfo.getChatName();
        if (TextUtils.isEmpty(title) && chatInfo instanceof GroupInfo) {
            title = ((GroupInfo) chatInfo).getGroupName();
        }
        // The title falls back from chat name to group name to the raw id; for example, a group
        // with an empty chat name shows its group name.
        getTitleBar().setTitle(TextUtils.isEmpty(title) ? chatInfo.getId() : title);
        // The draft goes back before the input knows it is a group's, so an @ in it opens no member picker.
        if (chatInfo.getDraft() != null && !TextUtils.isEmpty(chatInfo.getDraft().getDraftText())) {
            getInputLayout().appendText(chatInfo.getDraft().getDraftText());
        }
        getInputLayout().setChatView(this, isGroup);
        binding.txtMeeting.setText("会议进行中，点击加入");
        if (presenter != null) {
            TUIMessageBean locate = chatInfo.getLocateMessage();
            // With a message to locate, the load uses mode 2 and that message as anchor; otherwise
            // it uses mode 0 with a null anchor.
            presenter.loadMessage(locate == null ? 0 : 2, locate);
        }
    }

    @Override
    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    /**
     * type 0 从最早一条往前加载，type 1 在还有更新的消息时从最新一条往后加载
     */
    @Override
    public void loadMessages(int type) {
        // Without a presenter or adapter nothing loads, and type 1 is skipped when the presenter
        // reports no newer messages.
        if (presenter == null || adapter == null || (type == 1 && !presenter.isHaveMoreNewMessage)) {
            return;
        }
        // The anchor is the item at position 1 for type 0 and the last item for type 1; with 20
        // items, type 1 passes getItem(19).
        presenter.loadMessage(type, adapter.getItem(type == 0 ? 1 : adapter.getItemCount() - 1));
    }

    @Override
    public void sendMessage(TUIMessageBean msg, boolean retry) {
        // A null message, for example one from buildVideoMessage with no path, or a missing
        // presenter, sends nothing.
        if (msg == null || presenter == null) {
            return;
        }
        if (groupFail) {
            PxToastUtils.showShortToast(getContext(), "你已不在该群聊中，无法发送消息");
            return;
        }
        // Sending waits for this callback, so a moderation failure shows only its message and
        // nothing is sent.
        IUIKitCallback<String> moderation = new IUIKitCallback<String>() {
            @Override
            public void onSuccess(String data) {
                presenter.sendMessage(msg, retry, new IUIKitCallback() {
                    @Override
                    public void onSuccess(Object data) {
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        PxToastUtils.showShortToast(TUIChatService.getAppContext(), "发送失败：" + errMsg);
                    }
                });
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                PxToastUtils.showShortToast(getContext(), errMsg);
            }
        };
        if (msg instanceof TextMessageBean) {
            presenter.runTextModeration(getContext(), ((TextMessageBean) msg).getText(), moderation);
        } else if (msg instanceof ImageMessageBean) {
            presenter.runImageBatchModeration(getContext(), ((ImageMessageBean) msg).getDataPath(), moderation);
        } else {
            // Message kinds other than text and image skip moderation and are sent at once.
            moderation.onSuccess(null);
        }
    }

    @Override
    public void exitChat() {
        // Stops any playing voice message before unregistering the presenter.
        AudioPlayer.getInstance().stopPlay();
        detachPresenter();
    }

    @Override
    public void setParentLayout(Object parent) {
    }

    void onPopAction(int action, TUIMessageBean message) {
        switch (action) {
            case ACTION_COPY:
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the message's extra text as plain text.
                clipboard.setPrimaryClip(ClipData.newPlainText("message", message.getExtra()));
                PxToastUtils.showShortToast(getContext(), "复制成功！");
                break;
            case ACTION_DELETE:
                deleteMessage(message);
                break;
            case ACTION_REVOKE:
                presenter.revokeMessage(message);
                break;
            case ACTION_MULTI_SELECT:
                // Shows the checkboxes first, then checks the message the popup was opened on.
                setShowMultiSelectCheckBox(true);
                multiSelectMessage(message);
                break;
            case ACTION_FORWARD:
                forwardMessage(message);
                break;
            default:
                getInputLayout().setReplyMessage(message);
                break;
        }
    }

    public void deleteMessage(TUIMessageBean message) {
        if (presenter != null) {
            presenter.deleteMessage(message);
        }
    }

    /**
     * 多选时转发选中的消息（先询问逐条或合并），否则逐条转发这一条
     */
    public void forwardMessage(TUIMessageBean message) {
        // In multi-select mode the pressed message is checked as well, so it always belongs to the
        // forwarded set.
        if (isShowMultiSelectCheckBox()) {
            adapter.setItemChecked(message, true);
            chooseForwardMode(adapter.getSelectedItems());
        } else if (forwardSelectActivityListener != null) {
            // Outside multi-select, one message goes one by one (mode 0) in a mutable single-item
            // list.
            forwardSelectActivityListener.onStartForwardSelectActivity(0, new ArrayList<>(Collections.singletonList(message)));
        }
    }

    private void chooseForwardMode(List<TUIMessageBean> messages) {
        // An empty selection only shows a toast, and no dialog opens.
        if (messages.isEmpty()) {
            PxToastUtils.showShortToast(getContext(), "请选择要转发的消息");
            return;
        }
        // which is the dialog index, so 0 means one by one and 1 means merged, matching the
        // listener's modes.
        new AlertDialog.Builder(getContext()).setItems(new String[]{"逐条转发", "合并转发"}, (dialog, which) -> {
            if (forwardSelectActivityListener != null) {
                forwardSelectActivityListener.onStartForwardSelectActivity(which, messages);
            }
        }).show();
    }

    public void setForwardSelectActivityListener(ForwardSelectActivityListener listener) {
        this.forwardSelectActivityListener = listener;
    }

    public void multiSelectMessage(TUIMessageBean message) {
        if (adapter != null && message != null) {
            adapter.setItemChecked(message, true);
        }
    }

    /**
     * 多选模式下显示勾选框与删除、转发、取消按钮，隐藏输入栏
     */
    public void setShowMultiSelectCheckBox(boolean show) {
        if (adapter != null) {
            adapter.setShowMultiSelectCheckBox(show);
        }
        for (View view : new View[]{binding.forwardLayout, binding.deleteButton, binding.forwardButton, binding.txtSelectCount}) {
            view.setVisibility(show ? VISIBLE : GONE);
        }
        // While groupFail is set the input bar stays hidden even after multi-select closes,
        // leaving the read-only bar in view.
        getInputLayout().setVisibility(show || groupFail ? GONE : VISIBLE);
    }

    public boolean isShowMultiSelectCheckBox() {
        return adapter != null && adapter.isShowMultiSelectCheckBox();
    }

    public void setRole(boolean isOwner) {
        this.isOwner = isOwner;
    }

    /**
     * 群主或管理员：有待审核的入群邀请时显示提示条（点击进入审核页）
     */
    public void setIsOwnOrAdmin(boolean isOwnOrAdmin) {
        this.isOwnOrAdmin = isOwnOrAdmin;
        // Any missing piece, or a role without rights, hides the banner and skips the count
        // request.
        if (!isOwnOrAdmin || presenter == null || chatInfo == null || activity == null) {
            binding.conFloat.setVisibility(GONE);
            return;
        }
        presenter.countInviteRecord(activity, chatInfo.getId(), new IUIKitCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                // A null or zero count hides the banner; for example, a count of 3 shows it with
                // "3条入群邀请待审核".
                boolean show = count != null && count > 0;
                binding.conFloat.setVisibility(show ? VISIBLE : GONE);
                binding.txtGroupNotiCount.setVisibility(show ? VISIBLE : GONE);
                binding.txtGroupNotiCount.setText(count + "条入群邀请待审核");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // On error the banner keeps whatever visibility it had.
                TUIChatLog.w("ChatView", "countInviteRecord failed: " + errCode + " " + errMsg);
            }
        });
    }

    public boolean getOwnOrAdmin() {
        return isOwnOrAdmin;
    }

    /**
     * 群资料加载失败（已解散或已不是群成员）时以只读栏代替输入栏
     */
    public void setGroupFail(boolean groupFail) {
        this.groupFail = groupFail;
        // The hint is set on every call; only the visibility depends on the flag.
        binding.chatInputNormalLayout.setHint("你已不在该群聊中");
        binding.chatInputNormalLayout.setVisibility(groupFail ? VISIBLE : GONE);
        getInputLayout().setVisibility(groupFail ? GONE : VISIBLE);
    }

    /**
     * 群成员数量上限
     */
    public void setLimited(int limited) {
        this.limited = limited;
    }

    public View getFloatCon() {
        return binding.conFloat;
    }

    private void openChatDetails() {
        if (activity == null || chatInfo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Group chats open group details by id; single chats pass a ContactItemBean built from the
        // chat info.
        if (TUIChatUtils.isGroupChat(chatInfo.getType())) {
            activity.startActivity(GroupDetailsActivity.class, "groupId", chatInfo.getId());
        } else {
            ContactItemBean bean = new ContactItemBean();
            bean.setId(chatInfo.getId());
            bean.setNickName(chatInfo.getChatName());
            bean.setAvatarUrl(chatInfo.getFaceUrl());
            bundle.putSerializable("mBean", bean);
            bundle.putBoolean("isGroup", false);
            activity.startActivity(FriendDetailsActivity.class, bundle);
        }
    }

    /**
     * 发起群会议（ChatLayoutSetting 的“更多”操作）
     */
    public void startMeeting() {
        if (activity == null || chatInfo == null) {
            return;
        }
        // Passes the whole chat info and its id to the meeting start screen.
        Intent intent = new Intent(activity, MeetingEnterAcitivity.class);
        intent.putExtra("groupInfo", chatInfo);
        intent.putExtra("groupId", chatInfo.getId());
        activity.startActivity(intent);
    }

    /**
     * 收到会议开始的消息后显示“会议进行中，点击加入”：确认可参加、报名后进入会议聊天室
     */
    private void onMeetingClick() {
        if (activity == null || chatInfo == null || meetingId == null) {
            return;
        }
        // A local copy keeps every later callback on the same room, even if a new notification
        // changes meetingId in the meantime.
        String roomId = meetingId;
        // Steps run strictly in order: check permission, sign up, enter the room's chat, then open
        // the audience screen; a failure at any step shows a toast and stops there.
        presenter.allowAttendMeeting(activity, roomId, new IUIKitCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                presenter.joinMeeting(activity, roomId, new IUIKitCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        presenter.enterAvChatRoom(roomId, new IUIKitCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                startMeetingAudience(roomId);
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                                // Error 10013 is treated like success and still opens the audience
                                // screen.
                                if (errCode == 10013) {
                                    startMeetingAudience(roomId);
                                } else {
                                    PxToastUtils.showShortToast(getContext(), errMsg);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        PxToastUtils.showShortToast(getContext(), "加入会议失败：" + errMsg);
                    }
                });
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                PxToastUtils.showShortToast(getContext(), "不能参加该会议：" + errMsg);
            }
        });
    }

    /**
     * 已是会议聊天室成员（10013）也直接进入
     */
    private void startMeetingAudience(String roomId) {
        // Describes the meeting room as an AV chat room group that carries the current chat's
        // name.
        GroupInfo room = new GroupInfo();
        room.setId(roomId);
        room.setGroupType(V2TIMManager.GROUP_TYPE_AVCHATROOM);
        room.setChatName(chatInfo.getChatName());
        Intent intent = new Intent(activity, MeetingAudienceActivity.class);
        // The audience screen receives both the original chat and the room, plus the room id on
        // its own.
        intent.putExtra("chatInfo", chatInfo);
        intent.putExtra("roomChatInfo", room);
        intent.putExtra("room_id", roomId);
        activity.startActivity(intent);
    }

    @Override
    public TitleBarLayout getTitleBar() {
        return binding.chatTitleBar;
    }

    @Override
    public InputView getInputLayout() {
        return binding.chatInputLayout;
    }

    @Override
    public NoticeLayout getNoticeLayout() {
        return binding.chatNoticeLayout;
    }

    @Override
    public TextView getAtInfoLayout() {
        return binding.chatAtTextView;
    }

    @Override
    public MessageRecyclerView getMessageLayout() {
        return binding.chatMessageLayout;
    }
}
