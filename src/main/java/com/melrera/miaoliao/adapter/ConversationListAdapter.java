/*
 * Shows conversations from a list the owner pushes through the IConversationListAdapter callbacks.
 * Each bind fills the title, last message or draft, time, unread badge and icon, and wires the row
 * and two swipe menu items. A tap on the row body sets isClick and currentPosition and rebinds
 * that row so it takes the highlight colour. A tap on a menu item closes the swipe. Both then pass
 * through to the click listener.
 */
package com.melrera.miaoliao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrera.miaoliao.bean.ConversationInfo;
import com.melrera.miaoliao.databinding.ConversationListItemLayoutBinding;
import com.melrera.miaoliao.interfaces.IConversationListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Conversation list of the messages tab. Each row slides open to "置顶" and "删除"; taps on the row
 * and on both menu items go to the item click listener with the tapped view. The last tapped row
 * stays highlighted until setClick(false).
 */
public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.ViewHolder> implements IConversationListAdapter {
    private final Context context;
    /**
     * onDataSourceChanged replaces this list with the owner's list, used as is.
     */
    private List<ConversationInfo> dataSource = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private boolean isLoading;
    private boolean isClick;
    /**
     * -1 means no row has been tapped yet. It holds a position, not a conversation.
     */
    private int currentPosition = -1;

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public void onDataSourceChanged(List<ConversationInfo> dataSource) {
        this.dataSource = dataSource == null ? new ArrayList<>() : dataSource;
        isLoading = false;
        notifyDataSetChanged();
    }

    @Override
    public void onLoadingStateChanged(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public void onItemRemoved(int position) {
        // Only notifies RecyclerView. The item must already be gone from the list passed in, since
        // getItemCount reads that list.
        notifyItemRemoved(position);
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ConversationListItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ConversationInfo info = dataSource.get(position);
        ConversationListItemLayoutBinding b = holder.binding;
        // Resets the swipe layout's scroll so a recycled row does not appear slid open.
        b.getRoot().scrollTo(0, 0);
        b.conversationTitle.setText(info.getTitle());
        // A null last message gives an empty preview, and a non-empty draft replaces the preview
        // with a "[草稿]" prefix.
        String lastMsg = info.getLastMessage() == null ? "" : info.getLastMessage().getExtra();
        if (info.getDraft() != null && !TextUtils.isEmpty(info.getDraft().getDraftText())) {
            lastMsg = "[草稿]" + info.getDraft().getDraftText();
        }
        b.conversationLastMsg.setText(lastMsg);
        b.conversationTime.setText(formatTime(info.getLastMessageTime()));
        if (info.getUnRead() > 0) {
            b.conversationUnread.setVisibility(View.VISIBLE);
            // Capped above 99, so 150 unread shows "99+".
            b.conversationUnread.setText(info.getUnRead() > 99 ? "99+" : String.valueOf(info.getUnRead()));
        } else {
            b.conversationUnread.setVisibility(View.GONE);
        }
        b.conversationIcon.setVisibility(View.VISIBLE);
        b.groupAv.setVisibility(View.GONE);
        // Group chats pass their icon path; single chats pass an empty string.
        b.conversationIcon.setConversation(context, info, info.isGroup() ? info.getIconPath() : "");
        b.tvChatTop.setText(info.isTop() ? "取消置顶" : "置顶");
        // Colour priority is the tapped highlight, then grey for pinned rows, then white. For
        // example, a pinned row that was just tapped shows #E5E5E5.
        b.itemLeft.setBackgroundColor(isClick && position == currentPosition ? Color.parseColor("#E5E5E5")
                : info.isTop() ? Color.parseColor("#F6F6F6") : Color.WHITE);
        // One listener serves the row body and both menu buttons, and v tells the receiver which
        // one was tapped.
        View.OnClickListener click = v -> {
            int pos = holder.getAdapterPosition();
            // NO_POSITION occurs while the holder is being removed or the data reset, so the tap
            // is dropped.
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            if (v == b.itemLeft) {
                isClick = true;
                currentPosition = pos;
                // Rebinds the tapped row so it takes the highlight colour.
                notifyItemChanged(pos);
            } else {
                // Menu taps close the slid-open row before the listener acts.
                b.getRoot().close();
            }
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, pos, dataSource.get(pos));
            }
        };
        b.itemLeft.setOnClickListener(click);
        b.tvChatTop.setOnClickListener(click);
        b.tvItemDelete.setOnClickListener(click);
        b.itemLeft.setOnLongClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (onItemLongClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemLongClickListener.OnItemLongClick(v, pos, dataSource.get(pos));
            }
            // Returns true even without a listener, so a long press is consumed and the row's
            // click does not fire.
            return true;
        });
    }

    /**
     * Seconds since the epoch: time of day for today, month-day otherwise
     */
    private static String formatTime(long seconds) {
        // Zero or negative times show no text.
        if (seconds <= 0) {
            return "";
        }
        // The input is in seconds and is converted to milliseconds for isToday and Date. Today's
        // times show hours and minutes; earlier ones show month and day.
        long millis = seconds * 1000;
        return new SimpleDateFormat(DateUtils.isToday(millis) ? "HH:mm" : "MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ConversationListItemLayoutBinding binding;

        ViewHolder(ConversationListItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo conversationInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo conversationInfo);
    }
}
