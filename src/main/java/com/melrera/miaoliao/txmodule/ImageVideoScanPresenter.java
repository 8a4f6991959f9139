/*
 * Drives a paged viewer of image and video messages. data holds the messages in page order,
 * current is the page on screen, and playing is the item binding whose video was started last.
 * init fills data from a forwarded list, or from history loaded around the tapped message; show
 * pushes a copy to the adapter and scrolls back to current. The pager listener moves current and
 * rebinds video controls when the user swipes. The adapter, RecyclerView and layout manager must
 * be set before init, because show uses them at once. saveLocal copies or downloads the current
 * item into App.niannianDir and registers it with the media scanner.
 */
package com.melrera.miaoliao.txmodule;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.melrera.miaoliao.App;
import com.melrera.miaoliao.adapter.ImageVideoScanAdapter;
import com.melrera.miaoliao.databinding.ImageVideoScanItemBinding;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 看图/看视频页：列出会话里的图片和视频消息（转发模式下为转发的那些），翻到哪页就是当前消息；
 * 视频页的播放控制；把当前的图片或视频保存到相册（DCIM/NianNian）
 */
public class ImageVideoScanPresenter {
    private static final String TAG = ImageVideoScanPresenter.class.getSimpleName();
    /**
     * Page size for each history request, applied separately to the side before and the side after
     * the tapped message.
     */
    private static final int LOAD_COUNT = 20;
    private final ChatProvider provider = new ChatProvider();
    /**
     * Earlier messages sit before current and later ones after it; the adapter gets a copy, so
     * changes here show only after the next show.
     */
    private final List<TUIMessageBean> data = new ArrayList<>();
    private ImageVideoScanAdapter adapter;
    private RecyclerView recyclerView;
    private TUIMessageBean current;
    /**
     * Cleared by releaseUI; the progress loop and the URL callback compare against it to drop work
     * for an item that is no longer playing.
     */
    private ImageVideoScanItemBinding playing;

