/*
 * Renders system notices as rows of SysNoticeListItemBinding. Each bind first fills default texts
 * for the title, send time, object, reason and tip, and makes the object, reason and time string
 * visible. msgType then rewrites labels or hides fields. Types 1 and 2 show the submit time, type
 * 3 shows the tip and hides object and reason, type 4 turns the row into a restriction period
 * chosen by authType, and types 5 and 6 describe a group and hide the time string.
 */
package com.melrera.miaoliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrera.framework.utils.ButtonUtils;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.bean.SysNoticeBean;
import com.melrera.miaoliao.databinding.SysNoticeListItemBinding;

import java.util.List;

public class SysNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * This list is not null-checked, because getItemCount and onBindViewHolder use it directly. A
     * list must therefore be set before the adapter is attached.
     */
    private List<SysNoticeBean> notices;
    private OnBlackListListener listener;

    public SysNoticeAdapter(Context context, List<SysNoticeBean> beans) {
        notices = beans;
        this.context = context;
    }

    public SysNoticeAdapter(Context context, List<SysNoticeBean> beans, OnBlackListListener listener) {
        notices = beans;
        this.context = context;
        this.listener = listener;
    }

    public void setBlackListListener(OnBlackListListener listener) {
        this.listener = listener;
    }

    /**
     * One view type per position, so a holder is only reused for the same position. The visibility
     * changes below are reset at the start of onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SysNoticeBean sysNoticeBean = notices.get(position);
        // A null entry is skipped, leaving the holder's views unchanged.
        if (sysNoticeBean == null) {
            return;
        }
        // The cast holds since onCreateViewHolder only creates CuViewHolder.
        CuViewHolder cuViewHolder = (CuViewHolder) holder;
        cuViewHolder.binding.txtTitle.setText(sysNoticeBean.getTitle());
        cuViewHolder.binding.txtSysTime.setText(sysNoticeBean.getSendTime());
        // The time label is reset here because types 4 to 6 overwrite it, and holders can come
        // back to the same position.
        cuViewHolder.binding.txtContentTime.setText("时间：");
        cuViewHolder.binding.txtContentTimeStr.setText(sysNoticeBean.getSendTime());
        cuViewHolder.binding.txtObject.setText("对象：" + sysNoticeBean.getNickname());
        cuViewHolder.binding.txtReason.setText("原因：" + sysNoticeBean.getReason());
        cuViewHolder.binding.txtProve.setText("提示：" + sysNoticeBean.getRemark());
        // These three are made visible again because types 3 to 6 hide them.
        cuViewHolder.binding.txtObject.setVisibility(View.VISIBLE);
        cuViewHolder.binding.txtReason.setVisibility(View.VISIBLE);
        cuViewHolder.binding.txtContentTimeStr.setVisibility(View.VISIBLE);
        // Any msgType outside 1 to 6 keeps the defaults set above.
        switch (sysNoticeBean.getMsgType()) {
            case 1:
            case 2:
                cuViewHolder.binding.txtObject.setText("对象：" + sysNoticeBean.getNickname());
                // Types 1 and 2 show the submit time in place of the send time.
                cuViewHolder.binding.txtContentTimeStr.setText(sysNoticeBean.getSubmitTime());
                break;
            case 3:
                cuViewHolder.binding.txtContentTime.setVisibility(View.VISIBLE);
                cuViewHolder.binding.txtProve.setVisibility(View.VISIBLE);
                cuViewHolder.binding.txtObject.setVisibility(View.GONE);
                cuViewHolder.binding.txtReason.setVisibility(View.GONE);
                cuViewHolder.binding.txtContentTimeStr.setText(sysNoticeBean.getSubmitTime());
                break;
            case 4:
                // Auth types 3, 4 and 1 each hide the reason, rewrite the type and the label, and
                // show the period as start and end joined by " - ". For example, start "A" and end
                // "B" give "A - B". Other auth types keep the defaults.
                switch (sysNoticeBean.getAuthType()) {
                    case 3:
                        cuViewHolder.binding.txtReason.setVisibility(View.GONE);
                        cuViewHolder.binding.txtObject.setText("类型：禁止进入会议");
                        cuViewHolder.binding.txtContentTime.setText("禁止时间：");
                        cuViewHolder.binding.txtContentTimeStr.setText(sysNoticeBean.getStartTime() + " - " + sysNoticeBean.getEndTime());
                        break;
                    case 4:
                        cuViewHolder.binding.txtReason.setVisibility(View.GONE);
                        cuViewHolder.binding.txtObject.setText("类型：禁止创群");
                        cuViewHolder.binding.txtContentTime.setText("禁止时间：");
                        cuViewHolder.binding.txtContentTimeStr.setText(sysNoticeBean.getStartTime() + " - " + sysNoticeBean.getEndTime());
                        break;
                    case 1:
                        cuViewHolder.binding.txtReason.setVisibility(View.GONE);
                        cuViewHolder.binding.txtObject.setText("类型：封号");
                        cuViewHolder.binding.txtContentTime.setText("封号时间：");
                        cuViewHolder.binding.txtContentTimeStr.setText(sysNoticeBean.getStartTime() + " - " + sysNoticeBean.getEndTime());
                        break;
                }
                break;
            case 5:
                // Type 5 puts the type text in the time label and the group name with its id in
                // the object line. For example, name "Chat" and id 7 give "对象：Chat(ID7)".
                cuViewHolder.binding.txtContentTime.setText("类型：封群");
                cuViewHolder.binding.txtObject.setText("对象：" + sysNoticeBean.getGroupName() + "(ID" + sysNoticeBean.getGroupId() + ")");
                cuViewHolder.binding.txtProve.setText("提示：" + sysNoticeBean.getRemark());
                cuViewHolder.binding.txtReason.setVisibility(View.GONE);
                // INVISIBLE keeps the time string's space in the row, unlike GONE.
                cuViewHolder.binding.txtContentTimeStr.setVisibility(View.INVISIBLE);
                break;
            case 6:
                // Type 6 writes the id with a space and an "ID：" prefix, unlike type 5.
                cuViewHolder.binding.txtObject.setText("对象：" + sysNoticeBean.getGroupName() + " (ID：" + sysNoticeBean.getGroupId() + ")");
                cuViewHolder.binding.txtContentTime.setText("类型：会议权限被关闭");
                cuViewHolder.binding.txtReason.setVisibility(View.GONE);
                cuViewHolder.binding.txtContentTimeStr.setVisibility(View.INVISIBLE);
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CuViewHolder(SysNoticeListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Replaces the list and rebinds all rows. The same non-null rule as the constructor applies.
     */
    public void setData(List<SysNoticeBean> lists) {
        notices = lists;
        notifyDataSetChanged();
    }

    public class CuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private SysNoticeListItemBinding binding;

        public CuViewHolder(SysNoticeListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onClick(View v) {
            if (ButtonUtils.isFastClickById(v.getId())) {
                return;
            }
        }
    }


    public interface OnBlackListListener {
        void onBlackListItemClick(ContactItemBean data);
    }
}
