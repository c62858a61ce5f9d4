/*
 * Draws two filled circles that slide past each other across the view's centre, with their overlap
 * painted in a third colour. The constructor reads styled attributes, clamps them in
 * applyDefaults, derives the travel distance totalWidth, and then builds the paints and the
 * animator. The animator drives fraction from 0 to 1, and onDraw turns fraction into the two
 * centres and their scaled radii. forward flips on each start or repeat, so the two circles swap
 * roles on every pass. startLoading begins the motion, and detaching cancels and drops the
 * animator.
 */
package com.obdator.mylibrary.utils.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.obdator.mylibrary.R;

/**
 * 两个圆左右交替移动的加载动画
 */
public class DYLoadingView extends View {
    /**
     * Java runs field initialisers after the View super constructor, so getResources() inside
     * dpToPx is already usable here.
     */
    public final float defaultRadius = dpToPx(6);
    public final float defaultGap = dpToPx(10);
    /**
     * 圆1半径
     */
    public float radius1;
    /**
     * 圆2半径
     */
    public float radius2;
    /**
     * 圆与圆的间距
     */
    public float gap;
    /**
     * 从右到左移动的圆的缩放比例
     */
    public float rtlScale;
    /**
     * 从左到右移动的圆的缩放比例
     */
    public float ltrScale;
    /**
     * The paints and paths are allocated once in initPaints and reset on every frame in onDraw.
     */
    public Paint paint1;
    public Path path1;
    public Paint paint2;
    public Path path2;
    /**
     * 颜色
     */
    public int color1, color2;
    /**
     * 交集颜色
     */
    public int mixColor;
    /**
     * 动画时长
     */
    public int duration;
    /**
     * 停留时间
     */
    public int pauseDuration;
    /**
     * 在fraction为0-scaleStartFraction时，发生形变，放大缩小
     */
    public float scaleStartFraction;
    /**
     * 在fraction为scaleEndFraction-1时，发生形变，放大缩小
     */
    public float scaleEndFraction;
    /**
     * 两圆圆心移动的距离
     */
    public float totalWidth;
    public Paint mixPaint;
    public Path intersectPath;
    /**
     * Progress of the current pass from 0 to 1; the update listener or setFraction writes it, and
     * onDraw reads it.
     */
    public float fraction;
    public ValueAnimator animator;
    /**
     * A cancel sets this so the restart loop in onAnimationEnd stops; startLoading clears it.
     */
    public boolean cancelled = false;
    /**
     * 是否是从左至右的变换
     */
    public boolean forward = true;

    public DYLoadingView(Context context) {
        this(context, null);
    }

