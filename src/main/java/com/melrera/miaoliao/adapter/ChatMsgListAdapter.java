/*
 * Adapts MyMerBargainDetailsUserListBean items to rows inflated from ChatViewListItemBinding. The
 * avatar, name and content views of every holder share the adapter as their click listener.
 * onClick() passes OnChatItemClick a newly built bean with the same fixed arguments, whichever
 * view was tapped. onBindViewHolder() looks up the item but sets no views, so rows show the
 * layout's own content.
 */
package com.melrera.miaoliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrera.miaoliao.bean.MyMerBargainDetailsUserListBean;
import com.melrera.miaoliao.databinding.ChatViewListItemBinding;

import java.util.ArrayList;
import java.util.List;

public class ChatMsgListAdapter extends RecyclerView.Adapter<ChatMsgListAdapter.ViewHolder>
        implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;

    private List<MyMerBargainDetailsUserListBean> items;

    private boolean selectable;
    private OnChatItemClick chatItemClickListener;

    public ChatMsgListAdapter(Context context, List<MyMerBargainDetailsUserListBean> list) {
        // A null list becomes an empty one so that getItemCount() works; setData() has no such
        // guard.
        this.items = list == null ? new ArrayList<MyMerBargainDetailsUserListBean>() : list;

        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setSelectable(boolean action) {
        this.selectable = action;
    }

    public void setOnChatItemClickListener(OnChatItemClick listener) {
        chatItemClickListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ChatViewListItemBinding binding;

        public ViewHolder(@NonNull ChatViewListItemBinding binding, int viewType) {
            super(binding.getRoot());
            this.binding=binding;
            // The listeners are registered once, when the holder is created, rather than on each
            // bind.
            binding.chatAvatar.setOnClickListener(ChatMsgListAdapter.this);
            this.binding.chatName.setOnClickListener(ChatMsgListAdapter.this);
            this.binding.chatContent.setOnClickListener(ChatMsgListAdapter.this);
        }
    }


    @Override
    public void onClick(View view) {
        if (null != this.chatItemClickListener) {
            this.chatItemClickListener.onChatMsgClick(new MyMerBargainDetailsUserListBean("", 1));
        }
    }

    @Override
    public ChatMsgListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ChatViewListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public long getItemId(int i) {
        // Ids equal positions, so an item's id changes whenever its position does.
        return i;
    }

    private void bindItemView(TextView view, MyMerBargainDetailsUserListBean bean) {

    }

    public void setData(List<MyMerBargainDetailsUserListBean> list) {
        this.items = list;
        this.notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyMerBargainDetailsUserListBean item = items.get(position);
    }

    public interface OnChatItemClick {
        public void onChatMsgClick(MyMerBargainDetailsUserListBean bean);

    }

}
