/*
 * Renders chat-room messages as plain TextViews built in code. onDataSourceChanged swaps in a list
 * without notifying, and the display catches up when onViewNeedRefresh is called, which can also
 * scroll to the end or to a given message. Every message position is shifted by one for the header
 * row.
 */
package com.melrera.miaoliao.txmodule;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议聊天室消息列表：每行显示“昵称：内容”。位置 0 为列表头，消息从位置 1 开始，
 * 所以 getItem(1) 是最早一条，getItem(getItemCount() - 1) 是最新一条
 */
public class AVChatRoomMessageAdapter extends RecyclerView.Adapter<AVChatRoomMessageAdapter.MessageViewHolder> implements IMessageAdapter {

    private final Context context;
    private List<TUIMessageBean> dataSource = new ArrayList<>();
    /**
     * Set in onAttachedToRecyclerView; until then the scroll methods do nothing.
     */
    private RecyclerView recyclerView;

    public AVChatRoomMessageAdapter(Context context) {
        this.context = context;
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        MessageViewHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 4 dp converted to pixels for the screen density. At density 2 that gives 8 px top and
        // bottom and 16 px left and right.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return new MessageViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        // The header row and out-of-range positions get null here and show empty text.
        TUIMessageBean message = getItem(position);
        if (message == null) {
            holder.textView.setText("");
            return;
        }
        V2TIMMessage v2TIMMessage = message.getV2TIMMessage();
        // The name prefers the group name card, then the nickname, then the sender. If all are
        // empty, only the content is shown.
        String name = message.getSender();
        if (v2TIMMessage != null) {
            if (!TextUtils.isEmpty(v2TIMMessage.getNameCard())) {
                name = v2TIMMessage.getNameCard();
            } else if (!TextUtils.isEmpty(v2TIMMessage.getNickName())) {
                name = v2TIMMessage.getNickName();
            }
        }
        String content = message.getExtra() == null ? "" : message.getExtra().toString();
        holder.textView.setText(TextUtils.isEmpty(name) ? content : name + "：" + content);
    }

    @Override
    public int getItemCount() {
        // The extra item is the header row, so an empty list still reports one item.
        return dataSource.size() + 1;
    }

    /**
     * 位置 0（列表头）和越界位置返回 null
     */
    public TUIMessageBean getItem(int position) {
        if (position <= 0 || position > dataSource.size()) {
            return null;
        }
        return dataSource.get(position - 1);
    }

    @Override
    public void onDataSourceChanged(List<TUIMessageBean> dataSource) {
        // Keeps the given list itself, not a copy, and does not notify. A null list becomes an
        // empty one.
        this.dataSource = dataSource == null ? new ArrayList<>() : dataSource;
    }

    /**
     * type: 0 刷新、1 首次加载、8 新消息时滚动到底部，其余类型只刷新
     */
    @Override
    public void onViewNeedRefresh(int type, int value) {
        notifyDataSetChanged();
        if (type == 0 || type == 1 || type == 8) {
            onScrollToEnd();
        }
    }

    @Override
    public void onViewNeedRefresh(int type, TUIMessageBean locateMessage) {
        notifyDataSetChanged();
        // indexOf compares with equals, and the found index is shifted by one for the header. A
        // message not in the list only causes a refresh.
        int index = dataSource.indexOf(locateMessage);
        if (recyclerView != null && index >= 0) {
            recyclerView.scrollToPosition(index + 1);
        }
    }

    @Override
    public void onScrollToEnd() {
        if (recyclerView != null) {
            // getItemCount() - 1 equals dataSource.size(): the newest message, or the header row
            // when there are no messages.
            recyclerView.scrollToPosition(getItemCount() - 1);
        }
    }
}
