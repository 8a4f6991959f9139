/*
 * Shows ContactItemBean entries as rows with an avatar and a display name, and reports row taps
 * through OnBlackListListener. onBindViewHolder() passes each holder to bindItem(), which sets the
 * divider indent, the name and the avatar, and stores the bean as the container's tag.
 * CuViewHolder.onClick() reads that tag back and hands it to the listener. setData() replaces the
 * list reference and redraws every row.
 */
package com.melrera.miaoliao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.GlideUtils;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.databinding.ItemBlackListBinding;

import java.util.List;

public class BlackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ContactItemBean> contacts;
    private Context context;
    private OnBlackListListener listener;

    public BlackListAdapter(Context ctx, List<ContactItemBean> list) {
        this.contacts = list;
        this.context = ctx;
    }

    public BlackListAdapter(Context ctx, List<ContactItemBean> list, OnBlackListListener listener) {
        super();
        this.contacts = list;
        this.context = ctx;
        this.listener = listener;
    }


    /**
     * Each position is its own view type, so a recycled holder is only offered back to the
     * position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void setOnBlackListListener(OnBlackListListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The constructors and setData() store the given list without a null check, so a null list
        // throws here.
        return contacts.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder() creates only CuViewHolder instances.
        bindItem((CuViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemBlackListBinding binding = ItemBlackListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CuViewHolder(binding);
    }

    private void bindItem(CuViewHolder holder, int position) {

        if (holder == null) {
            return;
        }

        ContactItemBean item = contacts.get(position);
        // The divider is indented to the name's left edge when the next row has the same
        // suspension tag, and flush left when the next row has a different tag or this is the last
        // row. With tags A, A, B, row 0 is indented and rows 1 and 2 are not. getLeft() is 0 until
        // the name view has been laid out.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.binding.viewLine.getLayoutParams();
        int left1 = holder.binding.tvCity.getLeft();
        if (position < contacts.size() - 1) {

            if (TextUtils.equals(item.getSuspensionTag(), contacts.get(position + 1).getSuspensionTag())) {
                layoutParams.leftMargin = left1;
            } else {
                layoutParams.leftMargin = 0;
            }

        } else {
            layoutParams.leftMargin = 0;
        }
        holder.binding.viewLine.setLayoutParams(layoutParams);
        // The name falls back from remark to nickname to id, skipping null or empty values at each
        // step.
        if (!TextUtils.isEmpty(item.getRemark())) {
            holder.binding.tvCity.setText(item.getRemark());
        } else {
            if (!TextUtils.isEmpty(item.getNickName())) {
                holder.binding.tvCity.setText(item.getNickName());
            } else {
                holder.binding.tvCity.setText(item.getId());
            }

        }
        GlideUtils.loadUrlCircleLogo(context, item.getAvatarUrl(), holder.binding.ivAvatar);
        // The bean is kept on the container so that onClick() can recover the tapped row's item
        // without a position lookup.
        holder.binding.container.setTag(item);

    }

    public void setData(List<ContactItemBean> data) {
        this.contacts = data;
        notifyDataSetChanged();
    }


    public class CuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ItemBlackListBinding binding;

        public CuViewHolder(ItemBlackListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.container.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Taps that ButtonUtils counts as too fast for this view id are dropped.
            if (ButtonUtils.isFastClickById(v.getId())) {
                return;
            }

            // Only the container is registered with this listener in the constructor, so this
            // check matches every tap that reaches here.
            if (v == binding.container) {
                if (listener != null) {

                    ContactItemBean data = (ContactItemBean) v.getTag();

                    listener.onBlackListItemClick(data);
                }
            }
        }
    }

    public interface OnBlackListListener {
        void onBlackListItemClick(ContactItemBean bean);
    }
}
