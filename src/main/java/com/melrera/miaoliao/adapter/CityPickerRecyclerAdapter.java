/*
 * Shows CityBean names as rows of text, each row's content area fixed at half the screen width.
 * setCities() swaps the list and redraws. getItemCount() treats a null list as empty.
 * onBindViewHolder() writes the city name into the holder's text view.
 */
package com.melrera.miaoliao.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.bean.CityBean;
import com.melrera.miaoliao.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class CityPickerRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Activity activity;
    private List<CityBean> cities=new ArrayList<>();

    public CityPickerRecyclerAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setCities(List<CityBean> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cities!=null?cities.size():0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CityBean data=cities.get(position);
        MyViewHolder viewHolder=(MyViewHolder)holder;
        if(viewHolder!=null)
        {
            viewHolder.contentText.setText(data.getName());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the activity passed to the constructor, the same one used to
        // measure the screen width.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_city_picker_recycler_layout, parent, false);
        MyViewHolder viewHolder=new MyViewHolder(view);
        return viewHolder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout contentLayout;
        TextView contentText;
        MyViewHolder(View view)
        {
            super(view);
            contentLayout=view.findViewById(R.id.content_ll);
            // The width is half the screen, rounded down by integer division; a screen width of
            // 1081 gives 540. The height wraps the content.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(activity)/2, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentLayout.setLayoutParams(lp);
            contentText=view.findViewById(R.id.content_tv);
        }
    }

}
