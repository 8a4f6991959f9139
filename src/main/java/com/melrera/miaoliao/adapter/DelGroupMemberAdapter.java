/*
 * Shows group members as rows with an avatar, a display name and a checkbox, and reports taps back
 * by list position. onBindViewHolder hands each holder to bindMember, which fills the row and
 * writes the position into the tags of the checkbox and the row container. CuViewHolder reads that
 * tag back on click and passes it to OnDelGroupMemberListener. The checkbox state comes only from
 * each GroupMemberInfo's isSelect flag, so changing a selection shows only after the list is
 * updated and the row is bound again.
 */
package com.melrera.miaoliao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrera.framework.utils.GlideUtils;
import com.melrera.miaoliao.databinding.ItemDelGroupMemberLayoutBinding;
import com.melrera.miaoliao.txmodule.GroupMemberInfo;

import java.util.List;

public class DelGroupMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Held by reference, not copied; setData swaps it and redraws every row.
     */
    private List<GroupMemberInfo> members;
    private OnDelGroupMemberListener listener;
    private Context context;

    public DelGroupMemberAdapter(Context context, List<GroupMemberInfo> members) {
        this.members = members;
        this.context = context;
    }

    public DelGroupMemberAdapter(Context context, List<GroupMemberInfo> members, OnDelGroupMemberListener listener) {
        this.members = members;
        this.context = context;
        this.listener = listener;
    }

    public void setListener(OnDelGroupMemberListener listener) {
        this.listener = listener;
    }

    //返回数据的总个数
    @Override
    public int getItemCount() {
        return members.size();
    }

    //onCreateViewHolder方法用于返回我们自定义的ViewHolder对象，需要传入的参数是item对于的布局文件。
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CuViewHolder(ItemDelGroupMemberLayoutBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    public class CuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ItemDelGroupMemberLayoutBinding binding;

        public CuViewHolder(ItemDelGroupMemberLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The checkbox and the whole row share this handler, so a tap on either reports the
            // same position.
            this.binding.itemCheckbox.setOnClickListener(this);
            this.binding.container.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view == null) return;
            if (view == binding.itemCheckbox) {
                if (listener != null) {
                    // The tag is the adapter position written by bindMember; it is stored as an
                    // Integer and the cast unboxes it.
                    int position = (int) view.getTag();
                    listener.onDelGroupMemberItemClick(position);
                }
            } else if (view == binding.container) {
                if (listener != null) {
                    int position = (int) view.getTag();
                    listener.onDelGroupMemberItemClick(position);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is only reused for the same position.
        return position;
    }

    /**
     * 此方法用来显示数据，相當于BaseAdapter的getView方法。
     */

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMember((CuViewHolder) holder, position);
    }

    public void setData(List<GroupMemberInfo> groupMemberInfos) {
        this.members = groupMemberInfos;
        notifyDataSetChanged();
    }

    private void bindMember(CuViewHolder holder, int position) {
        if (null == holder) return;
        GroupMemberInfo member = members.get(position);
        GlideUtils.loadBorderedCircleLogo(context, member.getIconUrl(), holder.binding.itemLogo);
        // The name falls back from name card to nick name to account; e.g. an empty name card and
        // nick name "Lee" shows "Lee", and with both empty the account shows.
        if (TextUtils.isEmpty(member.getNameCard())) {
            holder.binding.nameTv.setText(TextUtils.isEmpty(member.getNickName()) ? member.getAccount() : member.getNickName());
        } else {
            holder.binding.nameTv.setText(member.getNameCard());
        }
        // Tags are rewritten on every bind so a recycled holder reports the position it now shows,
        // not an earlier one.
        holder.binding.itemCheckbox.setTag(position);
        holder.binding.container.setTag(position);
        // The checkbox is set through initChecked from isSelect on every bind, so a recycled row
        // does not keep another row's tick.
        if (member.isSelect()) {
            holder.binding.itemCheckbox.initChecked(true);
        } else {
            holder.binding.itemCheckbox.initChecked(false);
        }
    }

    public interface OnDelGroupMemberListener {
        void onDelGroupMemberItemClick(int position);
    }

}
