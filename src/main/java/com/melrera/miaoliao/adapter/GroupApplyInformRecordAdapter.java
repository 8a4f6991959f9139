/*
 * Shows incoming group join applications from the Tencent IM SDK, each with the applicant's
 * avatar, name, request message and a status label. bindApplication fills a row and writes the
 * application's handle result into the row's tag. The holder's click handler reads that tag and,
 * only when it is 0, tells the listener to consent for that position. The label depends on the
 * pair of handle result and handle status, so the same result 0 can show either the dark "查看"
 * (view) button or a grey "已拒绝" (refused) label.
 */
package com.melrera.miaoliao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.GlideUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.databinding.ItemGroupApplyInformRecordBinding;
import com.tencent.imsdk.v2.V2TIMGroupApplication;

import java.util.List;

/**
 * 群申请通知记录 列表适配器
 */
public class GroupApplyInformRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference; setData swaps it and refreshes every row.
     */
    private List<V2TIMGroupApplication> applications;
    private OnGroupApplyInformRecordListener listener;

    public interface OnGroupApplyInformRecordListener {

        // 列表item点击
        void onGroupApplyInformRecordItemClick(int position, boolean consent);

    }

    public GroupApplyInformRecordAdapter(Context mContext, List<V2TIMGroupApplication> applications) {
        this.context = mContext;
        this.applications = applications;
        inflater = LayoutInflater.from(context);
    }

    public void setListener(OnGroupApplyInformRecordListener listener) {
        this.listener = listener;
    }

    //onCreateViewHolder方法用于返回我们自定义的ViewHolder对象，需要传入的参数是item对于的布局文件。
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CuViewHolder(ItemGroupApplyInformRecordBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void setData(List<V2TIMGroupApplication> applications) {
        this.applications = applications;
        notifyDataSetChanged();
    }

    public class CuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ItemGroupApplyInformRecordBinding binding;

        public CuViewHolder(ItemGroupApplyInformRecordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.contentLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Repeated taps on the same view id inside ButtonUtils' fast-click window are dropped
            // before anything else runs.
            if (ButtonUtils.isFastClickById(view.getId())) return;
            if (listener == null) return;
            // The layout position is read at tap time, so it follows the row's current place in
            // the list rather than its position when bound.
            int pos = getLayoutPosition();
            if (view == binding.contentLayout) {
                // The tag holds getHandleResult from the last bind, stored as an Integer and
                // unboxed here.
                int handleResult = (int) view.getTag();
                // Only result 0 fires the callback, and always with consent true; e.g. a row
                // labelled "已同意" (agreed, result 1) ignores taps.
                if (handleResult == 0) {
                    listener.onGroupApplyInformRecordItemClick(pos, true);
                }

            }
        }
    }


    @Override
    public int getItemCount() {
        return applications.size();
    }


    /**
     * 此方法用来显示数据，相當于BaseAdapter的getView方法。
     */

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindApplication((CuViewHolder) holder, position);
    }

    private void bindApplication(CuViewHolder holder, int position) {
        V2TIMGroupApplication application = applications.get(position);
        GlideUtils.loadUrlCircleLogo(context, application.getFromUserFaceUrl(), holder.binding.headImage);
        // Shows the nick name if present, otherwise the applicant's user id.
        if (!TextUtils.isEmpty(application.getFromUserNickName())) {
            holder.binding.nickNameText.setText(application.getFromUserNickName());
        } else {
            holder.binding.nickNameText.setText(application.getFromUser());
        }
        holder.binding.noteText.setText(application.getRequestMsg());

        // The tag is rewritten on each bind so a recycled row's click checks the application it
        // now shows.
        holder.binding.contentLayout.setTag(application.getHandleResult());

        // Result 0 with status 0 is the only case given a filled background and white text; every
        // later branch clears the background and uses the weak text colour.
        if (application.getHandleResult() == 0 && application.getHandleStatus() == 0) {
            holder.binding.consentButton.setText("查看");
            holder.binding.consentButton.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_product_666666));
            holder.binding.consentButton.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.binding.consentButton.setVisibility(View.VISIBLE);
        } else if (application.getHandleResult() == 1) {
            holder.binding.consentButton.setText("已同意");
            holder.binding.consentButton.setBackground(null);
            holder.binding.consentButton.setTextColor(ContextCompat.getColor(context, R.color.text_content_week));
            holder.binding.consentButton.setVisibility(View.VISIBLE);
        } else if (application.getHandleResult() == 0 && application.getHandleStatus() == 2) {
            holder.binding.consentButton.setText("已拒绝");
            holder.binding.consentButton.setBackground(null);
            holder.binding.consentButton.setTextColor(ContextCompat.getColor(context, R.color.text_content_week));
            holder.binding.consentButton.setVisibility(View.VISIBLE);
        } else if (application.getHandleResult() == 1) {
            holder.binding.consentButton.setText("被他人处理");
            holder.binding.consentButton.setBackground(null);
            holder.binding.consentButton.setTextColor(ContextCompat.getColor(context, R.color.text_content_week));
            holder.binding.consentButton.setVisibility(View.VISIBLE);
        } else if (application.getHandleResult() != 2) {
            if (application.getHandleResult() == 0) {
                holder.binding.consentButton.setText("已拒绝");
                holder.binding.consentButton.setBackground(null);
                holder.binding.consentButton.setTextColor(ContextCompat.getColor(context, R.color.text_content_week));
                holder.binding.consentButton.setVisibility(View.VISIBLE);
            } else if (application.getHandleResult() == 1) {
                holder.binding.consentButton.setText("已同意");
                holder.binding.consentButton.setBackground(null);
                holder.binding.consentButton.setTextColor(ContextCompat.getColor(context, R.color.text_content_week));
                holder.binding.consentButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
