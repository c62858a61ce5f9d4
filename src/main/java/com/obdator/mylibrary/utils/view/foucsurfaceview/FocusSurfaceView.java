package com.obdator.mylibrary.utils.view.foucsurfaceview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Crop-frame layer laid over the camera preview (same size as the preview). The screen calls
 * setCropFrame / setFrameRect with the bounds of its take-photo frame once it is laid out; the
 * frame is outlined here, and getCroppedBitmap / cropPicture cut that part out of a picture taken
 * from the same preview. The preview fills this view edge to edge, so a frame point maps to the
 * picture by scaling x by pictureWidth / viewWidth and y by pictureHeight / viewHeight.
 */
public class FocusSurfaceView extends View {
    public final Rect frame = new Rect();
    public boolean hasFrame;
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FocusSurfaceView(Context context) {
        this(context, null);
    }

    public FocusSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /**
     * Sets the crop frame from the bounds of the frame view, in this view's coordinates. The edges
     * win; width and height are used when right or bottom is not past left or top.
     */
    public void setCropFrame(int width, int height, int left, int top, int right, int bottom) {
        int r = right > left ? right : left + width;
        int b = bottom > top ? bottom : top + height;
        frame.set(left, top, r, b);
        hasFrame = frame.width() > 0 && frame.height() > 0;
        invalidate();
    }

    /** Same as setCropFrame. */
    public void setFrameRect(int width, int height, int left, int top, int right, int bottom) {
        setCropFrame(width, height, left, top, right, bottom);
    }

    /**
     * Decodes the encoded picture and returns the part under the crop frame. Without a frame (or
     * before layout) the whole picture is returned; null if the bytes cannot be decoded.
     */
    public Bitmap getCroppedBitmap(byte[] data) {
        if (data == null) {
            return null;
        }
        Bitmap picture = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (picture == null || !hasFrame || getWidth() <= 0 || getHeight() <= 0) {
            return picture;
        }
        float sx = picture.getWidth() / (float) getWidth();
        float sy = picture.getHeight() / (float) getHeight();
        int x = clamp(Math.round(frame.left * sx), 0, picture.getWidth() - 1);
        int y = clamp(Math.round(frame.top * sy), 0, picture.getHeight() - 1);
        int w = clamp(Math.round(frame.width() * sx), 1, picture.getWidth() - x);
        int h = clamp(Math.round(frame.height() * sy), 1, picture.getHeight() - y);
        Bitmap cropped = Bitmap.createBitmap(picture, x, y, w, h);
        if (cropped != picture) {
            picture.recycle();
        }
        return cropped;
    }

    /** Same as getCroppedBitmap. */
    public Bitmap cropPicture(byte[] data) {
        return getCroppedBitmap(data);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasFrame) {
            canvas.drawRect(frame, framePaint);
        }
    }
}
