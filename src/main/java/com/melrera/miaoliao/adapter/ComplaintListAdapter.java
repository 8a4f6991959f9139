/*
 * Lists complaint reasons as labelled rows and reports the tapped row's ComplaintItemBean through
 * OnComplaintListChangedListener. onBindViewHolder() stores the position in the holder and puts
 * the holder in the tags of both the row and its label. onClick() can then recover the holder from
 * either view and look up the item. selectedHolder remembers the last tapped holder, and
 * clearSelection() restores its plain colours. highlight() and unhighlight() set the selected and
 * plain background, text colour and weight.
 */
package com.melrera.miaoliao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.bean.ComplaintItemBean;
import com.melrera.miaoliao.databinding.ItemComplaintListBinding;

import java.util.ArrayList;
import java.util.List;

public class ComplaintListAdapter extends RecyclerView.Adapter<ComplaintListAdapter.ViewHolder>
        implements View.OnClickListener {
    private List<ComplaintItemBean> items;
    private Context context;
    private LayoutInflater inflater;
    private ViewHolder selectedHolder;
    private OnComplaintListChangedListener listener;


    private boolean hasSelection;

    public ComplaintListAdapter(Context context, List<ComplaintItemBean> list) {
        // Only the constructor turns a null list into an empty one; setData() and setItems() store
        // whatever they are given.
        this.items = list == null ? new ArrayList<ComplaintItemBean>() : list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnComplaintListChangedListener(OnComplaintListChangedListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * This is the position at the holder's last bind; onClick() uses it to index items.
         */
        int position;
        private ItemComplaintListBinding binding;

        public ViewHolder(ItemComplaintListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    private void highlight(ViewHolder holder) {
        holder.binding.container.setBackgroundColor(ContextCompat.getColor(context, R.color.c_face1520));
        holder.binding.remarkTv.setTextColor(context.getResources().getColor(R.color.product_color));
        holder.binding.remarkTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    private void unhighlight(ViewHolder holder) {
        holder.binding.container.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        holder.binding.remarkTv.setTextColor(context.getResources().getColor(R.color.text_content));
        holder.binding.remarkTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    public void clearSelection() {
        // Only the last tapped holder is restyled; if that holder has since been rebound, the row
        // it now shows is the one that changes.
        hasSelection = false;
        if (selectedHolder != null) {
            unhighlight(selectedHolder);
        }
    }

    @Override
    public void onClick(View view) {
        // Both the row and its label carry the same holder, so a tap on either gives the same
        // item.
        selectedHolder = (ViewHolder) view.getTag();
        if (listener != null) {
            listener.OnSComplaintListTypeChanged(items.get(selectedHolder.position));
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemComplaintListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final ComplaintItemBean item = items.get(position);
        holder.binding.remarkTv.setText(item.getLabel());
        holder.position = position;
        holder.binding.remarkTv.setTag(holder);
        holder.itemView.setTag(holder);
        // The same adapter instance is set as the listener on every bind, so repeated binds do not
        // stack listeners.
        holder.itemView.setOnClickListener(this);
        holder.binding.remarkTv.setOnClickListener(this);
    }

    public void setData(List<ComplaintItemBean> list) {
        this.items = list;
        this.notifyDataSetChanged();
    }

    public void setItems(List<ComplaintItemBean> list) {
        this.items = list;
        this.notifyDataSetChanged();
    }

    public interface OnComplaintListChangedListener {
        void OnSComplaintListTypeChanged(ComplaintItemBean bean);
    }
}
