/*
 * Supplies one banner header row to an indexable list. onCreateContentViewHolder() inflates
 * header_contact_banner with the constructor's context and wraps it in a BannerViewHolder.
 * getItemViewType() reports one fixed type for that holder. onBindContentViewHolder() binds
 * nothing, so the banner shows only what the layout itself contains.
 */
package com.melrera.miaoliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrera.miaoliao.R;

import java.util.List;

import me.yokeyword.indexablerv.IndexableHeaderAdapter;

public class BannerHeaderAdapter extends IndexableHeaderAdapter {

    /**
     * Returned by getItemViewType() on every call, so every holder built by
     * onCreateContentViewHolder() reports this one type.
     */
    private static final int BANNER_TYPE = 2;
    private Context context;


    /**
     * context is used only to inflate the banner layout; index, indexTitle and datas go unchanged
     * to IndexableHeaderAdapter.
     */
    public BannerHeaderAdapter(Context context, String index, String indexTitle, List datas) {
        super(index, indexTitle, datas);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        // attachToRoot is false because parent only supplies layout params here; the list attaches
        // the returned view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.header_contact_banner, parent, false);
        BannerViewHolder vh = new BannerViewHolder(view);
        vh.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return vh;
    }

    @Override
    public int getItemViewType() {
        return BANNER_TYPE;
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object model) {
    }

    private class BannerViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        public BannerViewHolder(View itemView) {
            super(itemView);
            // R.id.img must exist in header_contact_banner, or image is null and setting its
            // listener in onCreateContentViewHolder() throws.
            image = itemView.findViewById(R.id.img);

        }
    }

}
