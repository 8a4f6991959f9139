/*
 * Shows a list of group members in a RecyclerView, each row with avatar, display name and a
 * highlighted background when the member is marked selected. Rows report taps through
 * OnSelectChangedListener but do not change selection themselves; the caller changes it with
 * selectMember, which flags exactly the members whose account matches and redraws every row. The
 * adapter keeps the caller's list reference, so outside edits to that list appear only after a
 * notify call such as setData.
 */
package com.melrera.miaoliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melrera.framework.utils.GlideUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.databinding.TransferGroupAdpaterBinding;
import com.melrera.miaoliao.txmodule.GroupMemberInfo;

import java.util.List;

public class TransferGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //全局Item
    private List<GroupMemberInfo> items;
    /**
     * Used both for loading avatars through GlideUtils and for resolving the row background
     * colors.
     */
    private Context context;
    private OnSelectChangedListener selectChangedListener;

    public TransferGroupAdapter(Context context, List<GroupMemberInfo> items) {
        this.items = items;
        this.context = context;
    }

    public TransferGroupAdapter(Context context, List<GroupMemberInfo> items, OnSelectChangedListener selectChangedListener) {
        this.items = items;
        this.context = context;
        this.selectChangedListener = selectChangedListener;
    }

    public void setSelectChangedListener(OnSelectChangedListener selectChangedListener) {
        this.selectChangedListener = selectChangedListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView never reuses a
        // holder built for one position at another position.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds CuViewHolder instances.
        CuViewHolder viewH = (CuViewHolder) holder;
        bindItem(viewH, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new CuViewHolder(TransferGroupAdpaterBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    /**
     * Replaces the list reference and redraws every row; no diffing is done.
     */
    public void setData(List<GroupMemberInfo> items){
        this.items = items;
        notifyDataSetChanged();
    }

    private void bindItem(CuViewHolder viewH,int index){
        if (viewH==null) return;
        GroupMemberInfo groupMemberInfo = items.get(index);
        GlideUtils.loadUrl(context, groupMemberInfo.getIconUrl(), viewH.binding.groupMemberIcon);

        //设置昵称,看后台是否定义了昵称,如果后台昵称是null的话,就取登录帐号
        String account = groupMemberInfo.getNickName() == null ? groupMemberInfo.getAccount() : groupMemberInfo.getNickName();

        viewH.binding.groupMemberName.setText(account);
        //点击时从tag中取出成员
        viewH.binding.rootLayout.setTag(groupMemberInfo);
        // Both branches set a color so a rebound row loses an earlier highlight after selectMember
        // clears its flag.
        if(groupMemberInfo.isSelect()){
            viewH.binding.rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.c_face1520));
        }else{
            viewH.binding.rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    public class CuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TransferGroupAdpaterBinding binding;
        public CuViewHolder(TransferGroupAdpaterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            //根布局增加点击监听
            this.binding.rootLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only root-layout clicks count; the member comes from the tag set in bindItem and
            // getLayoutPosition gives the row's current position. Without a listener the click
            // does nothing.
            if(v!=binding.rootLayout)return;
            if (selectChangedListener != null) {
                GroupMemberInfo groupMemberInfo = (GroupMemberInfo) v.getTag();
                selectChangedListener.onSelectChanged(getLayoutPosition(), groupMemberInfo,v);
            }
        }
    }

    public interface OnSelectChangedListener {

        /**
         * @param index 选中项索引
         * @param groupMemberInfo 选中项
         * @param view 选中的view
         */
        void onSelectChanged(int index, GroupMemberInfo groupMemberInfo,View view);
    }

    /**
     * 选中某一项
     * @param index
     */
    public void selectMember(int index,GroupMemberInfo groupMemberInfo){

        // Example: with accounts a, b and c and a member whose account is b, only b ends up
        // selected while a and c are cleared; if two rows share account b, both are selected.
        for(int i=0;i<items.size();i++){
            GroupMemberInfo gmi = items.get(i);
            if(gmi.getAccount().equals(groupMemberInfo.getAccount())){
                gmi.setSelect(true);
            }else{
                gmi.setSelect(false);
            }
        }
        // A full refresh is needed because the previously highlighted row may be anywhere in the
        // list.
        notifyDataSetChanged();
    }
}
