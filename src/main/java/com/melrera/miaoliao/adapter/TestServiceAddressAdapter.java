/*
 * Lists test service addresses, one row per TestServiceAddressBean, showing its IP and name. When
 * a listener is present at bind time, the row's item layout gets its position as tag and this
 * adapter as click handler. onClick then passes that position to the OnItemClickListener.
 */
package com.melrera.miaoliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrera.framework.component.listener.OnItemClickListener;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.bean.TestServiceAddressBean;

import java.util.List;

public class TestServiceAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<TestServiceAddressBean> addressBeans;
    private Context context;
    private OnItemClickListener listener;
    private LayoutInflater inflater;

    public TestServiceAddressAdapter(Context context, List<TestServiceAddressBean> datas) {
        addressBeans = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    public TestServiceAddressAdapter(Context context, List<TestServiceAddressBean> datas, OnItemClickListener listener) {
        addressBeans = datas;
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * There is one view type per position, so each position gets its own holder from
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    private void bindItem(CuViewHolder cuViewHolder, int position) {
        // Holders are kept out of the recycle pool, so a holder is not handed to another position.
        cuViewHolder.setIsRecyclable(false);
        TestServiceAddressBean serviceAddressBean = addressBeans.get(position);
        cuViewHolder.ipText.setText(serviceAddressBean.getServiceIP());
        cuViewHolder.nameText.setText(serviceAddressBean.getServiceName());
        // Without a listener at bind time, the row gets no click handler.
        if (listener != null) {
            cuViewHolder.itemLayout.setTag(position);
            cuViewHolder.itemLayout.setOnClickListener(this);
        }
    }

    /**
     * Rows already on screen keep their previous click setup until they are rebound, for example
     * by setData.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return addressBeans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CuViewHolder) holder, position);
    }

    @Override
    public void onClick(View v) {
        if (ButtonUtils.isFastClickById(v.getId())) {
            return;
        }
        // The tag is the Integer position set in bindItem, since clicks only reach here from rows
        // given that tag.
        int pos = (Integer) v.getTag();
        switch (v.getId()) {
            case R.id.item_total_ll:
                if (listener != null) {
                    // The position is passed for both int arguments.
                    listener.onItemClick(v, pos, pos);
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_test_service_address_view, parent, false);
        CuViewHolder cuViewHolder = new CuViewHolder(view);
        return cuViewHolder;
    }

    /**
     * Keeps the given list and rebinds all rows. getItemCount calls size() on it, so it must not
     * be null.
     */
    public void setData(List<TestServiceAddressBean> lists) {
        addressBeans = lists;
        notifyDataSetChanged();
    }

    public class CuViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemLayout;
        private TextView ipText;
        private TextView nameText;

        public CuViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_total_ll);
            ipText = itemView.findViewById(R.id.item_service_tv);
            nameText = itemView.findViewById(R.id.item_service_name_tv);
        }
    }
}
