// Stand-in for CJT's JCameraView (com.cjt2325.cameralibrary, served by no registry): a full-size camera
// preview (through CameraInterface) with a round shutter button, a tip line and a back button. A tap
// on the shutter takes a picture, which is shown with cancel / confirm; confirm hands it to
// JCameraListener.captureSuccess. When the features allow recording, holding the shutter records a
// video into the save path and hands it to recordSuccess. onResume/onPause open and release the camera.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

public class JCameraView extends FrameLayout implements SurfaceHolder.Callback {
    private static final int FEATURE_CAPTURE = 0x101;
    private static final int FEATURE_RECORD = 0x102;
    private static final int FEATURE_BOTH = 0x103;
    private static final long LONG_PRESS_MS = 500L;

    private final SurfaceView surfaceView;
    private final ImageView photoView;
    private final TextView tipView;
    private final View shutter;
    private final TextView backButton;
    private final LinearLayout confirmBar;

    private JCameraListener listener;
    private ClickListener leftClickListener;
    private int features = FEATURE_BOTH;
    private String saveVideoPath;
    private int mediaQuality = 1600000;

    private boolean resumed;
    private boolean surfaceReady;
    private Bitmap captured;
    private boolean pressed;
    private boolean recordingStarted;
    private final Runnable startRecording = this::beginRecording;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.BLACK);

        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        photoView = new ImageView(context);
        photoView.setScaleType(ImageView.ScaleType.FIT_XY);
        photoView.setBackgroundColor(Color.BLACK);
        photoView.setVisibility(GONE);
        addView(photoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        tipView.setGravity(Gravity.CENTER);
        LayoutParams tipLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        tipLp.bottomMargin = (int) (130 * density);
        addView(tipView, tipLp);

        shutter = new View(context);
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(Color.WHITE);
        round.setStroke((int) (6 * density), 0xFFCCCCCC);
        shutter.setBackground(round);
        int size = (int) (72 * density);
        LayoutParams shutterLp = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        shutterLp.bottomMargin = (int) (40 * density);
        shutter.setOnTouchListener(this::onShutterTouch);
        addView(shutter, shutterLp);

        backButton = new TextView(context);
        backButton.setText("\u2039");
        backButton.setTextColor(Color.WHITE);
        backButton.setTextSize(36);
        backButton.setGravity(Gravity.CENTER);
        LayoutParams backLp = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.START);
        backLp.bottomMargin = (int) (40 * density);
        backLp.leftMargin = (int) (40 * density);
        backButton.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onClick();
            }
        });
        addView(backButton, backLp);

        confirmBar = new LinearLayout(context);
        confirmBar.setOrientation(LinearLayout.HORIZONTAL);
        confirmBar.setGravity(Gravity.CENTER);
        confirmBar.setVisibility(GONE);
        TextView cancel = roundButton(context, "\u2715", size);
        cancel.setOnClickListener(v -> discardPicture());
        TextView ok = roundButton(context, "\u2713", size);
        ok.setOnClickListener(v -> confirmPicture());
        LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(size, size);
        cancelLp.rightMargin = (int) (80 * density);
        confirmBar.addView(cancel, cancelLp);
        confirmBar.addView(ok, new LinearLayout.LayoutParams(size, size));
        LayoutParams barLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        barLp.bottomMargin = (int) (40 * density);
        addView(confirmBar, barLp);
    }

    private static TextView roundButton(Context context, String label, int size) {
        TextView b = new TextView(context);
        b.setText(label);
        b.setTextSize(24);
        b.setTextColor(Color.BLACK);
        b.setGravity(Gravity.CENTER);
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(Color.WHITE);
        b.setBackground(round);
        return b;
    }

    public void setSaveVideoPath(String path) {
        this.saveVideoPath = path;
    }

    /** 0x101 capture only, 0x102 record only, 0x103 both. */
    public void setFeatures(int features) {
        this.features = features;
    }

    public void setTip(String tip) {
        tipView.setText(tip);
    }

    /** Video bit rate for recordings. */
    public void setMediaQuality(int quality) {
        this.mediaQuality = quality;
    }

    public void setLeftClickListener(ClickListener listener) {
        this.leftClickListener = listener;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        this.listener = listener;
    }

    /** Opens the camera and starts the preview (call from the host's onResume). */
    public void onResume() {
        resumed = true;
        if (surfaceReady && captured == null) {
            CameraInterface.getInstance().startPreview(getContext(), surfaceView.getHolder(), getWidth(), getHeight());
        }
    }

    /** Stops any recording and releases the camera (call from the host's onPause). */
    public void onPause() {
        resumed = false;
        removeCallbacks(startRecording);
        CameraInterface.getInstance().destroyCamera();
    }

    /** Changes between the back and the front camera. */
    public void switchCamera() {
        if (resumed && surfaceReady && !CameraInterface.getInstance().isRecording()) {
            CameraInterface.getInstance().switchCamera(getContext(), getWidth(), getHeight());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (resumed && captured == null) {
            CameraInterface.getInstance().startPreview(getContext(), holder, getWidth(), getHeight());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        CameraInterface.getInstance().destroyCamera();
    }

    private boolean onShutterTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                recordingStarted = false;
                if (features == FEATURE_RECORD || features == FEATURE_BOTH) {
                    postDelayed(startRecording, features == FEATURE_RECORD ? 0L : LONG_PRESS_MS);
                }
                return true;
            case MotionEvent.ACTION_UP:
                pressed = false;
                removeCallbacks(startRecording);
                if (recordingStarted) {
                    finishRecording(false);
                } else if (features == FEATURE_CAPTURE || features == FEATURE_BOTH) {
                    capture();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                removeCallbacks(startRecording);
                if (recordingStarted) {
                    finishRecording(true);
                }
                return true;
            default:
                return true;
        }
    }

    private void capture() {
        CameraInterface.getInstance().takePicture((bitmap, isVertical) -> {
            captured = bitmap;
            photoView.setImageBitmap(bitmap);
            photoView.setVisibility(VISIBLE);
            showConfirm(true);
        });
    }

    private void discardPicture() {
        captured = null;
        photoView.setImageBitmap(null);
        photoView.setVisibility(GONE);
        showConfirm(false);
    }

    private void confirmPicture() {
        Bitmap bitmap = captured;
        discardPicture();
        if (bitmap != null && listener != null) {
            listener.captureSuccess(bitmap);
        }
    }

    private void showConfirm(boolean show) {
        confirmBar.setVisibility(show ? VISIBLE : GONE);
        shutter.setVisibility(show ? GONE : VISIBLE);
        backButton.setVisibility(show ? GONE : VISIBLE);
        tipView.setVisibility(show ? GONE : VISIBLE);
    }

    /**
     * Recording started here goes on until the finger lifts or the touch is cancelled, with no
     * length limit in this stub, unlike the library, whose shutter ends a recording by itself when
     * a set maximum length is reached.
     */
    private void beginRecording() {
        if (!pressed) {
            return;
        }
        recordingStarted = CameraInterface.getInstance().startRecord(saveVideoPath, mediaQuality);
        shutter.setScaleX(recordingStarted ? 1.2F : 1F);
        shutter.setScaleY(recordingStarted ? 1.2F : 1F);
    }

    private void finishRecording(boolean cancel) {
        recordingStarted = false;
        shutter.setScaleX(1F);
        shutter.setScaleY(1F);
        CameraInterface.getInstance().stopRecord(cancel, (path, firstFrame, duration) -> {
            if (path != null && listener != null) {
                listener.recordSuccess(path, firstFrame, duration);
            }
        });
    }
}
