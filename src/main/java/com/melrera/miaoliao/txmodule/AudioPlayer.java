/*
 * Records voice clips to timestamped m4a files in the app cache and plays one clip at a time
 * through a single shared instance. Recording and playback share this instance's state:
 * startRecord stops any playback first, stopRecord turns the time taken in startRecord into a
 * duration, and startPlay always releases the previous player before creating a new one. A null
 * recorder or player field means idle, and the stop methods and isPlaying test exactly that.
 */
package com.melrera.miaoliao.txmodule;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.melrera.miaoliao.txmodule.service.TUIChatService;

import java.io.File;

/**
 * 语音消息的录制（m4a，存于缓存目录）与播放，同一时间只播放一条
 */
public class AudioPlayer {
    private static final String TAG = "AudioPlayer";
    /**
     * Created eagerly, so every caller shares the same recorder, player and record path.
     */
    private static final AudioPlayer INSTANCE = new AudioPlayer();
    private MediaRecorder recorder;
    private MediaPlayer player;
    private String recordPath;
    private long recordStart;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public boolean startRecord() {
        stopPlay();
        File file = new File(TUIChatService.getAppContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".m4a");
        recordPath = file.getAbsolutePath();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordPath);
            recorder.prepare();
            recorder.start();
            // The start time is taken only after start() succeeds, so a failed start never leaves
            // a stale time for stopRecord to use.
            recordStart = System.currentTimeMillis();
            return true;
        } catch (Exception e) {
            TUIChatLog.e(TAG, "startRecord failed: " + e.getMessage());
            // Released and cleared so that a later stopRecord sees no recorder and returns -1.
            recorder.release();
            recorder = null;
            return false;
        }
    }

    /**
     * 结束录音，返回录音时长（毫秒）；没有在录音、录音失败或 cancel 时删除文件并返回 -1
     */
    public int stopRecord(boolean cancel) {
        if (recorder == null) {
            return -1;
        }
        // Measured from the wall clock before stop() runs; for example a start at 10000 ms and a
        // stop at 12500 ms gives 2500.
        int duration = (int) (System.currentTimeMillis() - recordStart);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            TUIChatLog.e(TAG, "stopRecord failed: " + e.getMessage());
            // A failed stop leaves no usable file, so it is handled like a cancel: the file is
            // deleted and -1 is returned.
            cancel = true;
        }
        recorder.release();
        recorder = null;
        if (cancel) {
            new File(recordPath).delete();
            return -1;
        }
        return duration;
    }

    /**
     * Still returns the last path after stopRecord has deleted that file on cancel.
     */
    public String getRecordPath() {
        return recordPath;
    }

    /**
     * 播放本地文件或网络地址，播放结束时调用 onComplete
     */
    public void startPlay(String path, Runnable onComplete) {
        stopPlay();
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> {
                // The player is released before onComplete runs, so the callback already sees
                // isPlaying as false.
                stopPlay();
                if (onComplete != null) {
                    onComplete.run();
                }
            });
            // Playback starts only once the asynchronous prepare finishes, so startPlay returns
            // before any sound plays.
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (Exception e) {
            TUIChatLog.e(TAG, "startPlay failed: " + e.getMessage());
            // On failure the half-set-up player is released, so isPlaying goes back to false.
            stopPlay();
        }
    }

    public boolean isPlaying() {
        // True from startPlay until stopPlay or completion, including while the player is still
        // preparing.
        return player != null;
    }

    public void stopPlay() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
