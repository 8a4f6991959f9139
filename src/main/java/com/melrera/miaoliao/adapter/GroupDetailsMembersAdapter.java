/*
 * Shows a group's members as equal-width cells with an avatar and a display name, and passes the
 * tapped member object to OnMembersListener. updateData either replaces the list or appends to it.
 * getData returns that same live list, so callers who change it must notify the adapter
 * themselves. Entries of member type -100 or -101 are drawn with the add or delete drawable in
 * place of an avatar, and tapping them reaches the listener like any other member.
 */
package com.melrera.miaoliao.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.DensityUtil;
import com.melrera.framework.utils.GlideUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.databinding.ItemGroupMemberLayoutBinding;
import com.melrera.miaoliao.txmodule.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailsMembersAdapter extends RecyclerView.Adapter<GroupDetailsMembersAdapter.ViewHolder> {


    private List<GroupMemberInfo> members;
    private OnMembersListener listener;
    private Context context;
    private int spacing;
    private int padding;

    public GroupDetailsMembersAdapter(Context context, List<GroupMemberInfo> members) {
        // A null list becomes an empty one, so getItemCount and appends never see null.
        if (members == null) {
            members = new ArrayList<>();
        }
        this.members = members;
        this.context = context;
        Resources resources = context.getResources();
        // Both values are read once, in pixels, from the dp_3 and dp_10 dimensions.
        spacing = resources.getDimensionPixelSize(R.dimen.dp_3);
        padding = resources.getDimensionPixelSize(R.dimen.dp_10);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GroupMemberInfo member = members.get(position);
        GlideUtils.loadBorderedCircleLogo(context, member.getIconUrl(), holder.binding.memberIcon);
        // Name priority is remark, then name card, then nick name, then account; e.g. no remark
        // and name card "Admin" shows "Admin".
        if (!TextUtils.isEmpty(member.getRemark())) {
            holder.binding.memberName.setText(member.getRemark());
        } else if (!TextUtils.isEmpty(member.getNameCard())) {
            holder.binding.memberName.setText(member.getNameCard());
        } else {
            holder.binding.memberName.setText(TextUtils.isEmpty(member.getNickName()) ? member.getAccount() : member.getNickName());
        }
        // The background is cleared on every bind so a recycled cell does not keep an earlier one.
        holder.binding.memberIcon.setBackground(null);
        // The drawable is loaded after the URL into the same ImageView, so for these two types it
        // takes the place of the avatar.
        if (member.getMemberType() == -100) {
            GlideUtils.loadResourceCircleHead(context, R.drawable.add_group_member_icon, holder.binding.memberIcon);
        } else if (member.getMemberType() == -101) {
            GlideUtils.loadResourceCircleHead(context, R.drawable.del_group_member_icon, holder.binding.memberIcon);
        }
        // The member object itself is the tag; onClick casts it back and hands it to the listener.
        holder.binding.contentLayout.setTag(member);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemGroupMemberLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void updateData(List<GroupMemberInfo> members, boolean isAppend) {
        if (null == members) {
            members = new ArrayList<>();
        }
        if (isAppend) {
            // Appending changes the current list in place, which may be the caller's own list from
            // the constructor or getData. The range starts at the old size; e.g. 10 members plus 5
            // new gives size 15, inserted from index 10, count 5.
            this.members.addAll(members);
            notifyItemRangeInserted(this.members.size() - members.size(), members.size());
        } else {
            this.members = members;
            notifyDataSetChanged();
        }
    }

    public void setListener(OnMembersListener listener) {
        this.listener = listener;
    }

    public List<GroupMemberInfo> getData() {
        return this.members;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ItemGroupMemberLayoutBinding binding;

        public ViewHolder(ItemGroupMemberLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Width splits the screen width minus 45sp into five columns; e.g. a 1080 px screen
            // where 45sp is 135 px gives (1080 - 135) / 5 = 189 px per cell.
            binding.contentLayout.setLayoutParams(new LinearLayout.LayoutParams((DensityUtil.getScreenWidth(context) - DensityUtil.spToPx(45.0F)) / 5, LinearLayout.LayoutParams.WRAP_CONTENT));
            binding.contentLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (ButtonUtils.isFastClickById(view.getId())) return;
            if (view == binding.contentLayout && listener != null) {
                GroupMemberInfo member = (GroupMemberInfo) view.getTag();
                listener.onMembersInfoClick(member);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a cell is only reused at the same position.
        return position;
    }

    public interface OnMembersListener {

        void onMembersInfoClick(GroupMemberInfo member);

    }
}
