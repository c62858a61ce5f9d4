/*
 * A FrameLayout that can draw itself and its children in grayscale. When grayEnabled is set,
 * dispatchDraw and onDraw each open an offscreen layer with grayPaint, draw normally into it, and
 * composite it back through a zero-saturation color filter. Otherwise drawing passes straight
 * through. setGray changes the flag at runtime and requests a redraw.
 */
package com.fentanix.car.lzcxcardriver.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 灰度模式
 */
public class GrayFrameLayout extends FrameLayout {

    public Paint grayPaint = new Paint();
    public boolean grayEnabled;

    public GrayFrameLayout(Context context) {
        this(context, null);
    }

    public GrayFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GrayFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (grayEnabled) {
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            grayPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (grayEnabled) {
            // saveLayer returns the save count from before the layer, and restoring to it
            // composites the layer through grayPaint's filter. For example, a pure red pixel comes
            // out as a gray of the same luminance.
            int count = canvas.saveLayer(null, grayPaint, Canvas.ALL_SAVE_FLAG);
            super.dispatchDraw(canvas);
            canvas.restoreToCount(count);
        } else {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (grayEnabled) {
            int count = canvas.saveLayer(null, grayPaint, Canvas.ALL_SAVE_FLAG);
            super.onDraw(canvas);
            canvas.restoreToCount(count);
        } else {
            super.onDraw(canvas);
        }
    }

    public void setGray(boolean isGray) {
        this.grayEnabled = isGray;
        // The filter is installed only when gray is turned on. Turning gray off leaves the filter
        // on the paint, but the flag then skips the layer entirely.
        if (isGray) {
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            grayPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        }
        // postInvalidate, unlike invalidate, may be called from a thread other than the UI thread.
        postInvalidate();
    }
}
