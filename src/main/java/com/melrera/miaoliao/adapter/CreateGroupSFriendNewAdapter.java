/*
 * Lets a RecyclerView show the same avatar cells by wrapping a CreateGroupSFriendAdpter, which
 * holds the member list and answers count, id, item and view requests. Rows are created through
 * the wrapped getView with no recycled view, and each bind re-binds that row to its real position.
 * A caller that changes the list must either pass the new list through refreshMembers, or remove
 * the entry from its own list and then call notifyMemberRemoved. A tap reads the holder's current
 * position, so it stays correct after removals.
 */
package com.melrera.miaoliao.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrera.miaoliao.txmodule.GroupMemberInfo;

import java.util.ArrayList;

/**
 * The picked-members strip of CreateGroupActivity as a RecyclerView; rows are drawn by
 * CreateGroupSFriendAdpter. A tap on a head reports that member and its position.
 */
public class CreateGroupSFriendNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final CreateGroupSFriendAdpter heads;
    private OnMembersListener onMembersListener;

    public CreateGroupSFriendNewAdapter(Context context, ArrayList<GroupMemberInfo> members) {
        heads = new CreateGroupSFriendAdpter(context);
        // The list is held by reference, so later removals the caller makes in it change
        // getItemCount directly.
        heads.setDataResource(members);
    }

    public void setOnMembersListener(OnMembersListener onMembersListener) {
        this.onMembersListener = onMembersListener;
    }

    /**
     * The member at position was already removed from the list.
     */
    public void notifyMemberRemoved(int position) {
        // The count has already dropped through the shared list, so this only tells the
        // RecyclerView which row went away so it can animate it. Calling it before the removal
        // makes the counts disagree.
        notifyItemRemoved(position);
    }

    public void refreshMembers(int start, ArrayList<GroupMemberInfo> members) {
        // Swaps in the new list and redraws every row, which also refreshes the positions click
        // handlers will read.
        heads.setDataResource(members);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return heads.getCount();
    }

    @Override
    public long getItemId(int position) {
        return heads.getItemId(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView only creates holders when the count is above zero, so member 0 exists. With
        // a null convertView, getView inflates a new cell; member 0's avatar, loaded as a side
        // effect, is replaced in onBindViewHolder. The empty subclass is needed because ViewHolder
        // is abstract.
        return new RecyclerView.ViewHolder(heads.getView(0, null, parent)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Passing itemView as convertView makes getView bind to the existing cell. The parent is
        // only used when inflating, so it may be null here when the row is detached.
        heads.getView(position, holder.itemView, (ViewGroup) holder.itemView.getParent());
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind time, so a click
            // after earlier removals reports the current index. NO_POSITION, which occurs while
            // the row is being removed, is ignored.
            int pos = holder.getAdapterPosition();
            if (onMembersListener != null && pos != RecyclerView.NO_POSITION) {
                onMembersListener.onMembersInfoClick(heads.getItem(pos), pos);
            }
        });
    }

    public interface OnMembersListener {
        void onMembersInfoClick(GroupMemberInfo member, int position);
    }
}
