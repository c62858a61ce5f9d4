/*
 * Shows the driver's profile and settings menu: name, gender and city, and a one-line car summary
 * read from the driver-and-car record in AppPrefs, plus rows that open other fragments, the
 * overlay-permission flow and two logout dialogs. initView registers for EventBus events, fills
 * the header from the stored record, then asks the server for driver info and re-reads the record
 * 200 ms after success. onClick is the single click entry for all bound views; the vehicle row
 * first checks registration, then asks the server for the audit state and picks a page from it.
 * Event code 18 finishes the host activity, and code 22 is posted once overlay permission is fully
 * granted.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.blankj.utilcode.util.Utils;
import com.obdator.mylibrary.utils.basebean.DriveAndCarInfosDTO;
import com.obdator.mylibrary.utils.basebean.MBaseData;
import com.obdator.mylibrary.utils.basebean.ReviewInfo;
import com.fentanix.car.lzcxcardriver.base.BaseActivity;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.base.GroupActivity;
import com.fentanix.car.lzcxcardriver.view.SettingBar;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import app.misc.DialogHelper;
import app.order.AppLog;
import app.order.event.EventMessage;
import app.order.util.AppPrefs;
import app.order.util.ClickUtils;
import app.order.util.DelayTask;
import app.order.util.ImageLoader;
import app.order.util.OrderPriceUtil;
import app.order.util.RecorderPaths;
import app.order.util.SessionUtils;
import app.order.util.ThrottledClickListener;
import app.order.util.MessageUtils;
import app.permission.PermissionCallback;
import app.permission.PermissionHelper;
import app.record.AudioRecorder;
import app.rx.lifecycle.AutoDisposeUtils;

import java.util.List;

import network.NetworkUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.DialogLayer;

/**
 * @description 个人功能
 */
public class PersonCenterFragment extends BaseFragment {
    /**
     * These fields are filled by ButterKnife.bind in onCreateView; they are null before that call
     * and after the unbinder releases them.
     */
    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(com.belletor.im.R.id.mtv_name)
    public TextView mtvName;
    @BindView(R.id.mtv_sex_adr)
    public TextView mtvSexAdr;
    @BindView(R.id.mll_person)
    public LinearLayout mllPerson;
    @BindView(R.id.mtv_carinfo)
    public TextView mtvCarinfo;
    @BindView(R.id.miv_heard)
    public ImageView mivHeard;
    @BindView(R.id.mset_1)
    public SettingBar mset1;
    @BindView(R.id.mset_2)
    public SettingBar mset2;
    @BindView(R.id.mset_3)
    public SettingBar mset3;
    @BindView(R.id.mset_4)
    public SettingBar mset4;
    @BindView(R.id.mset_5)
    public SettingBar mset5;
    @BindView(R.id.mset_6)
    public SettingBar mset6;
    @BindView(R.id.mtv_exit)
    public TextView mtvExit;
    @BindView(R.id.mset_7)
    public SettingBar mset7;

    public float pro;
    /**
     * Holds the dialog created by showOverlayDialog, so onOverlayDialogClick can dismiss it
     * whichever button was pressed.
     */
    public DialogLayer xuanfu;
    /**
     * Filled on first read by getDriveAndCarInfosDTO() and reset by reloadUserInfo, so the next
     * read after a reload picks up changes in AppPrefs.
     */
    private DriveAndCarInfosDTO driveAndCarInfosDTO;
    /**
     * True from the start of an audit request until its onComplete, so repeated taps on the
     * vehicle row send only one request; setIntoUserCarinfo also writes it.
     */
    private boolean intoUserCarinfo;

    public static PersonCenterFragment newInstance() {
        return new PersonCenterFragment();
    }

    @Override
    public View createContentView() {
        // The layout is inflated without a parent, so no container supplies layout params for the
        // root of person_center_layout.
        return LayoutInflater.from(getContext()).inflate(R.layout.person_center_layout, null);
    }

