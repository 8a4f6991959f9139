/*
 * Supplies the menu rows shown as a header above an indexable contact list from the indexablerv
 * library. The index and index title go to IndexableHeaderAdapter, and each MenuEntity is inflated
 * from header_contact_menu and shown as a title and an icon resource.
 */
package com.melrera.miaoliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.bean.MenuEntity;

import java.util.List;

import me.yokeyword.indexablerv.IndexableHeaderAdapter;

public class MenuHeaderAdapter extends IndexableHeaderAdapter<MenuEntity> {
    /**
     * Returned by getItemViewType().
     */
    private static final int HEADER_VIEW_TYPE = 1;

    private Context context;

    public MenuHeaderAdapter(Context context, String index, String indexTitle, List<MenuEntity> datas) {
        super(index, indexTitle, datas);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        // Inflates with the constructor's context rather than the parent's.
        return new VH(LayoutInflater.from(context).inflate(R.layout.header_contact_menu, parent, false));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, MenuEntity entity) {
        // The cast holds because onCreateContentViewHolder() only creates VH.
        VH vh = (VH) holder;
        vh.titleView.setText(entity.getMenuTitle());
        vh.iconView.setImageResource(entity.getMenuIconRes());
    }

    /**
     * Caches the title and icon views once per holder, so binding does no view lookups.
     */
    private class VH extends RecyclerView.ViewHolder {
        private TextView titleView;

        private ImageView iconView;

        public VH(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            iconView = itemView.findViewById(R.id.img);
        }
    }

    /**
     * All rows of this header share one view type, so any VH can be rebound to any MenuEntity.
     */
    @Override
    public int getItemViewType() {
        return HEADER_VIEW_TYPE;
    }
}
