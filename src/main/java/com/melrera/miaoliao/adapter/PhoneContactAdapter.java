/*
 * Shows phone contacts together with their app account status. Each row shows the contact's saved
 * name or the phone number, the account nickname or "--", and an avatar built from a one-to-one
 * ConversationInfo. Status 0 hides both buttons, 1 shows add friend and 2 shows send message.
 * Button taps reach OnPhoneContactListener with the row's item read from the button tag and a type
 * of 1 for add friend or 2 for send message. setData appends to the current list instead of
 * replacing it.
 */
package com.melrera.miaoliao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrera.framework.utils.ButtonUtils;
import com.melrera.miaoliao.bean.ConversationInfo;
import com.melrera.miaoliao.bean.PhoneContactStatusBean;
import com.melrera.miaoliao.databinding.PhoneContactItemBinding;

import java.util.ArrayList;
import java.util.List;

public class PhoneContactAdapter extends RecyclerView.Adapter<PhoneContactAdapter.ViewHolder> {
    private Context context;
    private boolean checkable;
    /**
     * Never null after construction, because the constructor substitutes an empty list and setData
     * only appends.
     */
    private List<PhoneContactStatusBean.StatusListDTO> items;
    private OnPhoneContactListener phoneContactListener;


    public PhoneContactAdapter(Context context, List<PhoneContactStatusBean.StatusListDTO> items) {
        this.context = context;
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
    }

    /**
     * The holder registers itself on both buttons once and reads the item from the tapped button's
     * tag at click time, so recycled holders report the item they currently show.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private PhoneContactItemBinding binding;

        public ViewHolder(PhoneContactItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
            this.binding.addFriendText.setOnClickListener(this);
            this.binding.sendMsgText.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (ButtonUtils.isFastClickById(id)) {
                return;
            }
            if (phoneContactListener != null) {
                // The tag is whatever onBindViewHolder last stored, so for a null entry the
                // listener receives a null item.
                PhoneContactStatusBean.StatusListDTO item = (PhoneContactStatusBean.StatusListDTO) v.getTag();
                if (v == binding.addFriendText) {
                    phoneContactListener.onPhoneContactItemClick(item, v, 1);
                }  else if (v == binding.sendMsgText) {
                    phoneContactListener.onPhoneContactItemClick(item, v, 2);
                }
            }

        }
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (items == null) return;
        PhoneContactStatusBean.StatusListDTO item = items.get(position);
        // Tags are set before the null check, so a null entry also clears the previous item from
        // the buttons rather than leaving an old one there.
        holder.binding.addFriendText.setTag(item);
        holder.binding.sendMsgText.setTag(item);
        if (item == null) return;

        // The saved contact name wins; the phone number is shown only when that name is empty.
        if (!TextUtils.isEmpty(item.getpNickname())) {
            holder.binding.nameText.setText(item.getpNickname());
        } else {
            holder.binding.nameText.setText(item.getPhone());
        }
        if (!TextUtils.isEmpty(item.getNickname())) {
            holder.binding.numberText.setText(item.getNickname());
        } else {
            holder.binding.numberText.setText("--");
        }
        ConversationInfo conversationInfo = new ConversationInfo();
        conversationInfo.setGroup(false);
        // The conversation id is "c2c_" plus the user id, e.g. user 7 gives c2c_7; the icon list
        // stays empty when there is no avatar URL.
        conversationInfo.setConversationId("c2c_"+item.getUserId());
        conversationInfo.setId(item.getUserId()+"");
        List<Object> list = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getAvatarUrl())) {
            list.add(item.getAvatarUrl());
        }
        conversationInfo.setIconUrlList(list);
        holder.binding.avatar.setConversation(context,conversationInfo,"");
        // In status 1 send message is GONE and takes no space, while hidden add friend buttons use
        // INVISIBLE and keep theirs. Any other status leaves both buttons as they were.
        switch (item.getStatus()){
            case 0:
                holder.binding.addFriendText.setVisibility(View.INVISIBLE);
                holder.binding.sendMsgText.setVisibility(View.INVISIBLE);
                break;
            case 1:
                holder.binding.addFriendText.setVisibility(View.VISIBLE);
                holder.binding.sendMsgText.setVisibility(View.GONE);
                break;
            case 2:
                holder.binding.addFriendText.setVisibility(View.INVISIBLE);
                holder.binding.sendMsgText.setVisibility(View.VISIBLE);
                break;
        }
        holder.binding.container.setTag(item);
    }

    @Override
    public PhoneContactAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        PhoneContactItemBinding binding = PhoneContactItemBinding.inflate(layoutInflater, parent, false);
        return new PhoneContactAdapter.ViewHolder(binding);
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public void setPhoneContactListener(OnPhoneContactListener phoneContactListener) {
        this.phoneContactListener = phoneContactListener;
    }

    /**
     * Each position is its own view type, so a holder is only ever reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    /**
     * Appends rather than replaces, e.g. 3 rows plus a setData call with 2 items gives 5 rows, and
     * passing the same items twice shows them twice. A null argument adds nothing but still
     * refreshes every row.
     */
    public void setData(List<PhoneContactStatusBean.StatusListDTO> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public interface OnPhoneContactListener {
        void onPhoneContactItemClick(PhoneContactStatusBean.StatusListDTO item, View v, int type);
    }


}
