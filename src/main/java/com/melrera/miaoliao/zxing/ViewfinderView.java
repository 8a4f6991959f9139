/*
 * Draws the scan overlay from the view's own size: a centred square frame, a dimmed mask around
 * it, four corner marks and a scan line. The line advances by redrawing the frame region every 20
 * ms. It moves only while a CameraManager is set and open and release has not been called.
 * drawViewfinder clears the released flag and triggers a redraw.
 */
package com.melrera.miaoliao.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫码取景框：框外半透明遮罩、四角和上下移动的扫描线（相机打开时才移动）
 */
public final class ViewfinderView extends View {
    private static final long ANIMATION_DELAY = 20L;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private CameraManager cameraManager;
    private ZxingConfig config;
    private int scanLineTop;
    private boolean released;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public void setZxingConfig(ZxingConfig config) {
        this.config = config;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth(), height = getHeight();
        // The frame side is five eighths of the shorter edge: on 1080x1920 it is 675, giving left
        // 202, top 622, right 877 and bottom 1297.
        int side = Math.min(width, height) * 5 / 8;
        if (side <= 0) {
            return;
        }
        frame.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
        // 框外遮罩
        paint.setColor(0x60000000);
        // The four rectangles cover everything outside the frame without overlapping, so no strip
        // of the mask is drawn twice.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
        // 四角
        int corner = side / 10, stroke = Math.max(4, side / 60);
        paint.setColor(0xFF1AAD19);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + stroke, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + stroke, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + stroke, paint);
        canvas.drawRect(frame.right - stroke, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - stroke, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + stroke, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - stroke, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - stroke, frame.bottom - corner, frame.right, frame.bottom, paint);
        // 扫描线
        if (scanLineTop < frame.top || scanLineTop >= frame.bottom - stroke) {
            scanLineTop = frame.top;
        }
        canvas.drawRect(frame.left + stroke, scanLineTop, frame.right - stroke, scanLineTop + stroke / 2 + 1, paint);
        if (!released && cameraManager != null && cameraManager.isOpen()) {
            // At 5 pixels per 20 ms step, the 1080x1920 frame takes at least about 2.7 seconds to
            // cross; only the frame area is invalidated.
            scanLineTop += 5;
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    /**
     * 重新开始扫描时重画
     */
    public void drawViewfinder() {
        released = false;
        invalidate();
    }

    /**
     * 页面销毁时停止动画
     */
    public void release() {
        // A null cameraManager makes the check in onDraw fail, so no further redraw is scheduled.
        released = true;
        cameraManager = null;
    }
}
