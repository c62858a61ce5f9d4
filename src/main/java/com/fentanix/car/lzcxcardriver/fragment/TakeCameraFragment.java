/*
 * Full-screen camera page for photographing a document or vehicle inside a framed area. initView
 * reads the string type, sets the title, hint and frame aspect ratio for that type, and after
 * layout passes the frame bounds to jcameraview. A shutter tap captures through the
 * CameraInterface singleton. The bitmap is then cropped to the frame and saved to the cache
 * directory in the background. The type and file path are posted on the EventBus with code 41
 * before the activity closes. The camera view follows the fragment's pause and resume.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.order.AppLog;
import app.order.event.EventMessage;
import app.order.util.BitmapUtils;
import app.order.util.ClickUtils;
import app.order.util.DelayTask;
import app.order.util.FileUtils;
import app.order.util.ThrottledClickListener;
import com.cjt2325.cameralibrary.JCameraView;
import com.obdator.mylibrary.utils.view.foucsurfaceview.FocusSurfaceView;
import com.luck.picture.lib.entity.LocalMedia;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import com.cjt2325.cameralibrary.CameraInterface;
import com.cjt2325.cameralibrary.util.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TakeCameraFragment extends BaseFragment {
    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(R.id.jcameraview)
    public FocusSurfaceView jcameraview;
    @BindView(R.id.mv1)
    public View mv1;
    @BindView(R.id.mtv_title)
    public TextView mtvTitle;
    @BindView(R.id.mrl_title)
    public RelativeLayout mrlTitle;
    @BindView(R.id.mv2)
    public View mv2;
    @BindView(R.id.mrl_takePhoto)
    public RelativeLayout mrlTakePhoto;
    @BindView(R.id.mv3)
    public View mv3;
    @BindView(R.id.mcl_takephoto)
    public ConstraintLayout mclTakephoto;
    @BindView(R.id.mv_takephoto)
    public ImageView mvTakephoto;
    @BindView(R.id.mll1)
    public LinearLayout mll1;
    @BindView(R.id.takephoto)
    public JCameraView takephoto;
    @BindView(R.id.mvjiao1)
    public View mvjiao1;
    @BindView(R.id.mvjiao2)
    public View mvjiao2;
    @BindView(R.id.mvjiao3)
    public View mvjiao3;
    @BindView(R.id.mvjiao4)
    public View mvjiao4;
    @BindView(R.id.mv_idcardz)
    public View mvIdcardz;
    @BindView(R.id.mv_idcardf)
    public View mvIdcardf;
    @BindView(R.id.mv_drivercard)
    public View mvDrivercard;
    @BindView(R.id.mv_null)
    public View mvNull;
    @BindView(R.id.mv_switch)
    public View mvSwitch;


    /**
     * Read as a string and matched against the cases "1" to "11"; any other value leaves the frame
     * at the shape set in the layout. It is also sent back as the first element of the code-41
     * event.
     */
    private String type;    //1 身份证正面 2反面 3手持身份证 4 驾驶证主页     5驾驶证副页  6网约车证  7 行驶证主页 8行驶证副页 9车辆照片   10 网约车运输证  11 交强险



    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.take_camera_layout, null);
    }


    /**
     * 拍照
     *
     * @param view
     */
    private void onTakePhotoClick(View view) {
        // Ignores taps that come too close together, so one press does not start two captures.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // The captured bitmap is passed on to be cropped and saved.
        CameraInterface.getInstance().takePicture((bitmap, isFront) -> handleCapture(bitmap, isFront));

    }

    /**
     * 按扫描框设置裁剪区域，并绑定拍照按钮
     */
    private void initCameraLayout() {
        // Width, height and edges of mrlTakePhoto tell jcameraview which region cropPicture keeps.
        // Before layout they would all be 0.
        jcameraview.setFrameRect(mrlTakePhoto.getWidth(), mrlTakePhoto.getHeight(),
                mrlTakePhoto.getLeft(), mrlTakePhoto.getTop(),
                mrlTakePhoto.getRight(), mrlTakePhoto.getBottom());
        // The shutter is wired only after the frame is set, so no capture is cropped against an
        // unset frame.
        mvTakephoto.setOnClickListener(view -> onTakePhotoClick(view));
    }

    public static TakeCameraFragment newInstance() {
        return new TakeCameraFragment();
    }

    /**
     * 保存图片
     *
     * @param bitmap
     */
    private void saveCapturedBitmap(Bitmap bitmap) {
        // An exception in encoding, cropping or saving skips both the post and finishActivity, and
        // the camera screen stays open.
        try {
            // Re-encodes the full capture as JPEG at quality 100, because cropPicture takes
            // encoded bytes rather than a Bitmap.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] picData = baos.toByteArray();

            // 按矩形框裁剪拍出的图片
            Bitmap croppedBitmap = jcameraview.cropPicture(picData);
            // Written under cacheDir/img. The returned string is used as the file path in the
            // event.
            String baseName = FileUtil.saveBitmap(getContext().getCacheDir().getAbsolutePath() + File.separator + "img", croppedBitmap);


            LocalMedia localMedia = new LocalMedia();
            // Width and height come from the uncropped capture, not from the cropped file.
            localMedia.setWidth(bitmap.getWidth());
            localMedia.setHeight(bitmap.getHeight());
            localMedia.setPath(baseName);
            AppLog.e("图片的方向" + BitmapUtils.getImageOrientation(baseName));

            AppLog.e("拍摄的照片大小" + FileUtils.formatFileSize(new File(baseName).length()));
            List<String> list = new ArrayList<>();
            // Order matters: index 0 is the type code and index 1 is the saved path.
            list.add(type);
            list.add(baseName);
            // Code 41 marks a finished capture for subscribers; the activity is closed right after
            // posting.
            EventBus.getDefault().post(new EventMessage<>(41, list));
            finishActivity();
        } catch (Exception e) {
        }
    }

    /**
     * 处理截取框体后的图片
     *
     * @param bitmap
     * @param isFront
     */
    private void handleCapture(Bitmap bitmap, boolean isFront) {
        // Moves encoding, cropping and file writing off the calling thread.
        DelayTask.runInBackground(() -> saveCapturedBitmap(bitmap));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Locks the activity to portrait before binding, so the frame geometry computed later
        // matches a portrait layout.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with takephoto.onResume() in onResume. Keep the two calls symmetric.
        takephoto.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        takephoto.onResume();
    }

    @Override
    public void initView() {
        super.initView();
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        // Each case sets the title, the hint and the frame's aspect ratio. The "h," prefix makes
        // ConstraintLayout derive the frame height from its width, so with "h,1.232:1" a
        // 1000px-wide frame is about 812px high.
        switch (type) {
            case "1":
                mtitlebar.setTitlText("扫描身份证");
                ConstraintSet idFrontSet = new ConstraintSet();
                idFrontSet.clone(mclTakephoto);
                idFrontSet.setDimensionRatio(R.id.mrl_takePhoto, "h,1.232:1");
                idFrontSet.applyTo(mclTakephoto);
                mtvTitle.setText("请将身份证人像面放置扫描框内拍照");
                // Only types 1, 2 and 4 show a card outline overlay.
                mvIdcardz.setVisibility(View.VISIBLE);
                break;
            case "2":
                mtitlebar.setTitlText("扫描身份证");
                ConstraintSet idBackSet = new ConstraintSet();
                idBackSet.clone(mclTakephoto);
                idBackSet.setDimensionRatio(R.id.mrl_takePhoto, "h,1.232:1");
                idBackSet.applyTo(mclTakephoto);
                mtvTitle.setText("请将身份证国徽面放置扫描框内拍照");
                mvIdcardf.setVisibility(View.VISIBLE);
                break;
            case "3":
                mtitlebar.setTitlText("拍摄手持身份证照片");
                ConstraintSet handheldSet = new ConstraintSet();
                handheldSet.clone(mclTakephoto);
                // A width-to-height ratio of 1:1.5 gives a portrait frame: 1000px wide becomes
                // 1500px high.
                handheldSet.setDimensionRatio(R.id.mrl_takePhoto, "h,1:1.5");
                handheldSet.applyTo(mclTakephoto);
                mtvTitle.setText("取景框内拍照");
                // Only the handheld case shows the button for switching between cameras.
                mvSwitch.setVisibility(View.VISIBLE);
                mvSwitch.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        takephoto.switchCamera();
                    }
                });
                break;
            case "4":
                mtitlebar.setTitlText("扫描驾驶证");
                ConstraintSet licenseMainSet = new ConstraintSet();
                licenseMainSet.clone(mclTakephoto);
                // Ratio 1.4666:1 is wider than the ID card frame: 1000px wide becomes about 682px
                // high.
                licenseMainSet.setDimensionRatio(R.id.mrl_takePhoto, "h,1.4666:1");
                licenseMainSet.applyTo(mclTakephoto);
                mtvTitle.setText("请将驾驶证主页放置扫描框内拍照");
                mvDrivercard.setVisibility(View.VISIBLE);
                break;
            case "5":
                mtitlebar.setTitlText("扫描驾驶证");
                ConstraintSet licenseViceSet = new ConstraintSet();
                licenseViceSet.clone(mclTakephoto);
                licenseViceSet.setDimensionRatio(R.id.mrl_takePhoto, "h,1.4666:1");
                licenseViceSet.applyTo(mclTakephoto);
                mtvTitle.setText("请将驾驶证副页放置扫描框内拍照");
                break;
            case "6":
                mtitlebar.setTitlText("扫描网约车证");
                ConstraintSet qualificationSet = new ConstraintSet();
                qualificationSet.clone(mclTakephoto);
                qualificationSet.setDimensionRatio(R.id.mrl_takePhoto, "h,1.4666:1");
                qualificationSet.applyTo(mclTakephoto);
                mtvTitle.setText("请将网约车证放置扫描框内拍照");
                break;
            case "7":
                mtitlebar.setTitlText("拍摄行驶证照片");
                ConstraintSet vehicleMainSet = new ConstraintSet();
                vehicleMainSet.clone(mclTakephoto);
                vehicleMainSet.setDimensionRatio(R.id.mrl_takePhoto, "h,1.4666:1");
                vehicleMainSet.applyTo(mclTakephoto);
                mtvTitle.setText("请将行驶证主页放置扫描框内拍照");
                break;
            case "8":
                mtitlebar.setTitlText("拍摄行驶证照片");
                ConstraintSet vehicleViceSet = new ConstraintSet();
                vehicleViceSet.clone(mclTakephoto);
                vehicleViceSet.setDimensionRatio(R.id.mrl_takePhoto, "h,1.4666:1");
                vehicleViceSet.applyTo(mclTakephoto);
                mtvTitle.setText("请将行驶证副页放置扫描框内拍照");
                break;
            case "9":
                mtitlebar.setTitlText("拍摄车辆照片");
                ConstraintSet vehicleSet = new ConstraintSet();
                vehicleSet.clone(mclTakephoto);
                vehicleSet.setDimensionRatio(R.id.mrl_takePhoto, "h,1.4666:1");
                vehicleSet.applyTo(mclTakephoto);
                mtvTitle.setText("请保证车牌号清晰可见");
                break;
            case "10":
                mtitlebar.setTitlText("拍摄网约车运输证");
                ConstraintSet transportSet = new ConstraintSet();
                transportSet.clone(mclTakephoto);
                transportSet.setDimensionRatio(R.id.mrl_takePhoto, "h,1.4666:1");
                transportSet.applyTo(mclTakephoto);
                mtvTitle.setText("请保证照片拍摄完整");
                break;
            case "11":
                mtitlebar.setTitlText("拍摄交强险");
                ConstraintSet insuranceSet = new ConstraintSet();
                insuranceSet.clone(mclTakephoto);
                // The same portrait 1:1.5 frame as type 3, but without the camera switch.
                insuranceSet.setDimensionRatio(R.id.mrl_takePhoto, "h,1:1.5");
                insuranceSet.applyTo(mclTakephoto);
                mtvTitle.setText("请保证照片拍摄完整");
                break;
        }

        // A transparent title bar with no divider lets the preview show behind it.
        mtitlebar.titleBarLayout.setBackgroundColor(Color.TRANSPARENT);
        mtitlebar.hideDivider();
        // Posting delays frame setup until after the next layout pass, when mrlTakePhoto has real
        // bounds.
        takephoto.post(() -> initCameraLayout());
    }
}