    public void setAdapter(ImageVideoScanAdapter adapter) {
        this.adapter = adapter;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setViewPagerLayoutManager(ViewPagerLayoutManager layoutManager) {
        // Only a real page change acts; an out-of-range position or landing again on the same
        // message does nothing, so playback is not stopped by a repeat notification.
        layoutManager.setOnViewPagerListener(position -> {
            if (position >= 0 && position < data.size() && data.get(position) != current) {
                releaseUI();
                current = data.get(position);
                bindVideo(position);
            }
        });
    }

    /**
     * 转发模式只看 messages 里的图片和视频；否则从 IM 取 message 前后各 LOAD_COUNT 条，留下图片和视频
     */
    public void init(TUIMessageBean message, List<TUIMessageBean> messages, boolean forwardMode) {
        current = message;
        data.clear();
        if (forwardMode) {
            for (TUIMessageBean bean : messages) {
                if (isMedia(bean)) {
                    data.add(bean);
                }
            }
            // The tapped message is put first when it is not itself an image or video in the list,
            // so current always has a page.
            if (indexOf(message) < 0) {
                data.add(0, message);
            }
            show();
            return;
        }
        // The tapped message is shown alone at once; the two history loads then grow the list
        // around it.
        data.add(message);
        show();
        String chatId = message.isGroup() ? message.getGroupId() : message.getUserId();
        // With no user or group id there is nothing to query, so only the tapped message is shown.
        if (TextUtils.isEmpty(chatId)) {
            return;
        }
        // Both requests start together and may finish in either order; older items always go to
        // the front and newer ones to the back, and show finds current again, so the order of
        // arrival does not change the result.
        provider.loadHistoryMessageList(chatId, message.isGroup(), LOAD_COUNT, message, 0, new IUIKitCallback<List<TUIMessageBean>>() {
            @Override
            public void onSuccess(List<TUIMessageBean> older) {
                // 更早的消息最新的在前，倒过来插在最前面
                List<TUIMessageBean> media = mediaOf(older);
                Collections.reverse(media);
                // Example: tapped X with older media returned as C, B, A (newest first) is
                // reversed to A, B, C, and data becomes A, B, C, X.
                data.addAll(0, media);
                show();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                TUIChatLog.e(TAG, "load older media failed: " + errCode + " " + errMsg);
            }
        });
        provider.loadHistoryMessageList(chatId, message.isGroup(), LOAD_COUNT, message, 1, new IUIKitCallback<List<TUIMessageBean>>() {
            @Override
            public void onSuccess(List<TUIMessageBean> newer) {
                // Appended as returned, after the tapped message and anything already added.
                data.addAll(mediaOf(newer));
                show();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                TUIChatLog.e(TAG, "load newer media failed: " + errCode + " " + errMsg);
            }
        });
    }

    private static boolean isMedia(TUIMessageBean bean) {
        return bean instanceof ImageMessageBean || bean instanceof VideoMessageBean;
    }

    private List<TUIMessageBean> mediaOf(List<TUIMessageBean> list) {
        List<TUIMessageBean> media = new ArrayList<>();
        if (list != null) {
            for (TUIMessageBean bean : list) {
                // indexOf skips messages already present, such as the tapped message when the
                // history includes it, so no page appears twice.
                if (isMedia(bean) && indexOf(bean) < 0) {
                    media.add(bean);
                }
            }
        }
        return media;
    }

    private int indexOf(TUIMessageBean bean) {
        for (int i = 0; i < data.size(); i++) {
            // Matches by reference or by an equal non-null id, so a separate bean for the same
            // message also counts as present.
            if (data.get(i) == bean || (bean.getId() != null && bean.getId().equals(data.get(i).getId()))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 刷新列表并停在当前消息上
     */
    private void show() {
        adapter.setDataSource(new ArrayList<>(data));
        // If current is missing, the index -1 is clamped to the first page.
        int position = Math.max(0, indexOf(current));
        recyclerView.scrollToPosition(position);
        // Posted because the holder for the new position exists only after the RecyclerView lays
        // out following the scroll; bindVideo returns quietly if it is still missing.
        recyclerView.post(() -> bindVideo(position));
    }

    /**
     * 视频页：播放按钮开始/暂停，进度条拖动定位，显示已播和总时长
     */
    private void bindVideo(int position) {
        // Image pages and out-of-range positions get no controls.
        if (position >= data.size() || !(data.get(position) instanceof VideoMessageBean)) {
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (!(holder instanceof ImageVideoScanAdapter.ViewHolder)) {
            return;
        }
        VideoMessageBean video = (VideoMessageBean) data.get(position);
        ImageVideoScanItemBinding b = ((ImageVideoScanAdapter.ViewHolder) holder).binding;
        b.timeBegin.setText(formatTime(0));
        // Duration is treated as seconds; for example, 75 shows "01:15".
        b.timeEnd.setText(formatTime(video.getDuration()));
        // The bar works in milliseconds to match the player positions: 75 seconds gives max 75000,
        // and a zero duration still gets max 1 so the bar has a range.
        b.playSeek.setMax(Math.max(1, video.getDuration() * 1000));
        b.playSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in milliseconds, so 61500 shows "01:01"; only user drags seek the
                // player, while ticks from the playback loop just move the label.
                b.timeBegin.setText(formatTime(progress / 1000));
                if (fromUser) {
                    b.videoPlayView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        View.OnClickListener toggle = v -> {
            if (b.videoPlayView.isPlaying()) {
                b.videoPlayView.pause();
                b.pauseButtonCenter.setVisibility(View.VISIBLE);
            } else {
                playVideo(b, video);
            }
        };
        b.playButton.setOnClickListener(toggle);
        b.pauseButtonCenter.setOnClickListener(toggle);
        // On completion, the cover image and centre play button come back and the bar resets,
        // while playing still points at this binding until releaseUI.
        b.videoPlayView.setOnCompletionListener(mp -> {
            b.pauseButtonCenter.setVisibility(View.VISIBLE);
            b.contentImageIv.setVisibility(View.VISIBLE);
            b.playSeek.setProgress(0);
        });
    }

    private void playVideo(ImageVideoScanItemBinding b, VideoMessageBean video) {
        // Set before any async work so that a later URL callback or progress tick can check that
        // it still belongs to this item.
        playing = b;
        b.pauseButtonCenter.setVisibility(View.GONE);
        b.contentImageIv.setVisibility(View.GONE);
        // The tag records the source already loaded into this player, so resuming after a pause
        // skips setVideoPath and continues from the paused position.
        if (b.videoPlayView.getTag() != null) {
            startPlay(b);
            return;
        }
        String path = video.getVideoPath();
        // A readable local file is used and tagged directly; otherwise the URL is requested from
        // the video element, and the tag is set only once it arrives.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            b.videoPlayView.setTag(path);
            b.videoPlayView.setVideoPath(path);
            startPlay(b);
        } else if (video.getV2TIMMessage() != null && video.getV2TIMMessage().getVideoElem() != null) {
            video.getV2TIMMessage().getVideoElem().getVideoUrl(new V2TIMValueCallback<String>() {
                @Override
                public void onSuccess(String url) {
                    // Drops the URL if the user swiped away or playback was released before it
                    // arrived.
                    if (playing != b) {
                        return;
                    }
                    b.videoPlayView.setTag(url);
                    b.videoPlayView.setVideoPath(url);
                    startPlay(b);
                }

                @Override
                public void onError(int code, String desc) {
                    TUIChatLog.e(TAG, "getVideoUrl failed: " + code + " " + desc);
                }
            });
        }
    }

    private void startPlay(ImageVideoScanItemBinding b) {
        b.videoPlayView.start();
        // Ticks every 500 ms while this binding is still the playing one and the player is
        // running; a pause or release ends the loop, and the next start begins a new one.
        b.videoPlayView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (playing == b && b.videoPlayView.isPlaying()) {
                    b.playSeek.setProgress(b.videoPlayView.getCurrentPosition());
                    b.videoPlayView.postDelayed(this, 500);
                }
            }
        }, 500);
    }

    private static String formatTime(int seconds) {
        // Minutes are not capped at 60, so 3700 seconds shows "61:40".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 离开页面或翻页：停止播放
     */
    public void releaseUI() {
        // Pausing rather than stopping keeps the loaded source and position, so pressing play on
        // the same item resumes it.
        if (playing != null) {
            playing.videoPlayView.pause();
            playing.pauseButtonCenter.setVisibility(View.VISIBLE);
            playing = null;
        }
    }

    /**
     * 当前图片或视频复制（本地没有时从 IM 下载）到相册，成功回调保存后的路径
     */
    public void saveLocal(Context context, IUIKitCallback<String> callback) {
        TUIMessageBean message = current;
        // instanceof is false for null, so an unset current also ends here.
        if (!isMedia(message)) {
            ContactUtils.callbackOnError(callback, TAG, -1, "no media");
            return;
        }
        boolean isVideo = message instanceof VideoMessageBean;
        String source = isVideo ? ((VideoMessageBean) message).getVideoPath() : ((ImageMessageBean) message).getDataPath();
        File dir = App.niannianDir;
        // Falls back to the app's external Pictures directory when App.niannianDir is missing and
        // cannot be created.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        // The millisecond timestamp keeps each saved name distinct, for example "IMG_" followed by
        // the current time.
        String name = (isVideo ? "VID_" : "IMG_") + System.currentTimeMillis();
        if (!TextUtils.isEmpty(source) && new File(source).exists()) {
            File target = new File(dir, name + extension(source, isVideo));
            // The copy runs on a new thread, and its result is posted to the main looper, so
            // finishSave and the callback run on the main thread.
            new Thread(() -> {
                boolean ok = copy(new File(source), target);
                new Handler(Looper.getMainLooper()).post(() -> finishSave(context, ok, target, callback));
            }).start();
            return;
        }
        // Downloads use a fixed extension because there is no local path to take one from.
        File target = new File(dir, name + (isVideo ? ".mp4" : ".jpg"));
        V2TIMDownloadCallback download = new V2TIMDownloadCallback() {
            @Override
            public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
            }

            @Override
            public void onSuccess() {
                finishSave(context, true, target, callback);
            }

            @Override
            public void onError(int code, String desc) {
                ContactUtils.callbackOnError(callback, TAG, code, desc);
            }
        };
        V2TIMMessage timMessage = message.getV2TIMMessage();
        // A video downloads from its video element; an image downloads the first entry of its
        // element's image list.
        if (isVideo && timMessage != null && timMessage.getVideoElem() != null) {
            timMessage.getVideoElem().downloadVideo(target.getAbsolutePath(), download);
        } else if (!isVideo && timMessage != null && timMessage.getImageElem() != null
                && !timMessage.getImageElem().getImageList().isEmpty()) {
            V2TIMImageElem.V2TIMImage image = timMessage.getImageElem().getImageList().get(0);
            image.downloadImage(target.getAbsolutePath(), download);
        } else {
            ContactUtils.callbackOnError(callback, TAG, -1, "no media file");
        }
    }

    private static String extension(String path, boolean isVideo) {
        int dot = path.lastIndexOf('.');
        // The dot must come after the last slash, so "/a.b/file" gets the default extension while
        // "/x/clip.mov" keeps ".mov".
        return dot > path.lastIndexOf('/') ? path.substring(dot) : (isVideo ? ".mp4" : ".jpg");
    }

    private static boolean copy(File from, File to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static void finishSave(Context context, boolean ok, File target, IUIKitCallback<String> callback) {
        if (!ok) {
            ContactUtils.callbackOnError(callback, TAG, -1, "save failed");
            return;
        }
        // 登记到媒体库，相册里才看得到
        MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
        ContactUtils.callbackOnSuccess(callback, target.getAbsolutePath());
    }
}
