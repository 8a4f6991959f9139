/*
 * Binds a list of ContactItemBean to selectable rows and keeps selection state on the beans
 * themselves, so the list passed in is what changes. A row click flips isSelected, updates the
 * check box and notifies the listener. setDataSource swaps the list and redraws every row.
 */
package com.melrera.miaoliao.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrera.framework.utils.GlideUtils;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.databinding.ContactSelecableAdapterItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Selectable list of friends, groups or members: name (remark, nickname, id), avatar and a check
 * box. A tap on an enabled row toggles its selection and reports it with the row's position.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder> {
    private List<ContactItemBean> dataSource;
    private OnSelectChangedListener onSelectChangedListener;

    public ContactAdapter(List<ContactItemBean> dataSource) {
        // A null list becomes an empty one, so getItemCount and binding never see null.
        this.dataSource = dataSource == null ? new ArrayList<>() : dataSource;
    }

    public void setDataSource(List<ContactItemBean> dataSource) {
        this.dataSource = dataSource == null ? new ArrayList<>() : dataSource;
        notifyDataSetChanged();
    }

    public void setOnSelectChangedListener(OnSelectChangedListener onSelectChangedListener) {
        this.onSelectChangedListener = onSelectChangedListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ContactSelecableAdapterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ContactItemBean bean = dataSource.get(position);
        ContactSelecableAdapterItemBinding b = holder.binding;
        // The display name falls back from remark to nickname to id. For example, no remark and
        // nickname "Ann" shows Ann.
        if (!TextUtils.isEmpty(bean.getRemark())) {
            b.cityText.setText(bean.getRemark());
        } else if (!TextUtils.isEmpty(bean.getNickName())) {
            b.cityText.setText(bean.getNickName());
        } else {
            b.cityText.setText(bean.getId());
        }
        // This list shows only the round avatar, so the layout's other icon and unread views are
        // hidden.
        b.conversationIcon.setVisibility(View.GONE);
        b.groupAvatar.setVisibility(View.GONE);
        b.unreadCount.setVisibility(View.GONE);
        b.avatar.setVisibility(View.VISIBLE);
        GlideUtils.loadBorderedCircleLogo(b.avatar.getContext(), bean.getAvatarUrl(), b.avatar);
        b.checkBox.setChecked(bean.isSelected());
        // A disabled check box still shows its state. Because the tap is on the whole row, the
        // handler below checks isEnable itself.
        b.checkBox.setEnabled(bean.isEnable());
        // The listener is replaced on every bind and captures this bean, so a recycled holder
        // toggles the bean it currently shows.
        b.itemLayout.setOnClickListener(v -> {
            if (!bean.isEnable()) {
                return;
            }
            bean.setSelected(!bean.isSelected());
            b.checkBox.setChecked(bean.isSelected());
            if (onSelectChangedListener != null) {
                // getAdapterPosition gives the holder's current position, which is NO_POSITION
                // while the row is being removed.
                onSelectChangedListener.onSelectChanged(bean, bean.isSelected(), holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ContactSelecableAdapterItemBinding binding;

        ViewHolder(ContactSelecableAdapterItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Called after the bean's flag has already changed, so isSelected is the new value.
     */
    public interface OnSelectChangedListener {
        void onSelectChanged(ContactItemBean contactItemBean, boolean isSelected, int position);
    }
}