    @Override
    public void initView() {
        super.initView();
        // Keeps the screen on for as long as the host window shows, not only while this fragment
        // is visible.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 如果是安卓6.0及以上，必须支持悬浮窗权限请求
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // On older releases the overlay row is hidden, so the mset_4 branch of onClick can
            // only be reached from API 23 on.
            mset4.setVisibility(View.VISIBLE);
        } else {
            mset4.setVisibility(View.GONE);
        }
        // With a null source, the avatar shows the placeholder image.
        ImageLoader.loadWithPlaceholder(mContext, null, mivHeard);
        // Registration is needed before Event can receive code 18.
        eventBusRegister();
        mtitlebar.initViews();
        mtitlebar.titleBarLayout.setBackgroundColor(Color.TRANSPARENT);
        // Long-pressing the title logs the network state and entity name, but only when
        // MyConverter.isOfficialPush is false; returning true consumes the long press.
        mtitlebar.titleView.setOnLongClickListener(v -> {
            if (!MyConverter.isOfficialPush) {
                AppLog.log("是否有网络", NetworkUtils.isConnected(Utils.getApp()) + "   " + AppPrefs.entityName());
            }
            return true;
        });

        // Shows the stored record right away, before the server replies.
        updateUserInfo();

        MyConverter.getInstacne().getdriverinfo()
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new RxObserver<Optional>() {
                    @Override
                    public void onSuccess(Optional optional) {
                        super.onSuccess(optional);
                        // After a 200 ms delay the cached record is dropped and read again from
                        // AppPrefs, so the header shows the newest stored values; any exception
                        // during that reload is ignored.
                        DelayTask.postDelayed(() -> reloadUserInfoSafely(), 200);

                    }

                    private void reloadUserInfoSafely() {
                        try {
                            reloadUserInfo(PersonCenterFragment.this);
                        } catch (Exception ignored) {
                        }
                    }
                });

    }


    @OnClick({R.id.miv_heard, R.id.mtv_exit, R.id.mset_1, R.id.mset_2, R.id.mset_3, R.id.mset_4, R.id.mset_5, R.id.mset_6, R.id.mset_7})
    public void onClick(View view) {
        // Taps that ClickUtils judges too fast are dropped before any branch runs.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.mtv_exit:
                DialogHelper.showLogoutDialog(mContext, v -> confirmExit(v));
                break;
            case R.id.mset_1:
                // When userNoRegister returns false, the driver is sent to DriverJoinFragment, the
                // host GroupActivity is finished and event 18 is posted, which makes this
                // fragment's Event handler call finishActivity as well.
                if (!AppPrefs.userNoRegister(null)) {

                    ((BaseActivity) getContext()).startFragment(DriverJoinFragment.class);
                    ((GroupActivity) getActivity()).finish();
                    EventBus.getDefault().post(new EventMessage<>(18));
                } else {
                    // 防止一直点击
                    if (intoUserCarinfo) {
                        // A request is already running, so this tap is ignored.
                        return;
                    } else {
                        intoUserCarinfo = true;
                    }
                    // 审核信息回显
                    MyConverter.getInstacne().auditInfo()
                            .as(AutoDisposeUtils.bindLifecycle(this))
                            .subscribe(new RxObserver<Optional>() {
                                @Override
                                public void onSuccess(Optional optional) {
                                    super.onSuccess(optional);
                                    // The casts assume the reply wraps an MBaseData whose data is
                                    // a ReviewInfo; a null ReviewInfo ends the handler without any
                                    // message to the user.
                                    MBaseData mBaseData = (MBaseData) optional.get();
                                    ReviewInfo reviewInfo = (ReviewInfo) mBaseData.getData();
                                    if (reviewInfo == null) {
                                        return;
                                    }
                                    String auditType = reviewInfo.getAuditType();
                                    String auditStatus = reviewInfo.getAuditStatus();
                                    String auditContext = reviewInfo.getAuditContext();
                                    if (TextUtils.isEmpty(auditContext)) {
                                        // A missing rejection reason becomes an empty string, so
                                        // the REJECTED bundle always carries a non-null
                                        // auditContext.
                                        auditContext = "";
                                    }
                                    // Either value being empty shows a toast and opens no page.
                                    if (TextUtils.isEmpty(auditType) || TextUtils.isEmpty(auditStatus)) {
                                        MessageUtils.showShortToast("账号状态为空！");
                                        return;
                                    }

                                    // 跳转页面
                                    if (auditStatus.equals("AUDITING")) {
                                        // The status picks the page: AUDITING opens
                                        // ReviewInfoStatusFragment with an empty bundle, REJECTED
                                        // opens the same fragment with type 1 and the reason, and
                                        // APPROVED opens UserCarInfoFragment; any other status
                                        // opens nothing.
                                        Bundle bundle = new Bundle();


                                        openGroup(bundle, ReviewInfoStatusFragment.class);
                                    } else if (auditStatus.equals("REJECTED")) {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("type", 1);
                                        bundle.putString("auditContext", auditContext);


                                        openGroup(bundle, ReviewInfoStatusFragment.class);
                                    } else if (auditStatus.equals("APPROVED")) {
                                        Bundle bundle = new Bundle();
                                        // cityId is added only when the stored record and its city
                                        // id both exist; otherwise UserCarInfoFragment gets an
                                        // empty bundle.
                                        if (AppPrefs.driveAndCarInfos(null) != null &&
                                                AppPrefs.driveAndCarInfos(null).getCityId() != null) {
                                            bundle.putInt("cityId", AppPrefs.driveAndCarInfos(null).getCityId());
                                        }

                                        openGroup(bundle, UserCarInfoFragment.class);
                                    }
                                }

                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    // The flag is reset only here, so another tap is accepted once
                                    // the request completes.
                                    intoUserCarinfo = false;
                                }
                            });
                }
                break;
            case R.id.mset_2:
                openGroup(HomeTypeSetFragment.class);
                break;
            case R.id.mset_3:
                openGroup(GPSsetFragment.class);
                break;
            // An empty denied list means overlay permission is already held, so the system overlay
            // settings screen opens directly; otherwise the explaining dialog is shown first.
            case R.id.mset_4: {
                // 悬浮窗权限
                if (PermissionHelper
                        .getDenied(mContextWR, Manifest.permission.SYSTEM_ALERT_WINDOW)
                        .size() == 0) {
                    // 有权限跳转到设置页面
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    mContext.startActivity(intent);
                } else {
                    // 没有悬浮窗权限
                    showOverlayDialog();
                }
                break;
            }
            case R.id.mset_5:
                openGroup(DriveingSetOrderFragment.class);
                break;
            case R.id.mset_6:
                openGroup(AboutFragment.class);
                break;
            // In this dialog the red mtv_cancel button performs the logout, and mtv_ok only closes
            // the dialog.
            case R.id.mset_7:
                // 退出
                DialogLayer dialog = DialogHelper.showLogoutAccountDialog(mContext);
                ((TextView) dialog.getView(R.id.mtv_cancel)).setTextColor(ContextCompat.getColor(mContext, com.belletor.im.R.color.app_red));
                ((TextView) dialog.getView(R.id.mtv_cancel)).setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        // Recorder files are deleted only when no recording is running, so an
                        // active recording keeps its files; the logout happens either way.
                        if (!AudioRecorder.getInstance().isRecording()) {
                            SessionUtils.deleteFiles(RecorderPaths.recorderDir);
                        }
                        exitLogin();
                    }
                });

                ((TextView) dialog.getView(R.id.mtv_ok)).setTextColor(ContextCompat.getColor(mContext, com.belletor.im.R.color.color_666666));
                ((TextView) dialog.getView(R.id.mtv_ok)).setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    // 供内部类刷新用户信息
    public static void reloadUserInfo(PersonCenterFragment fragment) {
        // Clearing the cache forces getDriveAndCarInfosDTO to read AppPrefs again before the views
        // are refilled.
        fragment.driveAndCarInfosDTO = null;
        fragment.updateUserInfo();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage eventMessage) {
        // Code 18 is posted by the vehicle-row branch of onClick; other codes are ignored here.
        if (eventMessage.getCode() == 18) {
            finishActivity();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result on to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 请求悬浮窗权限
     */
    public final void requestOverlayPermission() {
        // A granted result posts nothing unless every requested permission was granted; each
        // failure case ends in a toast.
        PermissionHelper
                .with(mContextWR)
                .permission("android.permission.SYSTEM_ALERT_WINDOW")
                .request(new PermissionCallback() {

                    @Override
                    public void onDenied(List<String> permissionsDenied, boolean quick) {
                        // When quick is true, the toast says the permission was permanently denied
                        // and must be granted by hand; otherwise it only asks the user to agree.
                        if (quick) {
                            MessageUtils.showShortToast("悬浮窗权限被永久拒绝，请手动授予");
                        } else {
                            MessageUtils.showShortToast("请同意相关权限");
                        }
                    }

                    @Override
                    public void onGranted(List<String> permissionsGranted, boolean isAll) {
                        if (!isAll) {
                            MessageUtils.showShortToast("请同意相关权限");
                        } else {
                            // Code 22 tells other subscribers that overlay permission was granted;
                            // this fragment's own Event ignores it.
                            EventBus.getDefault().post(new EventMessage<>(22));
                        }
                    }
                });
    }

    /**
     * The dialog's buttons report the choice through their view tag, which onOverlayDialogClick
     * reads.
     */
    public final void showOverlayDialog() {

        // 悬浮窗弹窗
        xuanfu = DialogHelper.showSuspendedDialog(mContextWR, (v) -> {
            onOverlayDialogClick(v);
        });

    }

    /**
     * Any tag other than 0, such as 1, starts the permission request, and the dialog is dismissed
     * in both cases.
     */
    private void onOverlayDialogClick(View v) {
        // tag == 0 取消
        if ((Integer) v.getTag() != 0) {
            requestOverlayPermission();
        }
        if (xuanfu != null) {
            xuanfu.dismiss();
        }
    }

    private void confirmExit(View v) {
        // 仅 tag == 1 时退出登录
        if ((Integer) v.getTag() == 1) {
            // Recording files are kept while a recording runs; otherwise the recorder folder is
            // emptied before exitLogin.
            if (!AudioRecorder.getInstance().isRecording()) {

                SessionUtils.deleteFiles(RecorderPaths.recorderDir);
            }
            exitLogin();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding right after the base class creates the view fills the @BindView fields and wires
        // onClick; the returned Unbinder is kept in unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public final void updateUserInfo() {
        // With no stored record, the views keep whatever they showed before.
        if (getDriveAndCarInfosDTO() == null) {
            return;
        }
        // The text is cleared first because the code below only appends; without this, each reload
        // would add the segments again.
        mtvCarinfo.setText("");
        mtvName.setText(getDriveAndCarInfosDTO().getName());

        String carLevel = null;
        String carColor = null;
        String modelName = null;
        String plateNo = null;

        try {
            // %S upper-cases the gender text, so gender text "m" and city "X" give "M | X"; if
            // anything here throws, the previous text stays.
            mtvSexAdr.setText(String.format("%S | %s", OrderPriceUtil.codeToGender(getDriveAndCarInfosDTO().getGender()), getDriveAndCarInfosDTO().getCityName()));
        } catch (Exception e) {

        }
        // Each read has its own try, so a missing car detail object leaves only that part null and
        // the other parts are still shown.
        try {
            carLevel = OrderPriceUtil.carLevelToText(getDriveAndCarInfosDTO().getCarDetailDto().getVehicleTransportType());
        } catch (Exception e) {

        }
        try {
            carColor = getDriveAndCarInfosDTO().getCarDetailDto().getCarColor();
        } catch (Exception e) {

        }
        try {
            modelName = getDriveAndCarInfosDTO().getCarDetailDto().getCarTypeName();
        } catch (Exception e) {

        }
        try {
            plateNo = getDriveAndCarInfosDTO().getPlateNo();
        } catch (Exception e) {

        }

        // Segments are joined by a gray "|" between spaces: level "A", colour "white", no model
        // and plate "B1" give "A | white | B1". An empty level still leaves the separator before
        // the colour, as in " | white".
        if (!TextUtils.isEmpty(carLevel)) {
            mtvCarinfo.append(carLevel);
        }
        if (!TextUtils.isEmpty(carColor)) {
            mtvCarinfo.append(" ");
            mtvCarinfo.append(Html.fromHtml("<font color=#999999>|</font>"));
            mtvCarinfo.append(" ");
            mtvCarinfo.append(carColor);
        }
        if (!TextUtils.isEmpty(modelName)) {
            mtvCarinfo.append(" ");
            mtvCarinfo.append(Html.fromHtml("<font color=#999999>|</font>"));
            mtvCarinfo.append(" ");
            mtvCarinfo.append(modelName);
        }
        if (!TextUtils.isEmpty(plateNo)) {
            mtvCarinfo.append(" ");
            mtvCarinfo.append(Html.fromHtml("<font color=#999999>|</font>"));
            mtvCarinfo.append(" ");
            mtvCarinfo.append(plateNo);
        }
    }

    public final DriveAndCarInfosDTO getDriveAndCarInfosDTO() {
        // A null from AppPrefs is not cached, so each call reads AppPrefs again until a record
        // exists.
        if (driveAndCarInfosDTO == null) {
            driveAndCarInfosDTO = AppPrefs.driveAndCarInfos(null);
        }
        return driveAndCarInfosDTO;
    }

    // 供内部类修改进入车辆信息页的标记
    public static boolean setIntoUserCarinfo(PersonCenterFragment fragment, boolean intoUserCarinfo) {
        // Returns the value it was given, so the call can sit inside an expression.
        fragment.intoUserCarinfo = intoUserCarinfo;
        return intoUserCarinfo;
    }
}
