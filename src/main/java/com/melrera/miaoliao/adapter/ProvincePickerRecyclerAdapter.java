/*
 * Shows the name of each ProvinceBean as one row of item_city_picker_recycler_layout, with the
 * content layout of every row set to half the screen width. setProvinces swaps in a new list and
 * redraws every row, and a null list gives zero rows.
 */
package com.melrera.miaoliao.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.bean.ProvinceBean;
import com.melrera.miaoliao.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ProvincePickerRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    private Activity activity;
    private List<ProvinceBean> provinces = new ArrayList<>();

    public ProvincePickerRecyclerAdapter(Activity activity){
        this.activity = activity;
    }

    /**
     * Keeps the given list itself rather than a copy, and notifyDataSetChanged rebinds all visible
     * rows. Null is allowed because getItemCount checks for it.
     */
    public void setProvinces(List<ProvinceBean> provinces) {
        this.provinces = provinces;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return provinces != null ? provinces.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProvinceBean provinceBean = provinces.get(position);
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        if (myViewHolder != null) {
            myViewHolder.contentText.setText(provinceBean.getName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.item_city_picker_recycler_layout, parent,false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        LinearLayout contentLayout;
        TextView contentText;
        MyViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.content_ll);
            // 每项占屏幕宽度的一半
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(activity)/2, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The width is fixed once per holder, when it is created. For example, a 1080 px wide
            // screen gives each item 540 px.
            contentLayout.setLayoutParams(params);
            contentText = itemView.findViewById(R.id.content_tv);
        }
    }
}
