/*
 * Previews a video and cuts a window of at most 15 seconds from it without re-encoding. The user
 * picks the window's start with a SeekBar whose progress is in milliseconds; the play button plays
 * only that window, watched by stopAtEnd. Finish runs trimVideo on a background thread to copy the
 * window's audio and video samples, then posts the resulting path, or null, back to the listener
 * on the main thread. initVideoByPath must be called before playing or trimming, and onDestroy
 * releases the player and drops pending posts.
 */
package com.melrera.miaoliao.widget.videocrop;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.melrera.miaoliao.App;
import com.melrera.miaoliao.databinding.VideoTrimmerViewBinding;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Locale;

/**
 * 视频裁剪：预览视频，用进度条选起点，截取起点后最多 MAX_DURATION_MS 的一段（MediaExtractor + MediaMuxer，
 * 不重新编码，从起点前最近的关键帧开始），存到 DCIM/NianNian
 */
public class VideoTrimmerView extends FrameLayout {
    /**
     * Both the clip length limit and the gap between the video's duration and the SeekBar's
     * maximum.
     */
    public static final long MAX_DURATION_MS = 15 * 1000L;
    private final VideoTrimmerViewBinding binding;
    /**
     * Main-thread handler used for the playback poll and for delivering trim results.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SeekBar startBar;
    private VideoTrimListener listener;
    private String videoPath;
    private long durationMs;
    private long startMs;

    public interface VideoTrimListener {
        void onStartTrim();

        /**
         * 裁剪后文件的路径，失败时为 null
         */
        void onFinishTrim(String path);

