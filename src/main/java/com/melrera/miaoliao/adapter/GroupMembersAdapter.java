/*
 * Lists contacts under index-letter titles through indexablerv's IndexableAdapter, which calls the
 * create and bind methods here for title rows and content rows. Content rows show a name, an
 * avatar and a checkbox. Tapping an enabled row flips the checkbox, reports the new state to
 * OnSelectChangedListener and stores it on the ContactItemBean. Each content bind receives its
 * ContactItemBean from the base class rather than from the items field.
 */
package com.melrera.miaoliao.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrera.framework.utils.GlideUtils;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.bean.ContactItemBean;

import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * A custom indexableAdapter for displaying contacts, supporting the select feature.
 */
public class GroupMembersAdapter extends IndexableAdapter<ContactItemBean> {

    protected LayoutInflater inflater;
    protected List<ContactItemBean> items;

    public GroupMembersAdapter(List<ContactItemBean> items) {
        this.items = items;
        // Inflation and image loading use the application context, so the adapter holds no
        // activity context.
        inflater = LayoutInflater.from(App.getAppContext());

    }

    private OnSelectChangedListener selectListener;

    private ContactItemBean getItemAt(int position) {
        if (position < items.size()) {
            ContactItemBean selectableItem = items.get(position);
            return selectableItem;
        }
        return null;
    }

    public void setItems(List<ContactItemBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectListener(OnSelectChangedListener selectListener) {
        this.selectListener = selectListener;
    }


    public interface OnSelectChangedListener {

        void onSelectChanged(ContactItemBean contactBean, boolean isSelected);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // The holder here is always the TitleViewHolder built in onCreateTitleViewHolder.
        final TitleViewHolder myHolder = (TitleViewHolder) holder;
        myHolder.titleView.setText(indexTitle);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        // Inflated with no parent, so the root's layout_ attributes from the XML are not applied.
        View view = inflater.inflate(R.layout.add_group_memebers_item, null);
        return new ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.indexbar_title_item, null);
        return new TitleViewHolder(view);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, ContactItemBean entity) {
        ContactItemBean item = entity;
        final ViewHolder contentHolder = (ViewHolder) holder;
        // The name falls back from remark to nick name to contact id.
        if (!TextUtils.isEmpty(item.getRemark())) {
            contentHolder.nameText.setText(item.getRemark());
        } else if (!TextUtils.isEmpty(item.getNickName())) {
            contentHolder.nameText.setText(item.getNickName());
        } else {
            contentHolder.nameText.setText(item.getId());
        }

        // The checkbox is always shown, but its checked state is refreshed from item.isSelected()
        // only when a selectListener is set.
        contentHolder.checkBox.setVisibility(View.VISIBLE);
        if (selectListener != null) {
            contentHolder.checkBox.setVisibility(View.VISIBLE);
            contentHolder.checkBox.setChecked(item.isSelected());
        }

        // A new listener is made on each bind and captures this bind's item, so a recycled row's
        // tap acts on the contact it now shows.
        contentHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled contacts ignore taps entirely, and the checkbox does not flip.
                if (!item.isEnable()) {
                    return;
                }
                contentHolder.checkBox.setChecked(!contentHolder.checkBox.isChecked());
                // The listener runs before item.setSelected, so inside the callback
                // item.isSelected() still holds the old value and the new one is only in the
                // isSelected argument.
                if (selectListener != null) {
                    selectListener.onSelectChanged(item, contentHolder.checkBox.isChecked());
                }
                item.setSelected(contentHolder.checkBox.isChecked());
            }
        });

        contentHolder.avatar.setVisibility(View.VISIBLE);
        GlideUtils.loadBorderedCircleLogo(App.getAppContext(), item.getAvatarUrl(), contentHolder.avatar);
    }

    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            // The title row is a single TextView, filled with the index letter by
            // onBindTitleViewHolder.
            titleView = itemView.findViewById(R.id.tv_index);
        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView avatar;
        View divider;
        CheckBox checkBox;
        View itemContainer;

        public ViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.tvCity);
            avatar = itemView.findViewById(R.id.ivAvatar);
            checkBox = itemView.findViewById(R.id.contact_check_box);

            itemContainer = itemView.findViewById(R.id.selectable_contact_item);
            divider = itemView.findViewById(R.id.view_line);
        }
    }
}
