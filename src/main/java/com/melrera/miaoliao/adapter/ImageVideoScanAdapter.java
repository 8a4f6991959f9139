/*
 * Builds one viewer page per message. Every page inflates the same layout, holding a photo view, a
 * video area and play controls, and binding shows one set or the other based on the message's
 * runtime class. setDataSource and getDataSource share one list instance with the caller.
 * ViewHolder exposes its binding publicly, so code outside the adapter can reach a page's video
 * views. Both the picture and the close button report to the same item click listener.
 */
package com.melrera.miaoliao.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrera.miaoliao.activity.conversation.ImageVideoScanActivity;
import com.melrera.miaoliao.databinding.ImageVideoScanItemBinding;
import com.melrera.miaoliao.txmodule.ImageMessageBean;
import com.melrera.miaoliao.txmodule.TUIMessageBean;
import com.melrera.miaoliao.txmodule.VideoMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the image/video viewer: an image message shows its picture, a video message its
 * snapshot and play controls (playback is driven by ImageVideoScanPresenter through the holder's
 * binding). A tap on the picture or the close button calls the item click listener.
 */
public class ImageVideoScanAdapter extends RecyclerView.Adapter<ImageVideoScanAdapter.ViewHolder> {
    private List<TUIMessageBean> dataSource = new ArrayList<>();
    private ImageVideoScanActivity.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(ImageVideoScanActivity.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDataSource(List<TUIMessageBean> dataSource) {
        // A null list becomes an empty one, so getItemCount is never called on null.
        this.dataSource = dataSource == null ? new ArrayList<>() : dataSource;
        notifyDataSetChanged();
    }

    public List<TUIMessageBean> getDataSource() {
        // Returns the live list, not a copy. Edits made through it need a notify call before the
        // pages change.
        return dataSource;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ImageVideoScanItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TUIMessageBean message = dataSource.get(position);
        ImageVideoScanItemBinding b = holder.binding;
        boolean isVideo = message instanceof VideoMessageBean;
        // Visibility is set on every bind because holders are recycled. A page last used for a
        // video must hide the video area when it is reused for an image, and the reverse.
        b.photoViewLayout.setVisibility(isVideo ? View.GONE : View.VISIBLE);
        b.videoViewLayout.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        b.playControlLayout.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        // The original-size button and the sending spinner are hidden on every page this adapter
        // binds.
        b.viewOriginalBtn.setVisibility(View.GONE);
        b.messageSendingPb.setVisibility(View.GONE);
        if (isVideo) {
            b.contentImageIv.setVisibility(View.VISIBLE);
            // For a video, only the snapshot still is loaded here. The video itself is not loaded
            // in this method.
            Glide.with(b.contentImageIv).load(((VideoMessageBean) message).getSnapshotPath()).into(b.contentImageIv);
        } else if (message instanceof ImageMessageBean) {
            Glide.with(b.photoView).load(((ImageMessageBean) message).getDataPath()).into(b.photoView);
        }
        // One listener serves both views. The field is read at click time, so a listener set after
        // binding still takes effect, and a null listener makes taps do nothing.
        View.OnClickListener close = v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClickItem();
            }
        };
        b.photoView.setOnClickListener(close);
        b.closeButton.setOnClickListener(close);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Public so that code holding a ViewHolder can drive the video views of that page.
         */
        public final ImageVideoScanItemBinding binding;

        ViewHolder(ImageVideoScanItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
