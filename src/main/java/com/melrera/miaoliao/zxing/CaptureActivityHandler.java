/*
 * Runs the scan loop across two threads: this handler lives on the main looper, and an inner
 * handler on a HandlerThread decodes frames. A frame from CameraManager arrives as DECODE on the
 * decode thread. decodeFrame posts DECODE_SUCCEEDED or DECODE_FAILED back here, and a failure asks
 * the camera for the next frame. The constructor starts the loop itself, so the camera must
 * already be open. quitSynchronously ends the loop, and the running flag turns late messages into
 * no-ops.
 */
package com.melrera.miaoliao.zxing;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.melrera.miaoliao.activity.common.ScanCodeActivity;

/**
 * 扫码页的消息循环：预览帧交给解码线程，解出二维码后交给 ScanCodeActivity.handleDecodeResult，
 * 解不出就再取下一帧
 */
public final class CaptureActivityHandler extends Handler {
    /**
     * DECODE and QUIT go to the decode handler; DECODE_SUCCEEDED and DECODE_FAILED go to this one.
     */
    static final int DECODE = 1, DECODE_SUCCEEDED = 2, DECODE_FAILED = 3, QUIT = 4;
    private final ScanCodeActivity activity;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private boolean running = true;

    public CaptureActivityHandler(ScanCodeActivity activity, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeThread = new HandlerThread("DecodeThread");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == DECODE) {
                    decodeFrame((byte[]) msg.obj, msg.arg1, msg.arg2);
                } else if (msg.what == QUIT) {
                    Looper looper = Looper.myLooper();
                    if (looper != null) {
                        looper.quit();
                    }
                }
            }
        };
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    /**
     * 在解码线程里解一帧 NV21 预览数据（取整帧的亮度平面；二维码的方向不影响识别）
     */
    private void decodeFrame(byte[] data, int width, int height) {
        Result result = null;
        // NV21 starts with width*height luminance bytes, so a 1280x720 frame needs at least 921600
        // bytes. Shorter or missing data counts as a failed decode, and the loop moves on.
        if (data != null && width > 0 && height > 0 && data.length >= width * height) {
            result = DecodeImgThread.decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false), false);
        }
        if (result != null) {
            // obtainMessage on this handler routes the result from the decode thread back to the
            // main looper.
            obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            obtainMessage(DECODE_FAILED).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message message) {
        // Once quitSynchronously clears running, results still in flight are dropped instead of
        // reaching a closing activity.
        if (!running) {
            return;
        }
        if (message.what == DECODE_SUCCEEDED) {
            // No new frame is requested after a success, so this handler stops asking for frames
            // once it has a result.
            activity.handleDecodeResult((Result) message.obj);
        } else if (message.what == DECODE_FAILED) {
            cameraManager.requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    /**
     * 停止预览和解码线程，丢掉还没处理的结果
     */
    public void quitSynchronously() {
        // Order matters: running goes false first, and stopping the preview cancels any pending
        // frame callback. Only then are queued frames dropped and QUIT sent to end the decode
        // looper.
        running = false;
        cameraManager.stopPreview();
        decodeHandler.removeMessages(DECODE);
        decodeHandler.sendEmptyMessage(QUIT);
        try {
            // Waits at most 500 ms; a decode still running after that can post a late result,
            // which the removals below or the running check discard.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    private void restartPreviewAndDecode() {
        cameraManager.requestPreviewFrame(decodeHandler, DECODE);
        activity.resetViewfinder();
    }
}
