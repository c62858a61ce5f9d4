/*
 * Controls the driver's on-duty state from the home screen. It inflates a layout with start,
 * loading, stop and model controls, then shows either the start button or the loading and stop
 * pair according to the stored duty flag, and keeps that display in step with EventBus messages.
 * Tapping start or stop runs a permission chain of location, then microphone, then
 * external-storage management, and only at its end calls startOrder or stopOrder, which send the
 * change to the server through updateDutyStatus. The view registers with EventBus when built and
 * unregisters when detached.
 */
package com.fentanix.car.lzcxcardriver.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.fentanix.car.lzcxcardriver.APP;
import com.fentanix.car.lzcxcardriver.HomeMainActivity;
import com.fentanix.car.lzcxcardriver.fragment.DriverJoinFragment;
import com.fentanix.car.lzcxcardriver.fragment.WebViewFragment;
import com.galrifen.trip.driver.R;

import app.order.AppLog;
import app.order.event.EventMessage;
import app.misc.DialogHelper;
import app.navi.launch.NavigationLauncher;
import app.order.util.AppPrefs;
import app.order.util.ClickUtils;
import app.order.util.MessageUtils;
import app.permission.PermissionCallback;
import app.permission.PermissionHelper;
import app.rx.lifecycle.AutoDisposeUtils;
import app.order.util.ViewUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeControlView extends RelativeLayout {
    /**
     * Set by initView and released in onDetachedFromWindow.
     */
    public Unbinder unbinder;

    @BindView(R.id.mtv_start)
    public TextView mtvStart;
    @BindView(R.id.mtv_loading)
    public TextView mtvLoading;
    @BindView(R.id.mtv_stop_order)
    public TextView mtvStopOrder;
    @BindView(R.id.mtv_model)
    public TextView mtvModel;
    /**
     * External listener that receives every tap that passes the debounce, before this view's own
     * switch runs.
     */
    public View.OnClickListener clickListener;


    /**
     * Used for inflation, dialogs, the network observer and the Activity cast; each constructor
     * sets it before initView reads it.
     */
    public Context context;

    public HomeControlView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public HomeControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public HomeControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    @OnClick({R.id.mtv_start, R.id.mtv_stop_order, R.id.mtv_model})
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        // The external listener runs first for all three buttons, including mtv_model, which has
        // no branch of its own below.
        if (clickListener != null) {
            clickListener.onClick(view);
        }

        switch (view.getId()) {
            case R.id.mtv_start:
                // When AppPrefs.userNoRegister(null) returns false, the driver is sent to
                // DriverJoinFragment and the hosting activity is finished instead of going on
                // duty; the view's context must be a HomeMainActivity for these casts.
                if (!AppPrefs.userNoRegister(null)) {
                    ((HomeMainActivity) getContext()).startFragment(DriverJoinFragment.class);
                    ((HomeMainActivity) getContext()).finish();
                    return;
                }
                // Going on duty waits for the whole permission chain, and startOrder runs only if
                // the chain completes.
                checkLocationPermission(context, this::startOrder);
                break;
            case R.id.mtv_stop_order:
                // Stopping goes through the same permission chain before the off-duty request is
                // sent.
                checkLocationPermission(context, this::stopOrder);
                break;
            default:
                break;
        }
    }

    public final void initView() {

        View view = LayoutInflater.from(context).inflate(R.layout.home_control_layout, this, true);
        unbinder = ButterKnife.bind(view);

        ViewUtils.applyStyle(mtvStart);
        ViewUtils.applyStyle(mtvModel);
        ViewUtils.applyStyle(mtvStopOrder);
        // The buttons must already be bound here, because this call sets their visibility from the
        // stored duty flag.
        refreshOrderState();

        // EventBus rejects registering the same subscriber twice, so the check guards repeated
        // calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void startOrder() {
        updateDutyStatus(true);

    }

    private void stopOrder() {

        updateDutyStatus(false);
    }


    /**
     * Going on duty requires the SAFETRAIN key in AppPrefs; without it a safety-training dialog
     * opens and no request is sent. Going off duty skips this check.
     */
    public final void updateDutyStatus(boolean ondutyState) {
        if (ondutyState && !AppPrefs.getInstance().containsKey("SAFETRAIN")) {
            DialogHelper.showSafetyTrainingDialog(context, v -> {
                openTrainingPage(v);
            });
        } else {
            // Without a current location the request is not sent, and a toast asks the driver to
            // check the phone's location.
            if (APP.updateLocation(null) == null) {
                MessageUtils.showShortToast("请检查手机定位");
                return;
            }
            // Sends the requested state with the current latitude, longitude and address.
            // AutoDispose ties the subscription to this view's lifecycle, and only errors get
            // extra handling here.
            MyConverter.getInstacne().ondutyStatus(ondutyState, APP.updateLocation(null).getLatitude(),
                    APP.updateLocation(null).getLongitude(), APP.updateLocation(null).getAddrStr(), true)
                    .as(AutoDisposeUtils.bindLifecycle(this))
                    .subscribe(new RxObserver<Optional>(context) {
                        @Override
                        public void onError(String errorCode, String msg) {
                            // Base error handling runs first; the checks below then treat two
                            // specific server messages as a report of the current state.
                            super.onError(errorCode, msg);
                            if (!TextUtils.isEmpty(msg)) {
                                // Only under error code 0120004, and only for the exact messages
                                // saying the driver is already on duty or already off duty, is the
                                // local flag overwritten and the buttons redrawn. For example,
                                // starting while the server already has the driver on duty stores
                                // true and shows the loading state.
                                if (errorCode.equals("0120004")) {
                                    if (msg.equals("司机已出车")) {
                                        AppPrefs.onDutyStatus(true);
                                        refreshView(HomeControlView.this);
                                    } else if (msg.equals("司机已收车")) {
                                        AppPrefs.onDutyStatus(false);
                                        refreshView(HomeControlView.this);
                                    }
                                }
                            }

                        }
                    });
        }

    }

    /**
     * Called from the anonymous observer; it only delegates to refreshOrderState.
     */
    public static void refreshView(HomeControlView view) {
        view.refreshOrderState();
    }

    /**
     * Action run once the permission chain finishes; startOrder and stopOrder are passed as method
     * references.
     */
    public interface Callback2 {
        void execute();
    }

    /**
     * Opens the safety-training web page in a grouped activity; the context must be an Activity
     * for the cast.
     */
    private void openTrainingPage(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://pages.portal.example/driver-app-h5-page/online-training");
        bundle.putString("title", "安全培训");
        NavigationLauncher.startGroupActivity((Activity) context, bundle, WebViewFragment.class);
    }

    /**
     * Delivered on the main thread, where the button visibility may be changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage eventMessage) {
        // Code 34 switches to the start button and stops gathering, and code 40 switches to the
        // loading state and starts tracing if the driver is logged in. Both codes need a non-null
        // Boolean payload, which decides whether a spoken prompt plays.
        switch (eventMessage.getCode()) {
            case 34:
                AppLog.e("停止出单");
                showStart();
                APP.getInstance().stopGather();
                if ((boolean) eventMessage.getData()) {
                    APP.getInstance().speak2("停止接单了，请好好休息。");
                }
                break;
            case 40:
                AppLog.e("开始出单");
                showLoading();
                APP.getInstance().startTraceIfLoggedIn();
                if ((boolean) eventMessage.getData()) {
                    APP.getInstance().speak2("开始出车了，请系好安全带。");
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onDetachedFromWindow() {
        // Bindings are released and the EventBus subscription is removed before the base detach,
        // so no later event reaches the cleared fields.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }


    public final void refreshOrderState() {
        // Reads the stored duty flag: true shows the loading text with the stop button, false
        // shows only the start button.
        boolean onDuty = AppPrefs.onDutyStatus(null);
        if (onDuty) {
            showLoading();
        } else {
            showStart();
        }
    }

    public void showLoading() {
        mtvStart.setVisibility(GONE);
        mtvLoading.setVisibility(VISIBLE);
        mtvStopOrder.setVisibility(VISIBLE);
    }


    public void showStart() {
        mtvStart.setVisibility(VISIBLE);
        mtvLoading.setVisibility(GONE);
        mtvStopOrder.setVisibility(GONE);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Keeps the listener for the three buttons instead of making this container clickable.
        this.clickListener = l;
    }

    /**
     * First link of the chain. If either location permission is denied, a dialog explains why, and
     * confirming it requests coarse, fine and background location. The chain goes on only when
     * both coarse and fine are granted, and it posts EventMessage 74 first. Dismissing the dialog
     * without confirming does nothing further.
     */
    public static void checkLocationPermission(Context context, Callback2 callback2) {
        List<String> permissions =
                PermissionHelper.getDenied(context, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissions.size() != 0) {
            DialogHelper.showApplyDialogWithTitle(context, "获取您的位置信息，用于导航或路径规划和平台派单，是否允许该应用获取你的位置信息？如不允许，将无法接收到订单。请前往设置打开定位权限！",
                    "定位权限", view -> {
                        // tag 1 marks the confirm button
                        int tag = (int) view.getTag();
                        if (tag == 1) {
                            PermissionHelper.with(context)
                                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                                    .permission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                                    .request(new PermissionCallback() {
                                        @Override
                                        public void onDenied(List<String> denied, boolean never) {
                                            // The toast appears only when both location
                                            // permissions are among the denied ones; denying just
                                            // one shows nothing and ends the chain.
                                            if (denied.contains(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                                                    denied.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                                MessageUtils.showShortToast("定位权限被永久拒绝，为了保证正常使用，请手动开启");
                                            }
                                        }

                                        @Override
                                        public void onGranted(List<String> granted, boolean all) {
                                            if (granted.contains(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                                                    granted.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                                EventBus.getDefault().post(new EventMessage<>(74));
                                                checkAudioPermissions(context, callback2);
                                            }
                                        }
                                    });
                        }


                    });
        } else {
            // With both location permissions already held, the chain goes straight to the audio
            // step.
            checkAudioPermissions(context, callback2);
        }
    }

    /**
     * Only forwards to the record-and-storage step.
     */
    public static void checkAudioPermissions(Context context, Callback2 callback2) {
        checkRecordAndStoragePermissions(context, callback2);
    }

    /**
     * Second link of the chain: microphone first, then external-storage management, then the
     * callback. If the microphone is granted through the dialog, the callback runs at once without
     * the storage check in that pass.
     */
    public static void checkRecordAndStoragePermissions(Context context, Callback2 callback2) {
        List<String> permissions = PermissionHelper.getDenied(context, Manifest.permission.RECORD_AUDIO);
        if (permissions.size() != 0) {
            DialogHelper.showApplyDialogWithTitle(context, "为保障行程中的司乘安全，需要获取您的麦克风权限，接单过程中关闭录音或杀掉APP，系统将会进行追责并不再派单。",
                    "录音权限", view -> {
                        int tag = (int) view.getTag();
                        if (tag == 1) {
                            PermissionHelper.with(context)
                                    .permission(Manifest.permission.RECORD_AUDIO)
                                    .request(new PermissionCallback() {
                                        @Override
                                        public void onDenied(List<String> denied, boolean never) {
                                            // The never flag only selects which toast text is
                                            // shown.
                                            if (never) {
                                                MessageUtils.showShortToast("麦克风权限被永久拒绝，请手动授予");
                                            } else {
                                                MessageUtils.showShortToast("麦克风权限被拒绝，请手动授予");
                                            }
                                        }

                                        @Override
                                        public void onGranted(List<String> granted, boolean all) {
                                            // The callback runs only when all requested
                                            // permissions were granted.
                                            if (all)
                                                callback2.execute();
                                        }
                                    });
                        }
                    });
        } else {
            // Storage management is checked only when the microphone permission is already held.
            permissions = PermissionHelper.getDenied(context, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            if (permissions.size() != 0) {
                DialogHelper.showApplyDialogWithTitle(context, "为保障行程中的司乘安全，录音需要文件读写权限，为不影响正常接单，请开启！",
                        "文件读写权限", view -> {
                            int tag = (int) view.getTag();
                            if (tag == 1) {
                                PermissionHelper.with(context)
                                        .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                                        .request(new PermissionCallback() {
                                            @Override
                                            public void onDenied(List<String> denied, boolean never) {
                                                if (never) {
                                                    MessageUtils.showShortToast("文件读写权限被永久拒绝，请手动授予");
                                                } else {
                                                    MessageUtils.showShortToast("文件读写权限被拒绝，请手动授予");
                                                }
                                            }

                                            @Override
                                            public void onGranted(List<String> granted, boolean all) {
                                                // Unlike the microphone step, any grant here reaches
                                                // the callback without checking all.
                                                callback2.execute();
                                            }
                                        });
                            }
                        });
            } else {
                // With every permission already held, the action runs at once without a dialog.
                callback2.execute();
            }
        }
    }
}
