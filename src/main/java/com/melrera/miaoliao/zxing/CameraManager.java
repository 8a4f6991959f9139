/*
 * Wraps one android.hardware.Camera in the camera field, with previewing tracking whether frames
 * are flowing; all methods synchronize on the instance. The expected order is openDriver,
 * startPreview, any number of requestPreviewFrame calls, then stopPreview and closeDriver. Every
 * method other than openDriver does nothing while the camera is not open. Frames reach a Handler
 * one at a time, so the consumer sets the pace by asking again.
 */
package com.melrera.miaoliao.zxing;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 相机（android.hardware.Camera）：打开、预览、取一帧预览数据交给解码线程
 */
@SuppressWarnings("deprecation")
public final class CameraManager {
    private Camera camera;
    private boolean previewing;

    /**
     * 相机参数用设备默认值，context 和 config 不参与
     */
    public CameraManager(Context context, ZxingConfig config) {
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * 打开后置相机并把预览显示到 holder 上
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // An already open camera is reused, so a second openDriver call only re-applies the
        // orientation and the display.
        Camera theCamera = camera;
        if (theCamera == null) {
            // Camera.open() with no argument picks the first back-facing camera and returns null
            // when the device has none.
            theCamera = Camera.open();
            if (theCamera == null) {
                throw new IOException("Camera.open() failed to return object from driver");
            }
            camera = theCamera;
        }
        // Rotates only the on-screen preview by 90 degrees; the frame bytes handed to the callback
        // keep the sensor orientation.
        theCamera.setDisplayOrientation(90);
        theCamera.setPreviewDisplay(holder);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // Clearing the one-shot callback first keeps a pending request from delivering a frame
            // after the preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * 取下一帧预览：数据（NV21）、宽、高作为 message 的 obj/arg1/arg2 发给 handler
     */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            // A one-shot callback fires for a single frame only, so each decode attempt needs a
            // fresh call; a later call replaces a pending one.
            camera.setOneShotPreviewCallback((data, cam) -> {
                Camera.Size size = cam.getParameters().getPreviewSize();
                if (handler != null && size != null) {
                    handler.obtainMessage(message, size.width, size.height, data).sendToTarget();
                }
            });
        }
    }
}
