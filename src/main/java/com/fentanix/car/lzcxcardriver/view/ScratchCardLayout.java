/*
 * Covers its child views with a solid colour that the user rubs away with a finger; once more than
 * half of the cover is gone, the cover disappears and the listener is told. Touch events build one
 * path, which onDrawForeground erases both from the on-screen cover and from an off-screen bitmap
 * copy. checkScratchedPercent counts the cleared pixels in that copy when a finger lifts. The
 * bitmap is created on the first foreground draw, so a check needs at least one draw to have
 * happened.
 */
package com.fentanix.car.lzcxcardriver.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ScratchCardLayout extends LinearLayout {
    public int coverColor = Color.LTGRAY;

    public Paint paint;

    /**
     * Eraser width in pixels.
     */
    public int strokeWidth = 40;

    public Path path;
    public Bitmap bitmap;

    public Canvas bitmapCanvas;

    /**
     * Share of the cover cleared, from 0 to 100. Past 50 the layout stays uncovered and further
     * checks return at once.
     */
    public double scratchedPercent;

    public ScratchListener scratchListener;

    /**
     * DST_OUT keeps the destination only where the source is transparent, so an opaque stroke
     * clears the cover to fully transparent black.
     */
    public static final PorterDuffXfermode CLEAR_XFERMODE =
            new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

    public ScratchCardLayout(Context context) {
        this(context, null);
    }

    public ScratchCardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ScratchCardLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    public final void checkScratchedPercent() {
        if (scratchedPercent > 50d)
            return;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Example: a 400 x 300 view has 120000 pixels; if 66000 of them are cleared, the share is
        // 55 percent and the cover is removed.
        int wh = w * h;
        int[] pix = new int[wh];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int transPx = 0;
        for (int i = 0; i < wh; i++) {
            int alpha = 0xFF & (pix[i] >> 24);
            int r = 0xFF & (pix[i] >> 16);
            int g = 0xFF & (pix[i] >> 8);
            int b = 0xFF & pix[i];
            // Pixels cleared by DST_OUT are 0 in all four channels, which is what this test
            // counts.
            if (alpha == 0 && r == 0 && g == 0 && b == 0)
                transPx++;
        }
        scratchedPercent = (double) transPx * 1d / (double) wh * 100d;
        if (scratchedPercent > 50d) {
            // Redraws so that onDrawForeground takes the uncovered branch.
            postInvalidate();
            if (scratchListener != null)
                scratchListener.onScratched();
        }
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // LinearLayout skips its own drawing by default, so without this the cover would not be
        // drawn.
        setWillNotDraw(false);
        path = new Path();
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        if (scratchedPercent > 50d) {
            paint.setXfermode(null);
            path.reset();
            canvas.drawColor(Color.TRANSPARENT);
            return;
        }
        if (bitmap == null)
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmapCanvas == null)
            bitmapCanvas = new Canvas(bitmap);
        // The separate layer limits DST_OUT to clearing the cover, leaving the child views drawn
        // beneath it untouched.
        int sc = canvas.saveLayer(0f, 0f, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawColor(coverColor);
        // Both surfaces are repainted and the whole path is drawn again on every frame, so the
        // bitmap matches what is on screen.
        bitmapCanvas.drawColor(coverColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Under DST_OUT only the alpha of this colour matters; the red itself never shows.
        paint.setColor(0xffff0000);
        paint.setXfermode(CLEAR_XFERMODE);
        canvas.drawPath(path, paint);
        bitmapCanvas.drawPath(path, paint);
        canvas.restoreToCount(sc);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        if (path == null)
            path = new Path();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                path.moveTo(x, y);
                // A tiny circle marks the touch point, so a tap with no movement still clears a
                // dot the width of the stroke.
                path.arcTo(x - 0.5f, y - 0.5f, x + 0.5f, y + 0.5f, 0, 360, false);
                postInvalidate();
                // On lift the scratched share is measured; ACTION_DOWN falls through and also
                // starts a new segment.
                if (action == MotionEvent.ACTION_UP) {
                    checkScratchedPercent();
                    break;
                }
                // 按下时同时开始一段划痕
                path.lineTo(x, y);
                path.moveTo(x, y);
                postInvalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                path.moveTo(x, y);
                postInvalidate();
                break;
        }
        // Returning true keeps the move and up events of this gesture coming to this view.
        return true;
    }

    public void setScratchListener(ScratchListener scratchListener) {
        this.scratchListener = scratchListener;
    }

    public interface ScratchListener {
        void onScratched();
    }

}