    public DYLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DYLoadingView(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The values are copied into fields before recycle, and applyDefaults then validates them.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DYLoadingView);
        radius1 = typedArray.getDimension(R.styleable.DYLoadingView_radius1, defaultRadius);
        radius2 = typedArray.getDimension(R.styleable.DYLoadingView_radius2, defaultRadius);
        gap = typedArray.getDimension(R.styleable.DYLoadingView_gap, defaultGap);
        rtlScale = typedArray.getFloat(R.styleable.DYLoadingView_rtlScale, 0.7f);
        ltrScale = typedArray.getFloat(R.styleable.DYLoadingView_ltrScale, 1.3f);
        color1 = typedArray.getColor(R.styleable.DYLoadingView_color1, ContextCompat.getColor(context, R.color.appcolor));
        color2 = typedArray.getColor(R.styleable.DYLoadingView_color2, ContextCompat.getColor(context, R.color.appyellow));
        mixColor = typedArray.getColor(R.styleable.DYLoadingView_mixColor, Color.BLACK);
        duration = typedArray.getInt(R.styleable.DYLoadingView_duration, 350);
        pauseDuration = typedArray.getInt(R.styleable.DYLoadingView_pauseDuration, 80);
        scaleStartFraction = typedArray.getFloat(R.styleable.DYLoadingView_scaleStartFraction, 0.2f);
        scaleEndFraction = typedArray.getFloat(R.styleable.DYLoadingView_scaleEndFraction, 0.8f);
        typedArray.recycle();
        applyDefaults();
        // Each centre travels this far in one pass, from half of it left of centre to half of it
        // right; with the defaults this is 10dp + 6dp + 6dp = 22dp. It runs after applyDefaults so
        // it uses clamped values.
        totalWidth = gap + radius1 + radius2;
        // Paints must come after the colours are read, and the animator after duration and
        // pauseDuration are final.
        initPaints();
        initAnimator();
    }

    /**
     * Replaces out-of-range values with defaults: radii must be above 0, duration above 0, and
     * gap, scales and pause at least 0. scaleStartFraction must lie in [0, 0.5] and
     * scaleEndFraction in [0.5, 1], so a start of 0.6 becomes 0.2.
     */
    public final void applyDefaults() {
        radius1 = radius1 > 0 ? radius1 : defaultRadius;
        radius2 = radius2 > 0 ? radius2 : defaultRadius;
        gap = gap >= 0 ? gap : defaultGap;
        rtlScale = rtlScale >= 0 ? rtlScale : 0.7f;
        ltrScale = ltrScale >= 0 ? ltrScale : 1.3f;
        duration = duration > 0 ? duration : 350;
        pauseDuration = pauseDuration >= 0 ? pauseDuration : 80;
        if (scaleStartFraction < 0 || scaleStartFraction > 0.5) {
            scaleStartFraction = 0.2f;
        }
        if (scaleEndFraction < 0.5 || scaleEndFraction > 1) {
            scaleEndFraction = 0.8f;
        }
    }

    public final float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Builds one of two modes. With a pause, a single delayed, eased run is restarted from
     * onAnimationEnd, so each pass waits pauseDuration first. Without one, a linear run repeats
     * forever and direction flips in onAnimationRepeat.
     */
    public void initAnimator() {
        fraction = 0;
        // Cancelling the old animator makes its listener set cancelled to true, so startLoading
        // must clear it again.
        cancelAnimator();
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(duration);
        if (pauseDuration > 0) {
            animator.setStartDelay(pauseDuration);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setInterpolator(new LinearInterpolator());
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = animation.getAnimatedFraction();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // startLoading presets forward to false, so this flip makes the first pass run
                // with forward true.
                forward = !forward;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // cancel() reports onAnimationCancel before onAnimationEnd, so the flag set there
                // stops this restart.
                if (!cancelled) {
                    animator.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                forward = !forward;
            }
        });
    }

    public final void initPaints() {
        paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mixPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint1.setColor(color1);
        paint2.setColor(color2);
        mixPaint.setColor(mixColor);
        path1 = new Path();
        path2 = new Path();
        intersectPath = new Path();
    }

    /**
     * 开始动画
     */
    public void startLoading() {
        // The animator is null after a detach or cancelAnimator, so a fresh one is built.
        if (animator == null) {
            initAnimator();
        }
        if (animator.isRunning()) {
            animator.cancel();
        }
        // This must come after the cancel above, whose listener has just set cancelled to true.
        cancelled = false;
        forward = false;
        animator.start();
    }

    public int getColor1() {
        return color1;
    }

    public int getColor2() {
        return color2;
    }

    public int getDuration() {
        return duration;
    }

    public float getGap() {
        return gap;
    }

    public float getLtrScale() {
        return ltrScale;
    }

    public int getMixColor() {
        return mixColor;
    }

    public int getPauseDuration() {
        return pauseDuration;
    }

    public float getRadius1() {
        return radius1;
    }

    public float getRadius2() {
        return radius2;
    }

    public float getRtlScale() {
        return rtlScale;
    }

    public float getScaleEndFraction() {
        return scaleEndFraction;
    }

    public float getScaleStartFraction() {
        return scaleStartFraction;
    }

    public void cancelAnimator() {
        if (null != animator) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getMeasuredHeight() / 2f;
        float tempR1, tempR2;
        Paint tempP1, tempP2;
        // When forward is true, circle 1 moves left to right with ltrScale; otherwise circle 2
        // takes that role and swaps paint too.
        if (forward) {
            tempR1 = radius1;
            tempR2 = radius2;
            tempP1 = paint1;
            tempP2 = paint2;
        } else {
            tempR1 = radius2;
            tempR2 = radius1;
            tempP1 = paint2;
            tempP2 = paint1;
        }
        // With width 100px and totalWidth 44px, cx1 goes from 28 to 72 while cx2 goes from 72 to
        // 28, and they meet at 50 when fraction is 0.5.
        float cx1 = (getMeasuredWidth() / 2f - totalWidth / 2f) + totalWidth * fraction;
        float r1, r2;
        float cx2 = getMeasuredWidth() / 2f + totalWidth / 2f - totalWidth * fraction;
        // During the first phase the local fraction is rescaled to 0..1. For example, at fraction
        // 0.1 with start 0.2 it is 0.5, so r1 = R × (1.3 − 0.3 × 0.5) = 1.15R, easing from R to R
        // × ltrScale.
        if (fraction <= scaleStartFraction) {
            float fraction = (1f / scaleStartFraction) * this.fraction;
            r1 = tempR1 * (ltrScale + (1 - ltrScale) * (1f - fraction));
            r2 = tempR2 * (rtlScale + (1 - rtlScale) * (1f - fraction));
        } else if (fraction >= scaleEndFraction) {
            // This maps fraction to (1 − fraction) / (1 − scaleEndFraction). With end 0.8,
            // fraction 0.8 gives 1 (full scale) and fraction 0.9 gives 0.5, so the radius returns
            // to R at fraction 1.
            float fraction = -(1 / (scaleEndFraction - 1)) * (1 - this.fraction);
            r1 = tempR1 * (ltrScale + (1 - ltrScale) * (1f - fraction));
            r2 = tempR2 * (rtlScale + (1 - rtlScale) * (1f - fraction));
        } else {
            // Between the two phases both circles hold their full scaling.
            r1 = tempR1 * ltrScale;
            r2 = tempR2 * rtlScale;
        }
        path1.reset();
        path1.addCircle(cx1, centerY, r1, Path.Direction.CW);
        path2.reset();
        path2.addCircle(cx2, centerY, r2, Path.Direction.CW);
        // Sets intersectPath to the overlap of the two circles; it is drawn last so the shared
        // region shows mixColor over both.
        intersectPath.op(path1, path2, Path.Op.INTERSECT);
        canvas.drawPath(path1, tempP1);
        canvas.drawPath(path2, tempP2);
        canvas.drawPath(intersectPath, mixPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = widthSize, height = heightSize;
        float wScale = Math.max(Math.max(rtlScale, ltrScale), 1);
        if (widthMode != MeasureSpec.EXACTLY) {
            width = (int) (radius1 * 2 * wScale + radius2 * 2 * wScale + gap + dpToPx(1));
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            height = (int) (Math.max(radius1, radius2) * 2 * wScale + dpToPx(1));
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Draws a chosen position directly; a running animator overwrites fraction on its next update.
     */
    public void setFraction(float fraction) {
        this.fraction = fraction;
        invalidate();
    }
}
