/*
 * Chat input bar that turns typed text, a held-down voice recording or a picked file into messages
 * for ChatView. The constructor inflates the layout, hides the optional controls and wires the
 * listeners; setChatView must then supply the ChatView and the group flag, and until it does,
 * sending, recording and file picking do nothing. A TextWatcher swaps the send and more buttons as
 * text appears, and in groups a typed "@" asks the OnStartActivityListener to open member
 * selection, whose result comes back through updateInputText. Actions for the more panel are kept
 * in a list and rendered lazily by InputMoreLayout.
 */
package com.melrera.miaoliao.txmodule;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.databinding.ChatInputLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天输入栏：文字（群聊中输入 @ 选择成员）、按住说话、“更多”面板（图片、视频、文件及自定义操作）、回复预览与草稿
 */
public class InputView extends LinearLayout {
    /**
     * Holds the typed text and the mention IDs that sendTextMessage reads.
     */
    public TIMMentionEditText mTextInput;
    private final ChatInputLayoutBinding binding;
    /**
     * Every more-panel action in insertion order; InputMoreLayout sorts its own copy.
     */
    private final List<InputMoreActionUnit> actions = new ArrayList<>();
    /**
     * Null until the more button is first tapped.
     */
    private InputMoreLayout moreLayout;
    private OnStartActivityListener startActivityListener;
    /**
     * Set by setChatView; while it is null, sending, recording and the pick actions are ignored.
     */
    private ChatView chatView;
    /**
     * Enables the @ button, member selection on a typed "@", and mention IDs in sent text.
     */
    private boolean isGroup;

