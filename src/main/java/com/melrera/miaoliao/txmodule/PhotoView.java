/*
 * Image view that zooms through its own view transform, on top of how the drawable is already
 * fitted. Every touch goes to a pinch detector and a gesture detector; pinch, double tap and drag
 * update zoomMatrix and scale, then apply copies the matrix onto the view. scale tracks the
 * matrix's zoom, from 1 to MAX_SCALE.
 */
package com.melrera.miaoliao.txmodule;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 看大图：双指缩放（1–4 倍）、放大后拖动、双击在原大小和 2 倍间切换；单击按普通点击处理
 */
public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private float scale = 1f;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps each step so the total stays in range: at scale 3 a pinch factor of 2
                // becomes 4/3, reaching 4; at scale 1.2 a factor of 0.5 becomes 1/1.2, reaching 1.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1, even 3.5, returns to original size; otherwise zoom to 2 about
                // the tapped point.
                if (scale > 1f) {
                    zoomMatrix.reset();
                    scale = 1f;
                } else {
                    zoomMatrix.postScale(2f, 2f, e.getX(), e.getY());
                    scale = 2f;
                }
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale <= 1f) {
                    return false;
                }
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }
        });
    }

    private void apply() {
        // Snaps rounding that lands at or below 1 back to an exact identity matrix.
        if (scale <= 1f) {
            zoomMatrix.reset();
            scale = 1f;
        }
        // 缩放叠加在 ImageView 自身的 scaleType 之上：用 View 的变换实现
        float[] v = new float[9];
        zoomMatrix.getValues(v);
        // Pivot at the top-left corner so the view transform matches the matrix, whose translation
        // already holds the focus offset.
        setPivotX(0);
        setPivotY(0);
        setScaleX(v[Matrix.MSCALE_X]);
        setScaleY(v[Matrix.MSCALE_Y]);
        setTranslationX(v[Matrix.MTRANS_X]);
        setTranslationY(v[Matrix.MTRANS_Y]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (scale > 1f && getParent() != null) {
            // 放大时自己处理拖动，不让列表翻页
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Always consumes the touch so both detectors see the whole gesture.
        return true;
    }
}
