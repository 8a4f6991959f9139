/*
 * Vertical chat list whose adapter maps a presenter's message list to rows, with a thin header at
 * position 0, so message i sits at position i + 1. When scrolling settles at either edge, the
 * OnLoadMoreHandler is asked for older or newer messages; a tap on empty space reaches the
 * OnEmptySpaceClickListener; message taps and long presses go to the OnItemClickListener and to
 * built-in preview, playback and download. The presenter pushes data and refresh requests through
 * the IMessageAdapter methods, which move to the UI thread before touching the list. Multi-select
 * state lives in the adapter as a set of message IDs.
 */
package com.melrera.miaoliao.txmodule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrera.framework.utils.GlideUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.activity.conversation.ImageVideoScanActivity;
import com.melrera.miaoliao.databinding.ForwardMsgHolderBinding;
import com.melrera.miaoliao.databinding.MessageAdapterContentAudioBinding;
import com.melrera.miaoliao.databinding.MessageAdapterContentCallingBinding;
import com.melrera.miaoliao.databinding.MessageAdapterContentFileBinding;
import com.melrera.miaoliao.databinding.MessageAdapterContentImageBinding;
import com.melrera.miaoliao.databinding.MessageAdapterContentReplyBinding;
import com.melrera.miaoliao.databinding.MessageAdapterContentTextBinding;
import com.melrera.miaoliao.databinding.MessageAdapterContentTipsBinding;
import com.melrera.miaoliao.databinding.MessageAdapterItemContentBinding;
import com.melrera.miaoliao.databinding.MessageAdapterItemEmptyBinding;
import com.melrera.miaoliao.utils.BackgroundTasks;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 消息列表：第 0 项为列表头，其后为按时间正序的消息。滑到顶部加载更早的消息，滑到底部加载更新的消息；
 * 长按非文字消息弹出菜单（复制、删除、撤回、多选、转发、回复）
 */
public class MessageRecyclerView extends RecyclerView {
    private OnItemClickListener onItemClickListener;
    private OnLoadMoreHandler loadMoreHandler;
    private OnEmptySpaceClickListener emptySpaceClickListener;
    /**
     * Used to resend failed messages and to locate a reply's original; both are skipped while it
     * is null.
     */
    private ChatPresenter presenter;
    /**
     * Package-private; showItemPopMenu does nothing while it is null.
     */
    ChatView chatView;

    /**
     * isListEnd receives the last visible adapter position (header included) and decides whether
     * loadMore(1) is called.
     */
    public interface OnLoadMoreHandler {
        boolean isListEnd(int position);

        /**
         * type：0 加载更早的消息，1 加载更新的消息
         */
        void loadMore(int type);
    }

    public interface OnEmptySpaceClickListener {
        void onClick();
    }

