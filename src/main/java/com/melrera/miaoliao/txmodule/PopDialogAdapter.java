/*
 * List adapter that shows each PopMenuAction's name as one row; setDataSource swaps in a new list
 * and refreshes, and the position doubles as the item ID.
 */
package com.melrera.miaoliao.txmodule;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrera.miaoliao.databinding.PopDialogAdapterBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出菜单列表：每项显示 PopMenuAction 的名称
 */
public class PopDialogAdapter extends BaseAdapter {
    private List<PopMenuAction> dataSource = new ArrayList<>();

    public void setDataSource(List<PopMenuAction> dataSource) {
        // Keeps the caller's list itself, so later edits to it show only after another
        // notifyDataSetChanged; a null list makes getCount throw.
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public PopMenuAction getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row by binding to it instead of inflating a new one.
        PopDialogAdapterBinding binding = convertView == null
                ? PopDialogAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                : PopDialogAdapterBinding.bind(convertView);
        binding.dialogText.setText(getItem(position).getActionName());
        return binding.getRoot();
    }
}
