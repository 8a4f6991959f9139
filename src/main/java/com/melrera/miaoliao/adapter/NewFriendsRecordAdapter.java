/*
 * Lists incoming friend applications. Each row builds a one-to-one ConversationInfo whose icon
 * list holds the applicant's face URL when present, shows the nickname or falls back to the user
 * id, and shows the add wording as the second line. For applications with add type 1 the see and
 * tip buttons appear, and they pass the application to onAgreeItemClick and onRefuseItemClick of
 * the listener set through setFriendRequestListener.
 */
package com.melrera.miaoliao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrera.framework.utils.ButtonUtils;
import com.melrera.miaoliao.bean.ConversationInfo;
import com.melrera.miaoliao.bean.FriendApplicationBean;
import com.melrera.miaoliao.databinding.ItemNewFriendsRecordBinding;

import java.util.ArrayList;
import java.util.List;

public class NewFriendsRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be non-null, because getItemCount and binding use it without a check.
     */
    private List<FriendApplicationBean> items;

    private Context context;
    private OnNewFriendsRecordListener friendRequestListener;
    private LayoutInflater inflater;

    public NewFriendsRecordAdapter(Context context, List<FriendApplicationBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public class CuViewHolder extends RecyclerView.ViewHolder  {
        private ItemNewFriendsRecordBinding binding;

        public CuViewHolder(ItemNewFriendsRecordBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemNewFriendsRecordBinding binding = ItemNewFriendsRecordBinding.inflate(layoutInflater, parent, false);
        return new NewFriendsRecordAdapter.CuViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindRequestItem((CuViewHolder) holder,position);
    }


    private void bindRequestItem(NewFriendsRecordAdapter.CuViewHolder holder,int position) {

        FriendApplicationBean friend = items.get(position);
        ConversationInfo conversationInfo = new ConversationInfo();
        conversationInfo.setGroup(false);
        // The conversation id is "c2c_" plus the user id, e.g. user u1 gives c2c_u1.
        conversationInfo.setConversationId("c2c_" + friend.getUserId());
        conversationInfo.setId(friend.getUserId() + "");
        // When the face URL is empty the icon list stays empty, so the avatar view is given no
        // URL.
        List<Object> list = new ArrayList<>();
        if (!TextUtils.isEmpty(friend.getFaceUrl())) {
            list.add(friend.getFaceUrl());
        }
        conversationInfo.setIconUrlList(list);
        holder.binding.headImage.setConversation(context, conversationInfo,"");
        // An empty nickname falls back to the user id, so a row never shows a blank name.
        if (TextUtils.isEmpty(friend.getNickName())){
            holder.binding.nameText.setText(friend.getUserId());
        }else{
            holder.binding.nameText.setText(friend.getNickName());
        }
        holder.binding.idText.setText(friend.getAddWording());
        // Both buttons are hidden first so a recycled holder does not keep them visible from an
        // earlier application; only add type 1 shows them again.
        holder.binding.tipText.setVisibility(View.GONE);
        holder.binding.seeText.setVisibility(View.GONE);
        if (friend.getAddType() == 1) {
            holder.binding.seeText.setVisibility(View.VISIBLE);
            holder.binding.tipText.setVisibility(View.VISIBLE);
        }
        holder.binding.seeText.setTag(position);
        // Each bind installs a new listener capturing this row's application, so a recycled holder
        // always reports the application it currently shows. The listener field is used without a
        // null check, so setFriendRequestListener must run before any button can be tapped.
        holder.binding.seeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastClickById(v.getId())) {
                    return;
                }
                friendRequestListener.onAgreeItemClick(friend);
            }
        });

        holder.binding.tipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastClickById(v.getId())) {
                    return;
                }
                friendRequestListener.onRefuseItemClick(friend);
            }
        });
    }

    /**
     * Replaces the list reference and refreshes all rows; the new list must not be null.
     */
    public void setData(List<FriendApplicationBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setFriendRequestListener(OnNewFriendsRecordListener friendRequestListener) {
        this.friendRequestListener = friendRequestListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    public interface OnNewFriendsRecordListener {
        void onAgreeItemClick(FriendApplicationBean bean);

        void onRefuseItemClick(FriendApplicationBean bean);
    }

}
