/*
 * Draws three white dots side by side at the view's center and pulses each dot's size with its own
 * looping ValueAnimator. The animators are built once, on the first startAnimation; each one
 * writes its value into the shared scales array and asks for a redraw, and onDraw reads that
 * array. Detaching from the window cancels them, and attaching restarts them only if
 * startAnimation had been called before.
 */
package com.galrifen.trip.driver.ui.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.galrifen.trip.driver.presenter.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 三动画
 */
public class ThreeBounceView extends View {

    /**
     * Per-dot scale factors shared between the animator listeners, which write them, and onDraw,
     * which reads them; 1 is full size.
     */
    private float[] scales = new float[]{1, 1, 1};

    private Paint paint;
    private boolean animatorsCreated;
    private boolean animationStarted;
    private ArrayList<ValueAnimator> animators;

    /**
     * Listeners are kept apart from the animators so startAnimation can remove and re-add each one
     * on every restart.
     */
    private HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> updateListeners = new HashMap<>();

    public ThreeBounceView(Context context){
        this(context, null);
    }

    public ThreeBounceView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public ThreeBounceView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        this.paint = new Paint();
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);

        // Dots are 2 dp in radius with 4 px between them, and cx is the first center, so the
        // middle dot sits on the horizontal center: width 200 and radius 6 give cx = 100 - 16 = 84
        // and centers 84, 100, 116.
        float radius = ScreenUtils.dp2px(2.0F);
        float width = this.getWidth() / 2;
        float cx = width - (radius * 2 + 4);
        float cy = this.getHeight() / 2;
        for(int i = 0; i < 3; i++){
            // Each dot is drawn at the origin after translate and scale, so it shrinks about its
            // own center; save and restore stop the transforms from adding up across dots.
            canvas.save();
            float translateX = cx + radius * 2 * i + 4 * i;
            canvas.translate(translateX, cy);
            canvas.scale(this.scales[i], this.scales[i]);
            canvas.drawCircle(0.0F, 0.0F, radius, paint);
            canvas.restore();
        }
    }

    public ArrayList<ValueAnimator> createAnimators(){
        ArrayList<ValueAnimator> result = new ArrayList<>();
        int[] delays = new int[] {120, 240, 360};
        for (int i = 0; i < 3; i++) {
            // Each animator goes from 1 to 0.3 and back in 750 ms and repeats forever; delays of
            // 120, 240 and 360 ms stagger the dots into a wave.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(new float[]{1.0F, 0.3F, 1.0F});
            scaleAnim.setDuration(750L);
            scaleAnim.setRepeatCount(-1);
            scaleAnim.setStartDelay((long)delays[i]);
            // The anonymous listener needs an effectively final copy of the loop counter.
            int index = i;
            putUpdateListener(scaleAnim, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scales[index] = ((Float)animation.getAnimatedValue()).floatValue();
                    // postInvalidate requests a redraw and may also be called off the UI thread.
                    postInvalidate();
                }
            });
            result.add(scaleAnim);
        }
        return result;
    }

    public void putUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener updateListener) {
        updateListeners.put(animator, updateListener);
    }

    public void startAnimation() {
        ensureAnimators();
        this.animationStarted = true;
        for (int i = 0; i < animators.size(); i++) {
            ValueAnimator animator = this.animators.get(i);
            ValueAnimator.AnimatorUpdateListener updateListener = this.updateListeners.get(animator);
            if (updateListener != null) {
                // Removing first keeps a listener from being added twice when startAnimation runs
                // again after a detach.
                animator.removeUpdateListener(updateListener);
                animator.addUpdateListener(updateListener);
            }
            animator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.animationStarted) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (this.animators != null) {
            for (int i = 0; i < animators.size(); i++) {
                this.animators.get(i).cancel();
            }
        }
        super.onDetachedFromWindow();
    }

    private void ensureAnimators() {
        if (!this.animatorsCreated)
        {
            this.animators = createAnimators();
            this.animatorsCreated = true;
        }
    }
}
