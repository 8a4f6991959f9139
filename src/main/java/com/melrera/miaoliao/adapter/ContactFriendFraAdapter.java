/*
 * Wraps ContactFriendFraAdapterTwo to add an optional footer. The inner adapter shares this
 * class's data list and does row creation and binding, while this class adds one extra position
 * for the footer. Row taps come back as the tapped item and are turned into its index in the
 * shared list.
 */
package com.melrera.miaoliao.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrera.miaoliao.App;
import com.melrera.miaoliao.bean.ContactItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Member list of the meeting screens: the rows of ContactFriendFraAdapterTwo plus an optional
 * footer view; a tap reports the row's index in getData().
 */
public class ContactFriendFraAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = -2;
    private final List<ContactItemBean> data = new ArrayList<>();
    /**
     * Built with the same list instance, so setList's changes reach the inner adapter without
     * passing the list again.
     */
    private final ContactFriendFraAdapterTwo rows = new ContactFriendFraAdapterTwo(App.getAppContext(), data);
    private View footerView;
    private OnClickListenter onClickListenter;

    public ContactFriendFraAdapter() {
        rows.setListener(item -> {
            if (onClickListenter != null) {
                // indexOf uses equals and returns the first match, or -1 if the item is no longer
                // in the list.
                onClickListenter.onClick(data.indexOf(item));
            }
        });
    }

    public void setList(List<ContactItemBean> list) {
        // When getData() itself is passed back, the clear is skipped, since it would empty the
        // very list being copied.
        if (list != data) {
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    public List<ContactItemBean> getData() {
        return data;
    }

    public void addFooterView(View view) {
        footerView = view;
        notifyDataSetChanged();
    }

    public void setOnClickListenter(OnClickListenter onClickListenter) {
        this.onClickListenter = onClickListenter;
    }

    @Override
    public int getItemCount() {
        // The footer adds one position after the last row, so 3 rows plus a footer gives 4.
        return data.size() + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The inner adapter's view types must never be -2, which is reserved for the footer.
        return position < data.size() ? rows.getItemViewType(position) : TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The footer is wrapped in a holder with no binding; onBindViewHolder skips positions
            // past the rows.
            return new RecyclerView.ViewHolder(footerView) {
            };
        }
        return rows.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < data.size()) {
            rows.onBindViewHolder((ContactFriendFraAdapterTwo.ViewHolder) holder, position);
        }
    }

    public interface OnClickListenter {
        void onClick(int position);
    }
}