        void onCancel();
    }

    /**
     * Checks every 100 ms and pauses once playback reaches the window's end.
     */
    private final Runnable stopAtEnd = new Runnable() {
        @Override
        public void run() {
            if (binding.videoLoader.getCurrentPosition() >= getEndMs()) {
                onVideoPause();
            } else {
                handler.postDelayed(this, 100);
            }
        }
    };

    public VideoTrimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = VideoTrimmerViewBinding.inflate(LayoutInflater.from(context), this, true);
        startBar = new SeekBar(context);
        binding.seekBarLayout.addView(startBar);
        // The frame strip is hidden; only the SeekBar chooses the start.
        binding.videoFramesRecyclerView.setVisibility(View.GONE);
        startBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic changes update the label too, but only a user drag seeks the
                // preview.
                startMs = progress;
                showRange();
                if (fromUser) {
                    binding.videoLoader.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pausing on touch also stops the poll while the start is being moved.
                onVideoPause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.iconVideoPlay.setOnClickListener(v -> {
            if (binding.videoLoader.isPlaying()) {
                onVideoPause();
            } else {
                // Playback always restarts from the window's start.
                binding.videoLoader.seekTo((int) startMs);
                binding.videoLoader.start();
                handler.post(stopAtEnd);
            }
        });
        binding.cancelBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        binding.finishBtn.setOnClickListener(v -> trim());
    }

    public void setOnTrimVideoListener(VideoTrimListener listener) {
        this.listener = listener;
    }

    public void initVideoByPath(String path) {
        videoPath = path;
        durationMs = readDurationMs(path);
        // Only starts that leave a full 15 s are selectable: a 40,000 ms video gives a maximum of
        // 25,000, whose window ends at 40,000; a video of 15 s or less gives 0.
        startBar.setMax((int) Math.max(0, durationMs - MAX_DURATION_MS));
        startBar.setProgress(0);
        startMs = 0;
        showRange();
        binding.videoLoader.setVideoPath(path);
        binding.videoLoader.seekTo(0);
    }

    private long getEndMs() {
        // An unknown duration (0) still gives a 15 s window, and trimming simply stops at the last
        // sample; a 10,000 ms video with start 0 gives 10,000.
        return durationMs > 0 ? Math.min(durationMs, startMs + MAX_DURATION_MS) : startMs + MAX_DURATION_MS;
    }

    private void showRange() {
        binding.videoShootTip.setText(String.format(Locale.CHINA, "已选取 %.1f 秒 - %.1f 秒", startMs / 1000f, getEndMs() / 1000f));
    }

    public void onVideoPause() {
        // Also stops the end-of-window poll.
        handler.removeCallbacks(stopAtEnd);
        if (binding.videoLoader.isPlaying()) {
            binding.videoLoader.pause();
        }
    }

    public void onDestroy() {
        // Also drops pending posts, including a trim result not yet delivered, so the listener is
        // not called after this.
        handler.removeCallbacksAndMessages(null);
        binding.videoLoader.stopPlayback();
    }

    private void trim() {
        onVideoPause();
        if (listener != null) {
            listener.onStartTrim();
        }
        // The window is captured before the thread starts, so later seeks cannot change the job.
        final long start = startMs, end = getEndMs();
        File dir = App.niannianDir;
        // Falls back to the cache directory when the target folder cannot be created.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            dir = getContext().getCacheDir();
        }
        final File out = new File(dir, "trim_" + System.currentTimeMillis() + ".mp4");
        new Thread(() -> {
            String result;
            try {
                // Milliseconds are converted to the microseconds MediaExtractor uses.
                trimVideo(videoPath, out.getAbsolutePath(), start * 1000, end * 1000);
                result = out.getAbsolutePath();
            } catch (Exception e) {
                // A partly written file is deleted and null is reported, which the activity shows
                // as a failure.
                out.delete();
                result = null;
            }
            final String path = result;
            // The result is posted back to the main thread before it reaches the listener.
            handler.post(() -> {
                if (listener != null) {
                    listener.onFinishTrim(path);
                }
            });
        }).start();
    }

    private static long readDurationMs(String path) {
        MediaExtractor extractor = new MediaExtractor();
        long durationUs = 0;
        try {
            extractor.setDataSource(path);
            // Takes the longest track duration: 40,123,456 µs returns 40,123 ms.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    durationUs = Math.max(durationUs, format.getLong(MediaFormat.KEY_DURATION));
                }
            }
        } catch (IOException | RuntimeException ignored) {
            // 读不到时长：按 0 处理，起点固定为 0
        } finally {
            extractor.release();
        }
        return durationUs / 1000;
    }

    /**
     * 把 src 的音视频轨在 [startUs, endUs] 内的样本原样写进 dst（mp4）
     */
    static void trimVideo(String src, String dst, long startUs, long endUs) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(src);
            muxer = new MediaMuxer(dst, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            // Maps each extractor track index to its muxer track; -1 marks tracks that are not
            // selected and so are never read.
            int[] trackMap = new int[trackCount];
            // At least 1 MiB, raised when a track declares a larger maximum input size.
            int bufferSize = 1024 * 1024;
            boolean hasTrack = false;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    trackMap[i] = muxer.addTrack(format);
                    hasTrack = true;
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                    // Copies the video rotation so the output plays the same way up.
                    if (mime.startsWith("video/") && format.containsKey(MediaFormat.KEY_ROTATION)) {
                        muxer.setOrientationHint(format.getInteger(MediaFormat.KEY_ROTATION));
                    }
                } else {
                    trackMap[i] = -1;
                }
            }
            // A source with no audio or video fails here, before the muxer starts.
            if (!hasTrack) {
                throw new IOException("no audio or video track: " + src);
            }
            // start must follow all addTrack calls.
            muxer.start();
            // Starts at the key frame at or before startUs so the video decodes without
            // re-encoding; the output can therefore begin a little before the chosen point.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            long firstUs = -1;
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                int size = extractor.readSampleData(buffer, 0);
                // A negative size means no more samples are available from the selected tracks.
                if (size < 0) {
                    break;
                }
                int track = extractor.getSampleTrackIndex();
                long timeUs = extractor.getSampleTime();
                if (timeUs > endUs) {
                    // 这条轨已过终点，不再读它
                    extractor.unselectTrack(track);
                    continue;
                }
                // Timestamps are shifted so the first written sample is at 0: with the key frame
                // at 9.5 s, a sample at 12 s is written at 2.5 s. max(0, ...) clamps a sample from
                // another track that is read later but timed earlier.
                if (firstUs < 0) {
                    firstUs = timeUs;
                }
                info.set(0, size, Math.max(0, timeUs - firstUs), extractor.getSampleFlags());
                muxer.writeSampleData(trackMap[track], buffer, info);
                extractor.advance();
            }
            // Finalises the file; the finally block releases both objects even when an exception
            // escapes.
            muxer.stop();
        } finally {
            if (muxer != null) {
                muxer.release();
            }
            extractor.release();
        }
    }
}
