/*
 * Full-screen camera screen that takes a photo or records a video through JCameraView and hands
 * the result back. A photo is cropped by the FocusSurfaceView to the frame of the take-photo
 * layout, saved under the cache "Camera" folder, and posted as EventBus code 46. A recorded video
 * is returned through setResult, with its first frame saved as a thumbnail. The crop frame is set
 * only after layout, and the camera view follows the activity's pause and resume.
 */
package com.fentanix.car.lzcxcardriver.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cjt2325.cameralibrary.JCameraView;
import com.obdator.mylibrary.utils.view.foucsurfaceview.FocusSurfaceView;
import com.luck.picture.lib.entity.LocalMedia;
import com.fentanix.car.lzcxcardriver.base.BaseActivity;
import com.galrifen.trip.driver.R;

import app.order.event.EventMessage;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.util.FileUtil;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 相机界面
 */

public class CameraActivity extends BaseActivity {
    /**
     * Filled in by CameraActivity_ViewBinding from the layout ids, so these views are non-null
     * once binding has run.
     */
    @BindView(R.id.jcameraview)
    public JCameraView jCameraView;
    @BindView(R.id.focussurfaceview)
    public FocusSurfaceView focussurfaceview;
    @BindView(R.id.mrl_takePhoto)
    public RelativeLayout mrlTakePhoto;
    /**
     * Read from the "isRecover" and "isCamera" intent extras in bindButterKnife; these initial
     * values match the defaults used there.
     */
    public boolean recoverFlag = true;
    public boolean cameraFlag = false;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists only from API 19 (KitKat), so older versions get
        // the plain fullscreen flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |//隐藏状态栏
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION//隐藏导航栏
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN//全屏
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        // Posting delays the crop setup until mrlTakePhoto has been laid out; run directly in
        // onCreate, its size and edges would still be 0.
        mrlTakePhoto.post(new Runnable() {
            @Override
            public void run() {

                focussurfaceview.setCropFrame(mrlTakePhoto.getWidth(),
                        mrlTakePhoto.getHeight(), mrlTakePhoto.getLeft(), mrlTakePhoto.getTop(),
                        mrlTakePhoto.getRight(), mrlTakePhoto.getBottom());
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the camera view's lifecycle in step with the activity's.
        jCameraView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        jCameraView.onResume();
    }

    @Override
    public void bindButterKnife() {
        super.bindButterKnife();
        recoverFlag = getIntent().getBooleanExtra("isRecover", true);
        cameraFlag = getIntent().getBooleanExtra("isCamera", false);
        // Photos and the video path given to setSaveVideoPath share this cache folder; the video
        // thumbnail bitmap is also saved here.
        String cameraPath = getCacheDir().getAbsolutePath() + File.separator + "Camera";
        String cutPath = getCacheDir().getAbsolutePath() + File.separator + "Cut";
        jCameraView.setSaveVideoPath(cameraPath);
        jCameraView.setFeatures(257);
        jCameraView.setTip("轻触拍照");
        jCameraView.setMediaQuality(2000000);
        // The left button closes the screen without posting an event or setting a result.
        jCameraView.setLeftClickListener(() -> finishActivity());
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {

                // getCroppedBitmap takes encoded bytes, so the capture is first compressed to JPEG
                // at quality 100.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                byte[] bytes = byteArrayOutputStream.toByteArray();
                Bitmap scaleBitmap = focussurfaceview.getCroppedBitmap(bytes);
                String imagePath = FileUtil.saveBitmap(cameraPath, scaleBitmap);
                LocalMedia localMedia = new LocalMedia();
                // Width and height come from the full capture, not from the cropped scaleBitmap
                // that is saved to imagePath.
                localMedia.setWidth(bitmap.getWidth());
                localMedia.setHeight(bitmap.getHeight());
                localMedia.setPath(imagePath);
                // Photos are delivered to EventBus subscribers rather than as an activity result,
                // then the screen closes.
                EventBus.getDefault().post(new EventMessage<LocalMedia>(46, localMedia));
               finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame, long duration) {

                //视频缩略图
                String imagePath = FileUtil.saveBitmap(cameraPath, firstFrame);
                ArrayList<LocalMedia> list = new ArrayList<>();
                // Built from the video url and duration; setPath then replaces the path with the
                // thumbnail image, and the one-item list returns under "extra_result_media" with
                // RESULT_OK.
                LocalMedia localMedia = new LocalMedia(url, duration, 2, PictureMimeType.createVideoType(url));
                localMedia.setPath(imagePath);
                list.add(localMedia);
                Intent intent = new Intent();
                intent.putExtra("extra_result_media", list);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    private void finishActivity() {
        finish();
    }


}
