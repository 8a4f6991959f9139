/*
 * Shows a list of MyMerBargainDetailsUserListBean entries, one text line each holding the value of
 * getJoinCutName. A null list given to the constructor becomes an empty ArrayList, while setData
 * stores the given list as is and refreshes every row.
 */
package com.melrera.miaoliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrera.miaoliao.bean.MyMerBargainDetailsUserListBean;
import com.melrera.miaoliao.databinding.ItemMerMyBargainingListRecordBinding;

import java.util.ArrayList;
import java.util.List;

public class MyMerBargainingRewardsListAdapter extends RecyclerView.Adapter<MyMerBargainingRewardsListAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private boolean enabled;
    private List<MyMerBargainDetailsUserListBean> items;
    private LayoutInflater inflater;

    /**
     * Substitutes an empty list for null so getItemCount and binding can call the list without
     * checks.
     */
    public MyMerBargainingRewardsListAdapter(Context context, List<MyMerBargainDetailsUserListBean> items) {
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ItemMerMyBargainingListRecordBinding binding;

        public ViewHolder(ItemMerMyBargainingListRecordBinding itemView, int viewType) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyMerBargainingRewardsListAdapter.ViewHolder holder, int position) {
        // Position always comes from RecyclerView within getItemCount, so get(position) stays in
        // range as long as the list is not changed without a notify call.
        MyMerBargainDetailsUserListBean bean = items.get(position);
         holder.binding.recordText.setText(bean.getJoinCutName());

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(ItemMerMyBargainingListRecordBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), viewType);
        return holder;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Ids equal positions, so an id follows the row slot rather than the entry it shows.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

    }

    /**
     * Unlike the constructor, a null list is stored as given, and getItemCount would then throw.
     */
    public void setData(List<MyMerBargainDetailsUserListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    private void bindTitle(TextView titleText, MyMerBargainDetailsUserListBean item) {

    }
}
