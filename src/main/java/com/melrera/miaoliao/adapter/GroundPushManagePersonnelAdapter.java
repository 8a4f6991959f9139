/*
 * Lists bargain participants in two row layouts, chosen per item by the bean's holder type.
 * getItemViewType returns getHolderType, onCreateViewHolder inflates the member layout for 1 and
 * the other layout for 0, and onBindViewHolder routes each holder to the matching bind method by
 * the same number. Both layouts show the participant's getJoinCutName text. The list is held by
 * reference and replaced wholesale through setData.
 */
package com.melrera.miaoliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrera.miaoliao.bean.MyMerBargainDetailsUserListBean;
import com.melrera.miaoliao.databinding.ItemGroundPushManagePerManager2Binding;
import com.melrera.miaoliao.databinding.ItemGroundPushManagePerManagerBinding;

import java.util.List;

/**
 * 砍价 - 成员管理 列表适配器
 */
public class GroundPushManagePersonnelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Kept by reference, not copied; setData replaces it and redraws all rows.
     */
    private List<MyMerBargainDetailsUserListBean> items;
    private OnGroundPushManagePersonnelClickListener clickListener;
    private boolean checkable;
    private boolean compact;

    /**
     * Callback for row taps and phone-button taps, each receiving the bean of the tapped row
     * rather than its position.
     */
    public interface OnGroundPushManagePersonnelClickListener {

        // 列表item点击
        void onGroundPushManagePersonnelItemClick(MyMerBargainDetailsUserListBean item);

        // 电话按钮点击
        void onGroundPushManagePersonnelPhoneClick(MyMerBargainDetailsUserListBean item);
    }

    //xml定义的ViewHolder
    public class CuViewHolder extends RecyclerView.ViewHolder {

        private ItemGroundPushManagePerManagerBinding binding;

        public CuViewHolder(ItemGroundPushManagePerManagerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class BoutiqueViewHolder extends RecyclerView.ViewHolder {

        private ItemGroundPushManagePerManager2Binding binding;

        public BoutiqueViewHolder(ItemGroundPushManagePerManager2Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * 构造器
     */
    public GroundPushManagePersonnelAdapter(Context context, List<MyMerBargainDetailsUserListBean> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public GroundPushManagePersonnelAdapter(Context context,boolean compact, List<MyMerBargainDetailsUserListBean> items) {
        this.items = items;
        this.context = context;
        this.compact = compact;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 构造器
     *
     * @param context  context
     * @param items    items
     * @param listener 点击事件监听器
     */
    public GroundPushManagePersonnelAdapter(Context context, List<MyMerBargainDetailsUserListBean> items, OnGroundPushManagePersonnelClickListener listener) {
        this.items = items;
        this.context = context;
        clickListener = listener;
        inflater = LayoutInflater.from(context);
    }

    public void setClickListener(OnGroundPushManagePersonnelClickListener listener) {
        clickListener = listener;
    }


    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean decides its own layout; e.g. holder type 1 gives the member row (CuViewHolder),
        // 0 gives the other row (BoutiqueViewHolder).
        return items.get(position).getHolderType();
    }

    // 此方法用来显示数据，相當于BaseAdapter的getView方法。
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own view type, the same number getItemViewType returned when it
        // was created, so for types 0 and 1 the cast matches the holder class made for that type.
        if (holder.getItemViewType() == 1) {
            bindPersonnelItem((CuViewHolder) holder, position);
        } else {
            bindBoutiqueItem((BoutiqueViewHolder) holder, position);
        }

    }

    private void bindBoutiqueItem(BoutiqueViewHolder viewHolder, int position) {
        if (null == viewHolder) return;
        MyMerBargainDetailsUserListBean item = items.get(position);
        // A null entry returns early, leaving the row with the text and tag of its previous
        // binding.
        if (null == item) return;

        viewHolder.binding.recordText.setText(item.getJoinCutName());

        // The whole bean is stored on the row layout so a click handler can read the item back
        // from the view without a position lookup.
        viewHolder.binding.totalLayout.setTag(item);
    }

    private void bindPersonnelItem(CuViewHolder viewHolder, int position) {

        if (null == viewHolder) return;

        MyMerBargainDetailsUserListBean item = items.get(position);

        // The text is cleared first and then set to the join-cut name, so the final text shown is
        // always that name.
        viewHolder.binding.recordText.setText("");
        viewHolder.binding.recordText.setText(item.getJoinCutName());
    }

    @Override
    public void onClick(View view) {
    }

    // 创建ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // 成员
        if (viewType == 1) {
            // Inflated against the parent without attaching (false), so the XML layout params
            // apply while RecyclerView adds the row itself.
            return new CuViewHolder(ItemGroundPushManagePerManagerBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
        }
        // 精品
        else if (viewType == 0) {
            return new BoutiqueViewHolder(ItemGroundPushManagePerManager2Binding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
        }
        // 空视图
        else {
            return null;
        }
    }

    public void setData(List<MyMerBargainDetailsUserListBean> personnels) {
        this.items = personnels;
        notifyDataSetChanged();
    }


}
