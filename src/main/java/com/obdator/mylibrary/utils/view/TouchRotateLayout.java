/*
 * Tilts a FrameLayout and all its children in 3D toward the touch point. Touch events turn the
 * finger's offset from the center into tilt angles within ±80. dispatchDraw applies those angles
 * through a Camera-built matrix. On release or cancel, the final tilt is saved and a 500 ms bounce
 * animation scales it from full back to zero. tiltX and tiltY are written by both the touch path
 * and the animator, so ACTION_DOWN cancels any running animation before touch takes over.
 */
package com.obdator.mylibrary.utils.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;

public class TouchRotateLayout extends FrameLayout {

    public float tiltX = 0f;
    public float tiltY = 0f;
    public Camera camera;
    public Matrix matrix;
    public ValueAnimator animator;
    public float savedTiltX;
    public float savedTiltY;
    public TouchRotateLayout(Context context) {
        this(context, null);
    }

    public TouchRotateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchRotateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimation();
    }

    //通过设置调整圆锥台中心点 tiltY, tiltX 的值来对Layout进行旋转
    @Override
    public void dispatchDraw(Canvas canvas) {
        //清空操作，很重要
        matrix.reset();
        // Saved so the matrix concatenated below affects only this dispatch; the restore at the
        // end undoes it.
        canvas.save();
        //执行旋转操作
        camera.save();//保存此时Camera的状态
        camera.rotateX(tiltX);
        camera.rotateY(tiltY);
        camera.getMatrix(matrix);//把旋转效果应用到Matrix
        //需要重新调整一下matrix的中心点
        matrix.preTranslate(-getWidth() / 2.0F, -getHeight() / 2.0F);
        matrix.postTranslate(getWidth() / 2.0F, getHeight() / 2.0F);
        camera.restore();//用恢复后的状态覆盖Camera的状态
        //通知画布应用转换
        canvas.concat(matrix);//将生成的Matrix叠加到画布当前的matrix上
        //画布做变形后绘制自己及子View
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    //设置圆锥的中心点 tiltX、tiltY
    public final void updateTilt(float x, float y, boolean save) {

        int viewWidthHalf = getWidth() / 2;
        int viewHeightHalf = getHeight() / 2;
        float relativeToCenterX = x - viewWidthHalf;
        float relativeToCenterY = y - viewHeightHalf;
        // Example: width 400 and x 300 give half 200, offset 100, percentX 0.5, so tiltX becomes
        // 40.
        float percentX = relativeToCenterX / viewWidthHalf;
        float percentY = relativeToCenterY / viewHeightHalf;
        // Touches dragged outside the bounds give a magnitude above 1; clamping keeps both tilts
        // within ±80.
        if (percentX > 1) {
            percentX = 1;
        } else if (percentX < -1) {
            percentX = -1;
        }

        if (percentY > 1) {
            percentY = 1;
        } else if (percentY < -1) {
            percentY = -1;
        }

        tiltX = 80 * percentX;
        tiltY = 80 * percentY;

        // Only the release call saves, so the return animation scales down from where the finger
        // let go.
        if (save) {
            savedTiltX = tiltX;
            savedTiltY = tiltY;
        }

        // Requests a redraw so dispatchDraw picks up the new tilt.
        postInvalidate();
    }

    //设置动画参数
    public final void initAnimation() {
        camera = new Camera();
        matrix = new Matrix();
        // The animated value runs from 1 to 0 and multiplies the saved tilt, e.g. savedTiltX 40 at
        // value 0.5 gives tiltX 20.
        animator = ValueAnimator.ofFloat(1f, 0.f);
        animator.setDuration(500);
        animator.setInterpolator(new BounceInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                tiltX = savedTiltX * value;
                tiltY = savedTiltY * value;
                postInvalidate();
            }
        });
    }

    //播放恢复动画
    public final void playReturnAnimation() {
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running return animation so its updates don't overwrite the tilt set by
                // the new touch.
                if (animator != null) {
                    animator.cancel();
                }
                updateTilt(ev.getX(), ev.getY(), false);
                break;
            case MotionEvent.ACTION_MOVE:
                updateTilt(ev.getX(), ev.getY(), false);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                updateTilt(ev.getX(), ev.getY(), true);
                playReturnAnimation();
                break;
        }
        // Returning true consumes the whole gesture, so MOVE, UP and CANCEL events keep arriving
        // here.
        return true;
    }
}