    public interface OnStartActivityListener {
        void onStartGroupMemberSelectActivity();
    }

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ChatInputLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        mTextInput = binding.chatMessageInput;
        // Initial state: no face button, no @ button (setChatView shows it for groups), the more
        // panel closed, text mode rather than voice, and no send button until text is typed.
        binding.faceBtn.setVisibility(GONE);
        // imgAT and more_btn are shown and hidden with the frame that holds their word
        ((View) binding.imgAT.getParent()).setVisibility(GONE);
        binding.moreGroups.setVisibility(GONE);
        binding.chatVoiceInput.setVisibility(GONE);
        binding.sendBtn.setVisibility(GONE);
        binding.chatVoiceInput.setText("按住 说话");
        binding.sendBtn.setOnClickListener(v -> sendTextMessage());
        binding.moreBtn.setOnClickListener(v -> toggleMore());
        // Inserts "@" at the cursor, or at 0 when getSelectionStart gives -1. In groups this
        // one-character insertion reaches onTextChanged and so also opens member selection.
        binding.imgAT.setOnClickListener(v -> mTextInput.getText().insert(Math.max(mTextInput.getSelectionStart(), 0), "@"));
        binding.voiceInputSwitch.setOnClickListener(v -> {
            // Voice mode is entered when the hold-to-talk button is currently hidden; the text
            // field is then hidden in its place, and the reverse happens on the next tap.
            boolean voice = binding.chatVoiceInput.getVisibility() != VISIBLE;
            binding.chatVoiceInput.setVisibility(voice ? VISIBLE : GONE);
            mTextInput.setVisibility(voice ? GONE : VISIBLE);
        });
        initRecord();
        // Built-in actions: priorities 100, 90 and 80 put image, video and file in that order, and
        // each one opens the file picker with its MIME type.
        addAction(android.R.drawable.ic_menu_gallery, R.string.chat_action_image, 1, 100, "image/*");
        addAction(android.R.drawable.ic_media_play, R.string.chat_action_video, 2, 90, "video/*");
        addAction(android.R.drawable.ic_menu_upload, R.string.chat_action_file, 4, 80, "*/*");
        mTextInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count == 1 with "@" at start means exactly one "@" character was inserted; a
                // longer insertion, such as pasted text that contains "@", does not open
                // selection.
                if (isGroup && count == 1 && s.charAt(start) == '@' && startActivityListener != null) {
                    startActivityListener.onStartGroupMemberSelectActivity();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty; for example "  " keeps the send button
                // hidden and the more button shown.
                boolean empty = TextUtils.isEmpty(s.toString().trim());
                binding.sendBtn.setVisibility(empty ? GONE : VISIBLE);
                ((View) binding.moreBtn.getParent()).setVisibility(empty ? VISIBLE : GONE);
            }
        });
    }

    /**
     * Wraps a MIME type into a unit whose tap closes the more panel before asking chatView to pick
     * a file.
     */
    private void addAction(int icon, int title, int id, int priority, String mimeType) {
        InputMoreActionUnit unit = new InputMoreActionUnit();
        unit.setIconResId(icon);
        unit.setTitleId(title);
        unit.setActionId(id);
        unit.setPriority(priority);
        // OnActionClickListener is an inner class of InputMoreActionUnit, so it has to be created
        // through this unit instance.
        unit.setOnClickListener(unit.new OnActionClickListener() {
            @Override
            public void onClick() {
                binding.moreGroups.setVisibility(GONE);
                if (chatView != null) {
                    chatView.pickFile(mimeType);
                }
            }
        });
        // Goes through the public addAction so a panel that is already built gets refreshed.
        addAction(unit);
    }

    /**
     * 按住说话：按下开始录音，松开发送（不足 1 秒不发），移出或取消则放弃
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initRecord() {
        binding.chatVoiceInput.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Without the RECORD_AUDIO permission, the press only requests it (request
                    // code 0, and only when the context is an Activity) and no recording starts;
                    // the user has to press again after granting.
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        if (getContext() instanceof Activity) {
                            ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.RECORD_AUDIO}, 0);
                        }
                        return true;
                    }
                    // The label changes only when startRecord reports success.
                    if (AudioPlayer.getInstance().startRecord()) {
                        binding.chatVoiceInput.setText("松开 发送");
                    }
                    // Returning true for every event keeps this view receiving the rest of the
                    // gesture, so UP or CANCEL always reaches the stop branch.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    binding.chatVoiceInput.setText("按住 说话");
                    // Sliding the finger above the top edge of the button (negative y) discards
                    // the recording, and so does a system cancel.
                    boolean cancel = event.getAction() == MotionEvent.ACTION_CANCEL || event.getY() < 0;
                    int duration = AudioPlayer.getInstance().stopRecord(cancel);
                    // A negative result sends nothing and shows no toast; 0 to 999 only shows the
                    // too-short toast; 1000 or more, for example 2300, sends an audio message
                    // built from the recorded file and that duration.
                    if (duration >= 0 && duration < 1000) {
                        PxToastUtils.showShortToast(getContext(), "说话时间太短");
                    } else if (duration >= 1000 && chatView != null) {
                        chatView.sendMessage(ChatMessageBuilder.buildAudioMessage(AudioPlayer.getInstance().getRecordPath(), duration), false);
                    }
                    return true;
                default:
                    return true;
            }
        });
    }

    private void toggleMore() {
        // The panel is built on first open; actions added later reach it through addAction.
        if (moreLayout == null) {
            moreLayout = new InputMoreLayout(getContext());
            binding.moreGroups.addView(moreLayout);
            moreLayout.init(actions);
        }
        binding.moreGroups.setVisibility(binding.moreGroups.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    /**
     * 发送输入的文字：有回复对象时为回复消息，群聊中带 @ 时为 @ 消息
     */
    private void sendTextMessage() {
        String text = mTextInput.getText().toString();
        // Whitespace-only text, or a missing chatView, sends nothing and leaves the field
        // unchanged.
        if (TextUtils.isEmpty(text.trim()) || chatView == null) {
            return;
        }
        // Mention IDs are used only in groups; in a single chat the list is always empty, so no @
        // message is built.
        List<String> atUserList = isGroup ? mTextInput.getMentionIdList() : new ArrayList<>();
        TUIMessageBean reply = binding.replyPreviewBar.getReplyMessage();
        TUIMessageBean message;
        // A pending reply takes precedence over mentions and carries the mention list with it;
        // otherwise mentions produce an @ message and plain text produces a text message.
        if (reply != null) {
            message = ChatMessageBuilder.buildReplyMessage(text, atUserList, reply);
        } else if (!atUserList.isEmpty()) {
            message = ChatMessageBuilder.buildTextAtMessage(atUserList, text);
        } else {
            message = ChatMessageBuilder.buildTextMessage(text);
        }
        chatView.sendMessage(message, false);
        // Clearing happens only after sendMessage; setText("") also fires afterTextChanged, which
        // hides the send button again.
        mTextInput.setText("");
        mTextInput.clearMentions();
        binding.replyPreviewBar.setReplyMessage(null);
    }

    void setChatView(ChatView chatView, boolean isGroup) {
        this.chatView = chatView;
        this.isGroup = isGroup;
        ((View) binding.imgAT.getParent()).setVisibility(isGroup ? VISIBLE : GONE);
    }

    void setReplyMessage(TUIMessageBean message) {
        binding.replyPreviewBar.setReplyMessage(message);
        // Focuses the field so the reply can be typed straight away.
        mTextInput.requestFocus();
    }

    public Button getSendBtn() {
        return binding.sendBtn;
    }

    public void setStartActivityListener(OnStartActivityListener listener) {
        this.startActivityListener = listener;
    }

    /**
     * 长按头像：插入 "@名称 "
     */
    public void addInputText(String name, String userId) {
        mTextInput.insertMention(name, userId, false);
    }

    /**
     * 选完 @ 的成员后插入名称；第一个紧接用户已输入的 "@"
     */
    public void updateInputText(ArrayList<String> names, ArrayList<String> userIds) {
        // Null lists insert nothing; when the two lists differ in length, the extra entries of the
        // longer one are ignored.
        if (names == null || userIds == null) {
            return;
        }
        for (int i = 0; i < names.size() && i < userIds.size(); i++) {
            // The cursor is read again on each round because every insertion moves it.
            int cursor = Math.max(mTextInput.getSelectionStart(), 0);
            // Only the first name can reuse a typed "@"; for text "hi @" with the cursor at its
            // end, this is true for i == 0 and false for every later name.
            boolean atTyped = i == 0 && mTextInput.getText().toString().substring(0, cursor).endsWith("@");
            mTextInput.insertMention(names.get(i), userIds.get(i), atTyped);
        }
    }

    public void appendText(String text) {
        mTextInput.append(text);
        // Moves the cursor to the end so further typing follows the appended text.
        mTextInput.setSelection(mTextInput.getText().length());
    }

    /**
     * 把输入框中未发送的文字保存为会话草稿（为空时清除草稿）
     */
    public void setDraft() {
        // With no chatView or presenter, the draft is silently not saved.
        if (chatView != null && chatView.getPresenter() != null) {
            chatView.getPresenter().setDraft(mTextInput.getText().toString());
        }
    }

    /**
     * Appends without de-duplication; if the panel already exists it is rebuilt so the new unit
     * appears in priority order.
     */
    public void addAction(InputMoreActionUnit action) {
        actions.add(action);
        if (moreLayout != null) {
            moreLayout.init(actions);
        }
    }
}
