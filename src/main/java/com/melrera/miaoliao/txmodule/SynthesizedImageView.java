/*
 * Shows an avatar from a list of image sources. An empty or null list gives the default icon, a
 * single source is loaded straight by Glide, and two or more are combined into one grid bitmap on
 * a background task. currentUrls records the latest list, so a slow grid built for an older list
 * is dropped when it posts back. synthesize fetches each image synchronously through Glide and
 * draws it onto a square canvas.
 */
package com.melrera.miaoliao.txmodule;

import com.melrera.miaoliao.utils.BackgroundTasks;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.melrera.miaoliao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 头像：一个地址直接显示；多个地址（最多 9 个）合成九宫格头像；没有地址显示默认头像
 */
public class SynthesizedImageView extends RoundCornerImageView {
    private static final int MAX_COUNT = 9;
    private static final int SYNTHESIZED_SIZE = 240;
    /**
     * Compared by reference, not by content, so passing a new list with the same items still
     * discards a pending grid.
     */
    private Object currentUrls;

    public SynthesizedImageView(Context context) {
        super(context);
    }

    public SynthesizedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SynthesizedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void displayImage(List<Object> urls) {
        currentUrls = urls;
        Context appContext = getContext().getApplicationContext();
        if (urls == null || urls.isEmpty()) {
            // Clearing cancels any pending Glide load into this view, which could otherwise
            // overwrite the icon set next.
            Glide.with(appContext).clear(this);
            setImageResource(R.drawable.default_friend_head_icon);
            return;
        }
        if (urls.size() == 1) {
            Glide.with(appContext).load(urls.get(0)).centerCrop()
                    .placeholder(R.drawable.default_friend_head_icon).error(R.drawable.default_friend_head_icon).into(this);
            return;
        }
        Glide.with(appContext).clear(this);
        setImageResource(R.drawable.default_friend_head_icon);
        // Copied so that later changes to the caller's list do not reach the background work.
        // Sources past the ninth are dropped.
        List<Object> list = new ArrayList<>(urls.subList(0, Math.min(MAX_COUNT, urls.size())));
        BackgroundTasks.getInstance().execute(() -> {
            Bitmap bitmap = synthesize(appContext, list);
            post(() -> {
                if (currentUrls == urls) {
                    setImageBitmap(bitmap);
                }
            });
        });
    }

    /**
     * 2~4 张排成 2 列，5~9 张排成 3 列，整体居中
     */
    private static Bitmap synthesize(Context context, List<Object> list) {
        // With 5 items: 3 columns, cell 240/3 = 80, rows 2, top (240 - 160)/2 = 40, so the grid is
        // centred vertically. With 3 items: 2 columns, cell 120, rows 2, top 0.
        int column = list.size() <= 4 ? 2 : 3;
        int cell = SYNTHESIZED_SIZE / column;
        int rows = (list.size() + column - 1) / column;
        int top = (SYNTHESIZED_SIZE - rows * cell) / 2;
        Bitmap result = Bitmap.createBitmap(SYNTHESIZED_SIZE, SYNTHESIZED_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.parseColor("#DDDDDD"));
        for (int i = 0; i < list.size(); i++) {
            Bitmap bitmap;
            try {
                // The blocking get runs on the background thread. An item that fails to load
                // leaves its cell showing the grey background.
                bitmap = Glide.with(context).asBitmap().load(list.get(i)).centerCrop().submit(cell, cell).get();
            } catch (Exception e) {
                continue;
            }
            int left = (i % column) * cell;
            int y = top + (i / column) * cell;
            // The 1px inset on every side leaves a 2px gap between neighbouring cells.
            canvas.drawBitmap(bitmap, null, new Rect(left + 1, y + 1, left + cell - 1, y + cell - 1), null);
        }
        return result;
    }
}
