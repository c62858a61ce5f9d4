// Stand-in for CJT's CameraInterface (com.cjt2325.cameralibrary, served by no registry): the one
// camera (android.hardware.Camera) behind JCameraView. Opens the back or front camera, shows its
// preview on a SurfaceHolder turned to the screen's orientation, takes a picture (decoded, turned
// upright and mirrored for the front camera) and records video with MediaRecorder.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.File;
import java.util.List;

@SuppressWarnings("deprecation")
public final class CameraInterface {
    private static final CameraInterface INSTANCE = new CameraInterface();

    /** Receives a taken picture; isVertical is true for a portrait picture. */
    public interface TakePictureCallback {
        void captureResult(Bitmap bitmap, boolean isVertical);
    }

    /** Receives the end of a recording: the file (null when cancelled or failed), first frame, length. */
    interface StopRecordCallback {
        void recordResult(String path, Bitmap firstFrame, long duration);
    }

    private Camera camera;
    private int cameraId = -1;
    private int displayOrientation;
    private SurfaceHolder holder;
    private boolean previewing;
    private boolean taking;

    private MediaRecorder recorder;
    private String videoPath;
    private long recordStart;

    private CameraInterface() {
    }

    public static CameraInterface getInstance() {
        return INSTANCE;
    }

    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return Camera.getNumberOfCameras() > 0 ? 0 : -1;
    }

    synchronized boolean openCamera() {
        if (camera != null) {
            return true;
        }
        if (cameraId < 0) {
            cameraId = findCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
        }
        if (cameraId < 0) {
            return false;
        }
        try {
            camera = Camera.open(cameraId);
            return camera != null;
        } catch (RuntimeException e) {
            // no permission, or the camera is in use elsewhere
            camera = null;
            return false;
        }
    }

    synchronized void startPreview(Context context, SurfaceHolder holder, int viewWidth, int viewHeight) {
        this.holder = holder;
        if (!openCamera() || holder == null) {
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            Camera.Size preview = closest(params.getSupportedPreviewSizes(), viewWidth, viewHeight);
            if (preview != null) {
                params.setPreviewSize(preview.width, preview.height);
            }
            Camera.Size picture = largestOfRatio(params.getSupportedPictureSizes(), preview);
            if (picture != null) {
                params.setPictureSize(picture.width, picture.height);
            }
            List<String> focusModes = params.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            params.setPictureFormat(android.graphics.ImageFormat.JPEG);
            params.setJpegQuality(100);
            camera.setParameters(params);
        } catch (RuntimeException ignored) {
            // keep the camera's defaults
        }
        try {
            displayOrientation = orientationFor(context);
            camera.setDisplayOrientation(displayOrientation);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            previewing = true;
        } catch (Exception e) {
            previewing = false;
        }
    }

    synchronized void stopPreview() {
        if (camera != null && previewing) {
            try {
                camera.stopPreview();
            } catch (RuntimeException ignored) {
                // already stopped
            }
        }
        previewing = false;
    }

    synchronized void destroyCamera() {
        stopRecord(true, null);
        stopPreview();
        if (camera != null) {
            try {
                camera.setPreviewDisplay(null);
            } catch (Exception ignored) {
                // nothing to detach
            }
            camera.release();
            camera = null;
        }
        taking = false;
    }

    /** Changes between the back and the front camera and restarts the preview. */
    synchronized void switchCamera(Context context, int viewWidth, int viewHeight) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        if (cameraId >= 0) {
            Camera.getCameraInfo(cameraId, info);
        }
        int other = findCamera(info.facing == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
        if (other < 0 || other == cameraId) {
            return;
        }
        SurfaceHolder h = holder;
        destroyCamera();
        cameraId = other;
        startPreview(context, h, viewWidth, viewHeight);
    }

    /** Takes a picture and gives it, turned upright, to the callback; the preview then goes on. */
    public synchronized void takePicture(final TakePictureCallback callback) {
        if (camera == null || !previewing || taking) {
            return;
        }
        taking = true;
        final int id = cameraId;
        try {
            camera.takePicture(null, null, (data, cam) -> {
                taking = false;
                Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                restartPreview();
                if (bitmap == null) {
                    return;
                }
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(id, info);
                Matrix matrix = new Matrix();
                matrix.postRotate(info.orientation);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    matrix.postScale(-1F, 1F);
                }
                Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (callback != null) {
                    callback.captureResult(upright, upright.getHeight() >= upright.getWidth());
                }
            });
        } catch (RuntimeException e) {
            taking = false;
        }
    }

    private synchronized void restartPreview() {
        if (camera != null) {
            try {
                camera.startPreview();
                previewing = true;
            } catch (RuntimeException e) {
                previewing = false;
            }
        }
    }

    /** Starts recording into a new .mp4 in saveDir; bitRate is the video bit rate. */
    synchronized boolean startRecord(String saveDir, int bitRate) {
        if (camera == null || recorder != null || saveDir == null) {
            return false;
        }
        File dir = new File(saveDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        videoPath = new File(dir, "video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        try {
            Camera.Size size = camera.getParameters().getPreviewSize();
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            if (size != null) {
                recorder.setVideoSize(size.width, size.height);
            }
            recorder.setVideoEncodingBitRate(bitRate > 0 ? bitRate : 1600000);
            recorder.setOrientationHint(info.orientation);
            if (holder != null) {
                recorder.setPreviewDisplay(holder.getSurface());
            }
            recorder.setOutputFile(videoPath);
            recorder.prepare();
            recorder.start();
            recordStart = System.currentTimeMillis();
            return true;
        } catch (Exception e) {
            releaseRecorder();
            return false;
        }
    }

    /** Ends a recording; when cancelled (or too short to be valid) the file is deleted. */
    synchronized void stopRecord(boolean cancel, StopRecordCallback callback) {
        if (recorder == null) {
            return;
        }
        long duration = System.currentTimeMillis() - recordStart;
        boolean ok;
        try {
            recorder.stop();
            ok = true;
        } catch (RuntimeException e) {
            ok = false;
        }
        releaseRecorder();
        if (cancel || !ok) {
            new File(videoPath).delete();
            if (callback != null) {
                callback.recordResult(null, null, 0L);
            }
            return;
        }
        Bitmap firstFrame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            firstFrame = retriever.getFrameAtTime(0);
        } catch (RuntimeException ignored) {
            // no frame available
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // already released
            }
        }
        if (callback != null) {
            callback.recordResult(videoPath, firstFrame, duration);
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException ignored) {
                // already locked
            }
        }
    }

    boolean isRecording() {
        return recorder != null;
    }

    private int orientationFor(Context context) {
        int rotation = Surface.ROTATION_0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null && wm.getDefaultDisplay() != null) {
            rotation = wm.getDefaultDisplay().getRotation();
        }
        int degrees;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /** The preview size whose (landscape) aspect is nearest the view's, preferring larger sizes. */
    private static Camera.Size closest(List<Camera.Size> sizes, int viewWidth, int viewHeight) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        float target = viewWidth > 0 && viewHeight > 0
                ? (float) Math.max(viewWidth, viewHeight) / Math.min(viewWidth, viewHeight) : 16F / 9F;
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size s : sizes) {
            float ratio = (float) Math.max(s.width, s.height) / Math.min(s.width, s.height);
            float diff = Math.abs(ratio - target);
            if (best == null || diff < bestDiff - 0.01F || (Math.abs(diff - bestDiff) <= 0.01F && s.width * s.height > best.width * best.height)) {
                best = s;
                bestDiff = diff;
            }
        }
        return best;
    }

    /** The largest picture size with the preview's aspect (or the largest one at all). */
    private static Camera.Size largestOfRatio(List<Camera.Size> sizes, Camera.Size preview) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = null;
        Camera.Size largest = null;
        float ratio = preview == null ? 0F : (float) preview.width / preview.height;
        for (Camera.Size s : sizes) {
            if (largest == null || s.width * s.height > largest.width * largest.height) {
                largest = s;
            }
            if (preview != null && Math.abs((float) s.width / s.height - ratio) < 0.02F
                    && (best == null || s.width * s.height > best.width * best.height)) {
                best = s;
            }
        }
        return best != null ? best : largest;
    }
}
