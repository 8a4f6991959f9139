/*
 * Animates a view through one full turn around its vertical axis, centred on the view, using a
 * Camera to build each frame's matrix. initialize stores the view's centre, and the framework
 * calls it before applyTransformation uses that centre. A single static instance is shared:
 * getCustomRotateAnim creates it on first use, while getCustomRotateAnimNew replaces it with a new
 * one.
 */
package com.melrera.miaoliao.component;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CustomRotateAnim extends Animation{
    private static CustomRotateAnim rotateAnim;
    private int mWidth;
    private int mHeight;
    int centerX;
    int centerY;

    Camera camera = new Camera(); //相机

    public static CustomRotateAnim getCustomRotateAnim(){
        if(rotateAnim==null){
            rotateAnim = new CustomRotateAnim();
        }
        return rotateAnim;
    }
    public static CustomRotateAnim getCustomRotateAnimNew(){
        // Overwrites the shared instance, so later getCustomRotateAnim calls return this new
        // object.
        rotateAnim = new CustomRotateAnim();
        return rotateAnim;
    }
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix(); //matrix
        camera.save();//保存状态
        // The angle grows with progress: an interpolatedTime of 0.5 gives 180 degrees and 1.0
        // gives a full 360.
        camera.rotateY(360*interpolatedTime);//绕Y轴旋转360度
        camera.getMatrix(matrix);
        //修正，默认是按照左上角坐标进行翻转，这里移动到中心点
        matrix.preTranslate(-centerX, -centerY);
        // Together with preTranslate, this moves the pivot to the centre; for a 200 by 100 view
        // the rotation turns around (100, 50).
        matrix.postTranslate(centerX, centerY);
        camera.restore();//回复状态
    }
    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        mWidth = width;
        mHeight = height;
        // Integer division truncates, so a width of 201 gives a centre at 100.
        centerX = width / 2;
        centerY = height / 2;
        super.initialize(width, height, parentWidth, parentHeight);
    }
}
