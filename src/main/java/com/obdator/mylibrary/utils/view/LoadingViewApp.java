/*
 * Draws eight dots on a ring, with radii growing from dot to dot, and turns the whole ring in
 * 45-degree jumps to form a spinner. startSpinning lazily builds an endless linear integer
 * animator from 0 to 8. Its listener stores the frame and invalidates, and onDraw rotates by frame
 * × 45 before drawing. stopSpinning, also called on detach, removes the listener, cancels the
 * animator and drops it, so the next start builds a new one.
 */
package com.obdator.mylibrary.utils.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.obdator.mylibrary.R;

/**
 * Spinner of eight dots of growing size
 */
public class LoadingViewApp extends View {
    public int size;
    public int color;
    public Paint paint;
    public ValueAnimator animator;
    public Context context;
    public int duration = 800;
    public int currentFrame = 0;
    /**
     * Frames run 0 to 8, and frame 8 gives 360 degrees, which matches frame 0, so the restart does
     * not jump.
     */
    public ValueAnimator.AnimatorUpdateListener updateListener = animation -> {
        currentFrame = (Integer) animation.getAnimatedValue();
        invalidate();
    };

    public LoadingViewApp(Context context) {
        this(context, null);
        this.context = context;
    }

    public LoadingViewApp(Context context, AttributeSet attrs) {
        // Passing this attribute as defStyle lets a theme supply default colour, size and
        // duration.
        this(context, attrs, R.attr.loading_view_style);
        this.context = context;
    }

    public LoadingViewApp(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingViewapp, defStyle, 0);
        color = a.getColor(R.styleable.LoadingViewapp_loading_view_color, ContextCompat.getColor(context, R.color.appcolor));
        // size is the diameter of the ring in pixels; the dots sit at radius size/2 − size/8.
        size = a.getDimensionPixelSize(R.styleable.LoadingViewapp_loading_view_size, dpToPx(25));
        duration = a.getInteger(R.styleable.LoadingViewapp_loading_view_duration, duration);
        initPaint();
        a.recycle();
    }

    public final int dpToPx(float dp) {
        // Rounds to the nearest pixel; for example, 25dp at density 2.75 gives 68.75 + 0.5,
        // truncated to 69.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Each loop step rotates another 45 degrees, moves out to the ring, draws, and moves back. The
     * rotations add up, so dot i sits at (i + 1) × 45 degrees. With size 69 (box 17), the radii
     * run from 7 × 17 / 28 ≈ 4.25 up to 14 × 17 / 28 = 8.5.
     */
    public final void drawSpinner(Canvas canvas, int degrees) {
        int circleSize = size / 4;
        int circleBoxSize = size / 4;
        int halfWidth = getWidth() / 2;
        float radiusMaxStep = 28.f;
        paint.setStrokeWidth(circleSize / 2);
        // Both the pivot and the origin use half the width on both axes, so the ring is centred at
        // (width/2, width/2).
        canvas.rotate(degrees, (float) halfWidth, (float) halfWidth);
        canvas.translate((float) halfWidth, (float) halfWidth);
        for (int i = 0; i < 8; i++) {
            canvas.rotate(45.f);
            canvas.translate(0, -size / 2 + circleSize / 2);
            float scale = (7 + i) * circleBoxSize / radiusMaxStep;
            canvas.drawCircle(0, 0, scale, paint);
            canvas.translate(0, size / 2 - circleSize / 2);
        }
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setColor(this.color);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void startSpinning() {
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, 8);
            animator.setDuration(duration);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(updateListener);
        }
        // The isStarted check stops a second call from restarting a running spinner.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stopSpinning() {
        if (animator != null && animator.isStarted()) {
            animator.removeUpdateListener(updateListener);
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopSpinning();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The matching restoreToCount undoes the rotate and translate calls made in drawSpinner.
        int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        drawSpinner(canvas, currentFrame * 45);
        canvas.restoreToCount(sc);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * Takes a colour resource id and resolves it, not a packed colour value.
     */
    public void setLoadColor(int color) {
        this.color = ContextCompat.getColor(getContext(), color);
        paint.setColor(this.color);
        invalidate();
    }
}
