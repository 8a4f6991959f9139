/*
 * Supplies bordered circular avatar cells for a list of GroupMemberInfo, one cell per member.
 * CreateGroupSFriendNewAdapter reuses its getView, getItem and getItemId rather than keeping its
 * own copy of the list. Until setDataResource is called, the list is empty and the count is 0.
 */
package com.melrera.miaoliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrera.framework.utils.GlideUtils;
import com.melrera.miaoliao.databinding.ItemSelectMenmberHeadLayoutBinding;
import com.melrera.miaoliao.txmodule.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Avatars of the members picked so far (grid of heads on the member-selection screens).
 */
public class CreateGroupSFriendAdpter extends BaseAdapter {
    private final Context context;
    private List<GroupMemberInfo> members = new ArrayList<>();

    public CreateGroupSFriendAdpter(Context context) {
        this.context = context;
    }

    public void setDataResource(List<GroupMemberInfo> members) {
        // A null list becomes an empty one, so getCount never fails. A non-null list is kept as
        // the caller's own instance, not copied, so removals the caller makes in it show up in the
        // count without another call.
        this.members = members == null ? new ArrayList<>() : members;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public GroupMemberInfo getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        String account = members.get(position).getAccount();
        // Ids come from the account hash, so a member keeps the same id when others move. A member
        // with no account falls back to its position; for example, position 3 gives id 3.
        return account == null ? position : account.hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is bound in place instead of inflated. This relies on convertView having
        // come from this same layout.
        ItemSelectMenmberHeadLayoutBinding binding = convertView == null
                ? ItemSelectMenmberHeadLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
                : ItemSelectMenmberHeadLayoutBinding.bind(convertView);
        GlideUtils.loadBorderedCircleLogo(context, getItem(position).getIconUrl(), binding.imgHead);
        return binding.getRoot();
    }
}