    public MessageRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MessageRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Loads are considered only once scrolling has settled.
                if (newState != SCROLL_STATE_IDLE || loadMoreHandler == null) {
                    return;
                }
                // At the top (no upward scroll possible), older messages are requested; this also
                // holds whenever all rows fit on screen, so every settle then asks for more. At
                // the bottom, newer messages are requested only if the handler accepts the last
                // visible position as the list end.
                if (!canScrollVertically(-1)) {
                    loadMoreHandler.loadMore(0);
                } else if (!canScrollVertically(1)
                        && loadMoreHandler.isListEnd(((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition())) {
                    loadMoreHandler.loadMore(1);
                }
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // An UP over no child row counts as a tap on empty space; the event still goes to super,
        // so scrolling and flings are unaffected.
        if (e.getAction() == MotionEvent.ACTION_UP && emptySpaceClickListener != null && findChildViewUnder(e.getX(), e.getY()) == null) {
            emptySpaceClickListener.onClick();
        }
        return super.onTouchEvent(e);
    }

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setLoadMoreMessageHandler(OnLoadMoreHandler handler) {
        this.loadMoreHandler = handler;
    }

    public void setEmptySpaceClickListener(OnEmptySpaceClickListener listener) {
        this.emptySpaceClickListener = listener;
    }

    public boolean isLastItemVisibleCompleted() {
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        // True when there is no adapter; otherwise, with 10 rows (the header plus 9 messages),
        // position 9 must be fully visible.
        return getAdapter() == null || manager.findLastCompletelyVisibleItemPosition() >= getAdapter().getItemCount() - 1;
    }

    public void scrollToEnd() {
        // Scrolls to the last adapter position; with only the header row, that is position 0.
        if (getAdapter() != null && getAdapter().getItemCount() > 0) {
            scrollToPosition(getAdapter().getItemCount() - 1);
        }
    }

    /**
     * 消息的长按菜单，index 为消息在列表数据中的下标
     */
    public void showItemPopMenu(int index, TUIMessageBean message, View view) {
        // No menu is shown for a null message, a revoked message, or when chatView is missing.
        if (message == null || chatView == null || message.getStatus() == TUIMessageBean.MSG_STATUS_REVOKE) {
            return;
        }
        // Revoke, forward and reply need a successfully sent message, and revoke also needs it to
        // be one's own; copy needs a text message; delete and multi-select are always offered.
        boolean sent = message.getStatus() == TUIMessageBean.MSG_STATUS_SEND_SUCCESS;
        PopupMenu menu = new PopupMenu(getContext(), view);
        if (message instanceof TextMessageBean) {
            menu.getMenu().add(0, ChatView.ACTION_COPY, 0, "复制");
        }
        menu.getMenu().add(0, ChatView.ACTION_DELETE, 0, "删除");
        if (sent && message.isSelf()) {
            menu.getMenu().add(0, ChatView.ACTION_REVOKE, 0, "撤回");
        }
        menu.getMenu().add(0, ChatView.ACTION_MULTI_SELECT, 0, "多选");
        if (sent) {
            menu.getMenu().add(0, ChatView.ACTION_FORWARD, 0, "转发");
            menu.getMenu().add(0, ChatView.ACTION_REPLY, 0, "回复");
        }
        // The chosen item ID is one of ChatView's ACTION_ constants and goes to
        // chatView.onPopAction together with the message.
        menu.setOnMenuItemClickListener(item -> {
            chatView.onPopAction(item.getItemId(), message);
            return true;
        });
        menu.show();
    }

    MessageAdapter createMessageAdapter() {
        // Every call installs a fresh adapter with empty data and selection, replacing any earlier
        // one.
        MessageAdapter adapter = new MessageAdapter();
        setAdapter(adapter);
        return adapter;
    }

    /**
     * 聊天消息列表的适配器，presenter 通过 IMessageAdapter 通知数据变化（可在任意线程）
     */
    class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IMessageAdapter {
        /**
         * Header for position 0, tips for tips beans and revoked messages, and message for
         * everything else.
         */
        private static final int TYPE_HEADER = 0, TYPE_TIPS = 1, TYPE_MESSAGE = 2;
        /**
         * Reassigned only on the UI thread, and always to a copy, so later changes to the
         * presenter's list do not reach the adapter.
         */
        private List<TUIMessageBean> data = new ArrayList<>();
        /**
         * Selection is kept by message ID, so it survives data replacement as long as the IDs stay
         * the same.
         */
        private final Set<String> selectedIds = new LinkedHashSet<>();
        private boolean showCheckBox;

        @Override
        public void onDataSourceChanged(List<TUIMessageBean> dataSource) {
            // Copies on the caller's thread and swaps the reference on the UI thread; nothing is
            // redrawn until an onViewNeedRefresh call notifies the change.
            List<TUIMessageBean> copy = new ArrayList<>(dataSource);
            BackgroundTasks.getInstance().runOnUiThread(() -> data = copy);
        }

        @Override
        public void onViewNeedRefresh(int type, int value) {
            BackgroundTasks.getInstance().runOnUiThread(() -> {
                notifyDataSetChanged();
                // Types 1 and 8 scroll to the last row. Type 2 scrolls to position value, clamped
                // to the last row, so value 50 with 20 rows goes to 19. Other types only redraw.
                if (type == 1 || type == 8) {
                    scrollToEnd();
                } else if (type == 2) {
                    scrollToPosition(Math.min(value, getItemCount() - 1));
                }
            });
        }

        @Override
        public void onViewNeedRefresh(int type, TUIMessageBean locateMessage) {
            BackgroundTasks.getInstance().runOnUiThread(() -> {
                notifyDataSetChanged();
                // indexOf relies on the bean's equals; adding 1 turns the data index into an
                // adapter position past the header, and a message not in the list causes no
                // scroll.
                int index = data.indexOf(locateMessage);
                if (index >= 0) {
                    scrollToPosition(index + 1);
                }
            });
        }

        @Override
        public void onScrollToEnd() {
            BackgroundTasks.getInstance().runOnUiThread(MessageRecyclerView.this::scrollToEnd);
        }

        TUIMessageBean getItem(int position) {
            // Position 0 (the header) and positions past the data give null; with 3 messages,
            // positions 1 to 3 map to data indexes 0 to 2.
            return position <= 0 || position > data.size() ? null : data.get(position - 1);
        }

        void setShowMultiSelectCheckBox(boolean show) {
            showCheckBox = show;
            // Leaving multi-select forgets the selection, so re-entering starts empty.
            if (!show) {
                selectedIds.clear();
            }
            notifyDataSetChanged();
        }

        boolean isShowMultiSelectCheckBox() {
            return showCheckBox;
        }

        void setItemChecked(TUIMessageBean message, boolean checked) {
            if (checked) {
                selectedIds.add(message.getId());
            } else {
                selectedIds.remove(message.getId());
            }
            // Redraws every row so the checkbox states match the set.
            notifyDataSetChanged();
        }

        /**
         * 多选中选中的消息，按列表顺序
         */
        List<TUIMessageBean> getSelectedItems() {
            List<TUIMessageBean> list = new ArrayList<>();
            // Walks data rather than the set, so the result follows list order, not the order of
            // checking, and drops IDs whose messages are no longer in data.
            for (TUIMessageBean message : data) {
                if (selectedIds.contains(message.getId())) {
                    list.add(message);
                }
            }
            return list;
        }

        @Override
        public int getItemCount() {
            // One extra item for the header row, so an empty list still has one item.
            return data.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            TUIMessageBean message = getItem(position);
            if (message == null) {
                return TYPE_HEADER;
            }
            // Revoked messages are drawn as tips whatever their class.
            return message instanceof TipsMessageBean || message.getStatus() == TUIMessageBean.MSG_STATUS_REVOKE ? TYPE_TIPS : TYPE_MESSAGE;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view;
            if (viewType == TYPE_HEADER) {
                view = new View(parent.getContext());
                // The header is a blank full-width view 1 pixel high.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            } else if (viewType == TYPE_TIPS) {
                MessageAdapterItemEmptyBinding item = MessageAdapterItemEmptyBinding.inflate(inflater, parent, false);
                // Tips content is inflated once here; onBindViewHolder finds it again as the first
                // child of msgContentFl.
                MessageAdapterContentTipsBinding.inflate(inflater, item.msgContentFl, true);
                view = item.getRoot();
            } else {
                // Message content is not inflated here but on every bind, because the kind of
                // content varies within this one view type.
                view = MessageAdapterItemContentBinding.inflate(inflater, parent, false).getRoot();
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TUIMessageBean message = getItem(position);
            if (message == null) {
                // The header row has nothing to bind.
                return;
            }
            String time = getTimeText(position);
            if (holder.getItemViewType() == TYPE_TIPS) {
                MessageAdapterItemEmptyBinding item = MessageAdapterItemEmptyBinding.bind(holder.itemView);
                bindTips(MessageAdapterContentTipsBinding.bind(item.msgContentFl.getChildAt(0)), message, position);
                item.chatTimeTv.setText(time);
                item.chatTimeTv.setVisibility(time == null ? GONE : VISIBLE);
            } else {
                bindMessage(MessageAdapterItemContentBinding.bind(holder.itemView), message, position, time);
            }
        }

        /**
         * 与上一条相隔超过 5 分钟时显示时间
         */
        private String getTimeText(int position) {
            TUIMessageBean message = getItem(position);
            TUIMessageBean previous = getItem(position - 1);
            // Times are in seconds. A row shows its time when it is the first message or at least
            // 300 s after the previous one, so 10:04:59 after 10:00:00 stays hidden while 10:05:00
            // shows it. A previous message with a later time also hides it.
            if (previous != null && message.getMessageTime() - previous.getMessageTime() < 5 * 60) {
                return null;
            }
            // Today's messages show only hours and minutes; older ones also show the date.
            Date date = new Date(message.getMessageTime() * 1000);
            boolean today = DateUtils.isToday(date.getTime());
            return new SimpleDateFormat(today ? "HH:mm" : "yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
        }

        private void bindTips(MessageAdapterContentTipsBinding tips, TUIMessageBean message, int position) {
            tips.llTip.setVisibility(VISIBLE);
            tips.announcementTv.setVisibility(GONE);
            boolean revoked = message.getStatus() == TUIMessageBean.MSG_STATUS_REVOKE;
            // Revoked messages show the parser's display string; other tips show the bean's extra
            // text.
            tips.chatTipsTv.setText(revoked ? ChatMessageParser.getDisplayString(message.getV2TIMMessage()) : message.getExtra());
            // Re-edit is offered only for one's own revoked text messages and reports through
            // onReEditRevokeMessage.
            boolean reEdit = revoked && message.isSelf() && message instanceof TextMessageBean;
            tips.reEditTv.setVisibility(reEdit ? VISIBLE : GONE);
            tips.reEditTv.setText("重新编辑");
            tips.reEditTv.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onReEditRevokeMessage(v, position, message);
                }
            });
        }

        private void bindMessage(MessageAdapterItemContentBinding item, TUIMessageBean message, int position, String time) {
            boolean self = message.isSelf();
            int status = message.getStatus();
            item.chatTimeTv.setText(time);
            item.chatTimeTv.setVisibility(time == null ? GONE : VISIBLE);
            // Every view the row can change is reset first, because holders are reused across
            // messages.
            item.imgOtherAvIcon.setVisibility(GONE);
            item.imgSelfAvIcon.setVisibility(GONE);
            item.audioUnreadTv.setVisibility(GONE);
            // Own messages put the avatar on the right and others on the left; the unused side is
            // INVISIBLE rather than GONE, so it keeps its space.
            item.leftUserIconView.setVisibility(self ? INVISIBLE : VISIBLE);
            item.rightUserIconView.setVisibility(self ? VISIBLE : INVISIBLE);
            item.msgContentLl.setGravity(self ? Gravity.END : Gravity.START);
            ImageView icon = self ? item.rightUserIconView : item.leftUserIconView;
            GlideUtils.loadCircleImage(getContext(), message.getV2TIMMessage().getFaceUrl(), icon);
            icon.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onUserIconClick(v, position, message);
                }
            });
            icon.setOnLongClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onUserIconLongClick(v, position, message);
                }
                return true;
            });
            // Sender names appear only on others' messages in groups.
            item.userNameTv.setVisibility(message.isGroup() && !self ? VISIBLE : GONE);
            item.userNameTv.setText(ChatMessageParser.getDisplayName(message.getV2TIMMessage()));
            item.messageSendingPb.setVisibility(status == TUIMessageBean.MSG_STATUS_SENDING ? VISIBLE : GONE);
            item.messageStatusIv.setVisibility(status == TUIMessageBean.MSG_STATUS_SEND_FAIL ? VISIBLE : GONE);
            // Tapping the failure icon resends the same bean through the presenter, with true as
            // the second argument.
            item.messageStatusIv.setOnClickListener(v -> {
                if (presenter != null) {
                    presenter.sendMessage(message, true, null);
                }
            });
            // Read state is shown only on one's own successfully sent single-chat messages.
            item.isReadTv.setVisibility(self && !message.isGroup() && status == TUIMessageBean.MSG_STATUS_SEND_SUCCESS ? VISIBLE : GONE);
            item.isReadTv.setText(message.isPeerRead() ? "已读" : "未读");
            item.selectCheckbox.setVisibility(showCheckBox ? VISIBLE : GONE);
            // The listener is removed before setChecked so that restoring a reused row's state
            // does not call setItemChecked, which would change the set and redraw the whole list.
            item.selectCheckbox.setOnCheckedChangeListener(null);
            item.selectCheckbox.setChecked(selectedIds.contains(message.getId()));
            item.selectCheckbox.setOnCheckedChangeListener((button, checked) -> setItemChecked(message, checked));
            // Old content from a recycled row is removed before the new kind is inflated.
            item.msgContentFl.removeAllViews();
            View content = bindContent(item.msgContentFl, message, position, self);
            content.setOnClickListener(v -> onContentClick(v, position, message));
            // Text messages get their long press from setTextContent on the text view instead,
            // which reports a text range.
            if (!(message instanceof TextMessageBean)) {
                content.setOnLongClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onMessageLongClick(v, position, message);
                    }
                    return true;
                });
            }
        }

        /**
         * 按消息种类放入内容视图，返回可点击的内容视图
         */
        private View bindContent(FrameLayout parent, TUIMessageBean message, int position, boolean self) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            if (message instanceof ReplyMessageBean) {
                ReplyMessageBean reply = (ReplyMessageBean) message;
                MessageAdapterContentReplyBinding content = MessageAdapterContentReplyBinding.inflate(inflater, parent, true);
                // The sender is followed by a full-width colon; the original's abstract goes into
                // a new TextView that replaces whatever the quote frame held.
                content.senderTv.setText(reply.getOriginMsgSender() + "：");
                TextView origin = new TextView(getContext());
                origin.setText(reply.getOriginMsgAbstract());
                content.quoteFrameLayout.removeAllViews();
                content.quoteFrameLayout.addView(origin);
                // Tapping the quote asks the presenter to find the original message by its ID.
                content.originMsgAbsLayout.setOnClickListener(v -> {
                    if (presenter != null) {
                        presenter.locateMessage(reply.getOriginMsgId(), null);
                    }
                });
                setTextContent(content.replyContentTv, reply.getText(), position, message);
                return content.getRoot();
            } else if (message instanceof ImageMessageBean || message instanceof VideoMessageBean) {
                MessageAdapterContentImageBinding content = MessageAdapterContentImageBinding.inflate(inflater, parent, true);
                boolean video = message instanceof VideoMessageBean;
                ((View) content.videoPlayBtn.getParent()).setVisibility(video ? VISIBLE : GONE); // with its word, on the cover
                content.videoDurationTv.setVisibility(video ? VISIBLE : GONE);
                if (video) {
                    VideoMessageBean bean = (VideoMessageBean) message;
                    // Duration in seconds, shown as mm:ss: 125 gives 02:05, and 3600 or more gives
                    // minutes above 59, such as 60:00.
                    content.videoDurationTv.setText(String.format(Locale.CHINA, "%02d:%02d", bean.getDuration() / 60, bean.getDuration() % 60));
                    // A cover saved on disk is used directly; otherwise the cover URL is requested
                    // and loaded when it arrives, and a failed request leaves the image empty.
                    if (bean.getSnapshotPath() != null && new File(bean.getSnapshotPath()).exists()) {
                        GlideUtils.loadRoundImage(getContext(), bean.getSnapshotPath(), content.contentImageIv);
                    } else if (message.getV2TIMMessage().getVideoElem() != null) {
                        message.getV2TIMMessage().getVideoElem().getSnapshotUrl(new V2TIMValueCallback<String>() {
                            @Override
                            public void onSuccess(String url) {
                                GlideUtils.loadRoundImage(getContext(), url, content.contentImageIv);
                            }

                            @Override
                            public void onError(int code, String desc) {
                            }
                        });
                    }
                } else {
                    GlideUtils.loadRoundImage(getContext(), ((ImageMessageBean) message).getDataPath(), content.contentImageIv);
                }
                return content.getRoot();
            } else if (message instanceof SoundMessageBean) {
                MessageAdapterContentAudioBinding content = MessageAdapterContentAudioBinding.inflate(inflater, parent, true);
                // Shows the duration followed by two apostrophes, so 7 reads 7''.
                content.audioTimeTv.setText(((SoundMessageBean) message).getDuration() + "''");
                // Others' messages use the left play icon; one's own use the right one.
                content.audioPlayLeftIv.setVisibility(self ? GONE : VISIBLE);
                content.audioPlayRightIv.setVisibility(self ? VISIBLE : GONE);
                return content.getRoot();
            } else if (message instanceof FileMessageBean) {
                FileMessageBean file = (FileMessageBean) message;
                MessageAdapterContentFileBinding content = MessageAdapterContentFileBinding.inflate(inflater, parent, true);
                content.fileNameTv.setText(file.getFileName());
                content.fileSizeTv.setText(Formatter.formatFileSize(getContext(), file.getFileSize()));
                boolean local = file.getDataPath() != null && new File(file.getDataPath()).exists();
                // Sending takes precedence; otherwise the label depends only on whether a file
                // exists at the data path.
                content.fileStatusTv.setText(message.getStatus() == TUIMessageBean.MSG_STATUS_SENDING ? "发送中" : local ? "已下载" : "未下载");
                return content.getRoot();
            } else if (message instanceof CallingMessageBean) {
                MessageAdapterContentCallingBinding content = MessageAdapterContentCallingBinding.inflate(inflater, parent, true);
                content.msgBodyTv.setText(message.getExtra());
                content.leftIcon.setVisibility(self ? GONE : VISIBLE);
                content.rightIcon.setVisibility(self ? VISIBLE : GONE);
                return content.getRoot();
            } else if (message instanceof MergeMessageBean) {
                MergeMessageBean merge = (MergeMessageBean) message;
                ForwardMsgHolderBinding content = ForwardMsgHolderBinding.inflate(inflater, parent, true);
                content.msgForwardTitle.setText(merge.getTitle());
                // Abstract lines are shown one per line.
                content.msgForwardContent.setText(TextUtils.join("\n", merge.getAbstractList()));
                content.txtMsgCount.setText("聊天记录");
                return content.getRoot();
            }
            // Any other bean, plain text included, shows its extra text.
            MessageAdapterContentTextBinding content = MessageAdapterContentTextBinding.inflate(inflater, parent, true);
            setTextContent(content.msgBodyTv, message.getExtra(), position, message);
            return content.getRoot();
        }

        private void setTextContent(TextView textView, String text, int position, TUIMessageBean message) {
            textView.setText(text);
            textView.setOnClickListener(v -> onContentClick(v, position, message));
            // A long press on a text message reports the whole text as the range 0 to its length;
            // other beans shown this way, such as a reply that is not a TextMessageBean, report an
            // ordinary message long press.
            textView.setOnLongClickListener(v -> {
                if (onItemClickListener != null) {
                    if (message instanceof TextMessageBean) {
                        onItemClickListener.onTextLongClick(v, position, 0, textView.getText().length(), message);
                    } else {
                        onItemClickListener.onMessageLongClick(v, position, message);
                    }
                }
                return true;
            });
        }

        /**
         * 点击消息：先交给监听；图片视频打开预览，语音播放，文件下载，通话记录回拨
         */
        private void onContentClick(View view, int position, TUIMessageBean message) {
            // In multi-select mode a tap only toggles selection; no listener call and no built-in
            // action follow.
            if (showCheckBox) {
                setItemChecked(message, !selectedIds.contains(message.getId()));
                return;
            }
            // The listener is told first, and the built-in action below still runs afterwards.
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(view, position, message);
            }
            if (message instanceof ImageMessageBean || message instanceof VideoMessageBean) {
                Intent intent = new Intent(getContext(), ImageVideoScanActivity.class);
                // putExtra with a TUIMessageBean compiles only if the bean is Serializable or
                // Parcelable.
                intent.putExtra("open_message_scan", message);
                getContext().startActivity(intent);
            } else if (message instanceof SoundMessageBean) {
                playSound((SoundMessageBean) message);
            } else if (message instanceof FileMessageBean) {
                downloadFile((FileMessageBean) message);
            } else if (message instanceof CallingMessageBean && onItemClickListener != null) {
                // Call records trigger onRecallClick only when a listener is set.
                onItemClickListener.onRecallClick(view, position, message);
            }
        }

        private void playSound(SoundMessageBean message) {
            // A tap while anything is playing only stops playback, even when it belongs to a
            // different message; a second tap then starts this one.
            if (AudioPlayer.getInstance().isPlaying()) {
                AudioPlayer.getInstance().stopPlay();
                return;
            }
            // A local file is played directly; otherwise the download URL is fetched and played,
            // with a toast if fetching fails.
            if (message.getDataPath() != null && new File(message.getDataPath()).exists()) {
                AudioPlayer.getInstance().startPlay(message.getDataPath(), null);
                return;
            }
            message.getV2TIMMessage().getSoundElem().getUrl(new V2TIMValueCallback<String>() {
                @Override
                public void onSuccess(String url) {
                    AudioPlayer.getInstance().startPlay(url, null);
                }

                @Override
                public void onError(int code, String desc) {
                    PxToastUtils.showShortToast(getContext(), "语音播放失败");
                }
            });
        }

        private void downloadFile(FileMessageBean message) {
            // An existing local copy is not downloaded again; its path is shown instead.
            if (message.getDataPath() != null && new File(message.getDataPath()).exists()) {
                PxToastUtils.showShortToast(getContext(), "文件位置：" + message.getDataPath());
                return;
            }
            File dir = new File(getContext().getExternalFilesDir(null), "file");
            dir.mkdirs();
            // getName keeps only the last segment of the file name, so docs/a.pdf is saved as
            // a.pdf in the app's file directory.
            String path = new File(dir, new File(message.getFileName()).getName()).getAbsolutePath();
            message.getV2TIMMessage().getFileElem().downloadFile(path, new V2TIMDownloadCallback() {
                // Progress callbacks are ignored; only success and failure show a toast.
                @Override
                public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                }

                @Override
                public void onSuccess() {
                    PxToastUtils.showShortToast(getContext(), "文件已下载到：" + path);
                }

                @Override
                public void onError(int code, String desc) {
                    PxToastUtils.showShortToast(getContext(), "文件下载失败");
                }
            });
        }
    }
}
