/*
 * Lists invite-friend records, with each row showing the invitee's avatar, nickname, id and
 * creation time formatted as yyyy-MM-dd HH:mm. When the invitee has no avatar URL, a rounded
 * conversation avatar built from a group ConversationInfo is shown and the circular Glide image is
 * hidden; otherwise the reverse. setData replaces the list and addRecords appends to it, and both
 * then refresh every row.
 */
package com.melrera.miaoliao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrera.framework.utils.DensityUtil;
import com.melrera.framework.utils.GlideUtils;
import com.melrera.framework.utils.TimeUtil;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.bean.ConversationInfo;
import com.melrera.miaoliao.bean.InviteFriendsRecordBean;
import com.melrera.miaoliao.databinding.ItemInviteFriendsRecordBinding;

import java.util.List;

public class InviteFriendsRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be non-null, and for addRecords it must also accept addAll; an unmodifiable list throws
     * UnsupportedOperationException there.
     */
    private List<InviteFriendsRecordBean> records;

    private Context context;
    private OnBrandChainClickListener brandChainListener;
    private LayoutInflater inflater;

    public InviteFriendsRecordAdapter(Context context, List<InviteFriendsRecordBean> records) {
        this.context = context;
        this.records = records;
        inflater = LayoutInflater.from(context);
    }

    public class CuViewHolder extends RecyclerView.ViewHolder {
        private ItemInviteFriendsRecordBinding binding;

        public CuViewHolder(ItemInviteFriendsRecordBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemInviteFriendsRecordBinding binding = ItemInviteFriendsRecordBinding.inflate(layoutInflater, parent, false);
        return new CuViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindRecordItem((CuViewHolder) holder, position);
    }

    /**
     * A null entry returns before any view is touched, so the recycled holder keeps whatever it
     * showed for its previous item.
     */
    private void bindRecordItem(CuViewHolder holder, int position) {
        InviteFriendsRecordBean bean = records.get(position);
        if (bean == null) {
            return;
        }
        if (TextUtils.isEmpty(bean.getInviteeAvatarUrl())) {
            // The radius is set only in this branch, so it is the rounded conversation avatar that
            // gets 5 dp corners.
            holder.binding.headImage.setRadius(DensityUtil.dipToPx(5.0F));
            ConversationInfo conversationInfo = new ConversationInfo();
            conversationInfo.setGroup(true);
            // The conversation id is "group_" plus the invitee id, e.g. invitee 42 gives group_42;
            // the icon path is the same empty URL this branch was chosen for.
            conversationInfo.setConversationId("group_" + bean.getInviteeId());
            conversationInfo.setIconPath(bean.getInviteeAvatarUrl());
            conversationInfo.setId(bean.getInviteeId() + "");
            holder.binding.headImage.setConversation(App.getAppContext(), conversationInfo, "");
            // The two image views are toggled so exactly one is visible, and INVISIBLE keeps the
            // hidden one's layout space so the row does not shift.
            holder.binding.headBadgeImage.setVisibility(View.INVISIBLE);
            holder.binding.headImage.setVisibility(View.VISIBLE);
        } else {
            holder.binding.headBadgeImage.setVisibility(View.VISIBLE);
            holder.binding.headImage.setVisibility(View.INVISIBLE);
            GlideUtils.loadBorderedCircleLogo(context, bean.getInviteeAvatarUrl(), holder.binding.headBadgeImage);
        }
        holder.binding.nameText.setText(bean.getInviteeNickname());
        holder.binding.idText.setText(bean.getInviteeId() + "");
        holder.binding.timeText.setText(TimeUtil.formatTimestamp(bean.getCreateTime(), "yyyy-MM-dd HH:mm"));
    }

    public void setData(List<InviteFriendsRecordBean> items) {
        this.records = items;
        notifyDataSetChanged();
    }

    /**
     * A null list adds nothing, but the whole list is still refreshed.
     */
    public void addRecords(List<InviteFriendsRecordBean> items) {
        if (items != null) {
            records.addAll(items);
        }
        notifyDataSetChanged();
    }


    public void setBrandChainListener(OnBrandChainClickListener brandChainListener) {
        this.brandChainListener = brandChainListener;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public interface OnBrandChainClickListener {
        void onBrandChainItemClick(int position);
    }


}
