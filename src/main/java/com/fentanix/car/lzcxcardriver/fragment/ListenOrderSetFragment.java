/*
 * Runs a six-row readiness checklist and shows the outcome of each row on screen. The checks run
 * one after another, each posted 300 ms after the previous one: resetAndCheck, then network, then
 * GPS plus an asynchronous driver-status request, then the settings row, the on-duty flag and the
 * record-audio permission. The server response resumes the chain through continueChecks. Each row
 * uses the same numbered views: mv is the pass indicator, mtv the status text, mll the normal row
 * content and mclError the failure panel that replaces it. The shared checking flag stays true
 * until the last step finishes, and onClick lets the user act on failed rows.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.blankj.utilcode.util.Utils;
import com.belletor.im.R;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.obdator.mylibrary.utils.basebean.MBaseData;
import com.fentanix.car.lzcxcardriver.APP;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.base.GroupActivity;
import com.fentanix.car.lzcxcardriver.view.TitleBar;

import app.order.AppLog;
import app.order.event.EventMessage;
import app.order.util.AppPrefs;
import app.order.util.ClickUtils;
import app.order.util.DelayTask;
import app.order.util.ImageLoader;
import app.order.util.OrderPriceUtil;
import app.order.util.ThrottledClickListener;
import app.order.util.MessageUtils;
import app.rx.lifecycle.AutoDisposeUtils;
import app.misc.DialogHelper;
import network.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ListenOrderSetFragment extends BaseFragment {
    /**
     * Failure panels for rows 1 to 5. Row 6 uses viewNorecored as its failure panel instead, so
     * there is no mclError6.
     */
    @BindView(com.galrifen.trip.driver.R.id.mclerror1)
    public ConstraintLayout mclError1;
    @BindView(com.galrifen.trip.driver.R.id.mclerror2)
    public ConstraintLayout mclError2;
    @BindView(com.galrifen.trip.driver.R.id.mclerror3)
    public ConstraintLayout mclError3;
    @BindView(com.galrifen.trip.driver.R.id.mclerror4)
    public ConstraintLayout mclError4;
    @BindView(com.galrifen.trip.driver.R.id.mclerror5)
    public ConstraintLayout mclError5;
    @BindView(com.galrifen.trip.driver.R.id.mtverrortitle1)
    public TextView mtverrortitle1;
    @BindView(com.galrifen.trip.driver.R.id.mtverrortitle2)
    public TextView mtverrortitle2;
    @BindView(com.galrifen.trip.driver.R.id.mtverrortitle3)
    public TextView mtverrortitle3;
    @BindView(com.galrifen.trip.driver.R.id.mtverrortitle4)
    public TextView mtverrortitle4;
    @BindView(com.galrifen.trip.driver.R.id.mtverrortitle5)
    public TextView mtverrortitle5;
    @BindView(com.galrifen.trip.driver.R.id.mtverrortitle6)
    public TextView mtverrortitle6;
    @BindView(com.galrifen.trip.driver.R.id.mtverrorinfo1)
    public TextView mtverrorinfo1;
    @BindView(com.galrifen.trip.driver.R.id.mtverrorinfo2)
    public TextView mtverrorinfo2;
    @BindView(com.galrifen.trip.driver.R.id.mtverrorinfo3)
    public TextView mtverrorinfo3;
    @BindView(com.galrifen.trip.driver.R.id.mtverrorinfo4)
    public TextView mtverrorinfo4;
    @BindView(com.galrifen.trip.driver.R.id.mtverrorinfo5)
    public TextView mtverrorinfo5;
    @BindView(com.galrifen.trip.driver.R.id.mtverrorinfo6)
    public TextView mtverrorinfo6;
    /**
     * Pass indicators for rows 1 to 6, hidden by resetAndCheck and shown only when that row's
     * check succeeds.
     */
    @BindView(com.galrifen.trip.driver.R.id.mv1)
    public View mv1;
    @BindView(com.galrifen.trip.driver.R.id.mv2)
    public View mv2;
    @BindView(com.galrifen.trip.driver.R.id.mv3)
    public View mv3;
    @BindView(com.galrifen.trip.driver.R.id.mv4)
    public View mv4;
    @BindView(com.galrifen.trip.driver.R.id.mv5)
    public View mv5;
    @BindView(com.galrifen.trip.driver.R.id.mv6)
    public View mv6;
    @BindView(com.galrifen.trip.driver.R.id.tips1)
    public View tips1;
    @BindView(com.galrifen.trip.driver.R.id.tips2)
    public View tips2;
    @BindView(com.galrifen.trip.driver.R.id.tips3)
    public View tips3;
    @BindView(com.galrifen.trip.driver.R.id.tips4)
    public View tips4;
    @BindView(com.galrifen.trip.driver.R.id.tips5)
    public View tips5;
    @BindView(com.galrifen.trip.driver.R.id.tips6)
    public View tips6;
    /**
     * Tap targets inside the failure panels. onClick handles rows 1, 2, 3, 5 and 6, so mlltoset4
     * has no click action here.
     */
    @BindView(com.galrifen.trip.driver.R.id.mlltoset1)
    public LinearLayout mlltoset1;
    @BindView(com.galrifen.trip.driver.R.id.mlltoset2)
    public LinearLayout mlltoset2;
    @BindView(com.galrifen.trip.driver.R.id.mlltoset3)
    public LinearLayout mlltoset3;
    @BindView(com.galrifen.trip.driver.R.id.mlltoset4)
    public LinearLayout mlltoset4;
    @BindView(com.galrifen.trip.driver.R.id.mlltoset5)
    public LinearLayout mlltoset5;
    @BindView(com.galrifen.trip.driver.R.id.mlltoset6)
    public LinearLayout mlltoset6;
    /**
     * Status text for each row: grey "检测中" while pending, and "正常" in the app colour once the row
     * passes.
     */
    @BindView(com.galrifen.trip.driver.R.id.mtv1)
    public TextView mtv1;
    @BindView(com.galrifen.trip.driver.R.id.mtv2)
    public TextView mtv2;
    @BindView(com.galrifen.trip.driver.R.id.mtv3)
    public TextView mtv3;
    @BindView(com.galrifen.trip.driver.R.id.mtv4)
    public TextView mtv4;
    @BindView(com.galrifen.trip.driver.R.id.mtv5)
    public TextView mtv5;
    @BindView(com.galrifen.trip.driver.R.id.mtv6)
    public TextView mtv6;
    /**
     * Normal content for each row. A failed check sets it GONE so that the row's failure panel
     * takes its place.
     */
    @BindView(com.galrifen.trip.driver.R.id.mll1)
    public LinearLayout mll1;
    @BindView(com.galrifen.trip.driver.R.id.mll2)
    public LinearLayout mll2;
    @BindView(com.galrifen.trip.driver.R.id.mll3)
    public LinearLayout mll3;
    @BindView(com.galrifen.trip.driver.R.id.mll4)
    public LinearLayout mll4;
    @BindView(com.galrifen.trip.driver.R.id.mll5)
    public LinearLayout mll5;
    @BindView(com.galrifen.trip.driver.R.id.mll6)
    public LinearLayout mll6;
    @BindView(com.galrifen.trip.driver.R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(com.galrifen.trip.driver.R.id.mv_check_icon)
    public ImageView mvCheckIcon;
    @BindView(com.galrifen.trip.driver.R.id.mtv_loading)
    public TextView mtvLoading;
    @BindView(com.galrifen.trip.driver.R.id.mtv_next)
    public TextView mtvNext;
    /**
     * Extra view shown together with mclError5 when the on-duty check fails. checkOnDutyState
     * hides it first, because resetAndCheck never touches it.
     */
    @BindView(com.galrifen.trip.driver.R.id.ondutystatus)
    public ConstraintLayout ondutystatus;
    /**
     * Failure panel for the record-audio row (row 6). Both resetAndCheck and checkRecordPermission
     * hide it before deciding.
     */
    @BindView(com.galrifen.trip.driver.R.id.view_norecored)
    public ConstraintLayout viewNorecored;
    // true表示正在检测，false表示检测完毕可以进行下一步操作
    public boolean checking = true;
    public static ListenOrderSetFragment newInstance() {
        return new ListenOrderSetFragment();
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(com.galrifen.trip.driver.R.layout.listen_order_layout, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must run on the view returned by super; the returned Unbinder is kept in the
        // inherited unbinder field.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        this.unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }


    /**
     * Marks row 1 as passed and also restores mll1 and hides mclError1. This reverses an earlier
     * failure, which the success branch of checkNetworkStatus alone does not do.
     */
    public void setLineSuccess(){
        mv1.setVisibility(View.VISIBLE);
        mtv1.setText("正常");
        mtv1.setTextColor(ContextCompat.getColor(mContext,R.color.appcolor));
        mll1.setVisibility(View.VISIBLE);
        mclError1.setVisibility(View.GONE);
    }
    /**
     * Same as setLineSuccess, but for the GPS row.
     */
    public void setGPSsuccess(){
        mv2.setVisibility(View.VISIBLE);
        mtv2.setText("正常");
        mtv2.setTextColor(ContextCompat.getColor(mContext,R.color.appcolor));
        mll2.setVisibility(View.VISIBLE);
        mclError2.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        super.initView();
        // 初始化并开始检测所有项目
        resetAndCheck();
        mtitlebar.setLeftClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The left title button dials the hotline and ignores the check state.
                OrderPriceUtil.callHotline(mContextWR);
            }
        });
        mtitlebar.setRightClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The right title button does nothing but show a toast while checks are still
                // running. checking becomes false only at the end of checkRecordPermission.
                if (checking) {
                    MessageUtils.showShortToast("正在检测中。。");
                    return;
                }
                // Once checks are done, the right title button closes the hosting activity through
                // retryChecks → finishActivity; it does not rerun the checks.
                retryChecks(ListenOrderSetFragment.this);
            }
        });
        mtvNext.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The next button reruns the full sequence from resetAndCheck. It only becomes
                // visible after a run has finished, so runs do not overlap through this path.
                startChecks(ListenOrderSetFragment.this);
            }
        });
    }

    /**
     * Puts every row back into its pending state: pass indicator hidden, grey "检测中" text, normal
     * content visible and failure panel hidden. It also sets checking to true and swaps the next
     * button for the loading text, then schedules the first check. Every later step depends on
     * these views having been reset here, because the success branches only show the indicator and
     * set the text.
     */
    public final void resetAndCheck() {
        checking = true;
        mtvLoading.setVisibility(View.VISIBLE);
        mtvNext.setVisibility(View.GONE);

        mv1.setVisibility(View.GONE);
        mtv1.setText("检测中");
        mtv1.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
        mll1.setVisibility(View.VISIBLE);
        mclError1.setVisibility(View.GONE);

        mv2.setVisibility(View.GONE);
        mtv2.setText("检测中");
        mtv2.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
        mll2.setVisibility(View.VISIBLE);
        mclError2.setVisibility(View.GONE);

        mv3.setVisibility(View.GONE);
        mtv3.setText("检测中");
        mtv3.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
        mll3.setVisibility(View.VISIBLE);
        mclError3.setVisibility(View.GONE);

        mv4.setVisibility(View.GONE);
        mtv4.setText("检测中");
        mtv4.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
        mll4.setVisibility(View.VISIBLE);
        mclError4.setVisibility(View.GONE);

        mv5.setVisibility(View.GONE);
        mtv5.setText("检测中");
        mtv5.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
        mll5.setVisibility(View.VISIBLE);
        mclError5.setVisibility(View.GONE);

        mv6.setVisibility(View.GONE);
        mtv6.setText("检测中");
        mtv6.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
        mll6.setVisibility(View.VISIBLE);
        viewNorecored.setVisibility(View.GONE);
        // Shows the animated icon while checks run; checkRecordPermission replaces it with a
        // static icon at the end.
        ImageLoader.loadGif(mContext, R.drawable.orderlisten, mvCheckIcon);

        // 按顺序依次检测各项
        DelayTask.postDelayed(() -> checkNetworkStatus(), 300);
    }

    /**
     * On success only the indicator and text change. On failure mll1 is hidden and mclError1
     * shown. In both cases the next step is scheduled, so a failed check never stops the chain.
     */
    private void checkNetworkStatus() {
        //网络状况
        if (NetworkUtils.isConnected(Utils.getApp())) {
            mv1.setVisibility(View.VISIBLE);
            mtv1.setText("正常");
            mtv1.setTextColor(ContextCompat.getColor(mContext,R.color.appcolor));
        } else {
            mll1.setVisibility(View.GONE);
            mclError1.setVisibility(View.VISIBLE);
        }
        // 开始检测GPS和司机状态
        DelayTask.postDelayed(() -> checkGpsAndDriverStatus(), 300);
    }

    /**
     * The location check is synchronous. The driver-status check is a network call, and only its
     * callbacks continue the chain.
     */
    private void checkGpsAndDriverStatus() {
        //gps是否开启
        boolean gpslocated = OrderPriceUtil.isLocationEnabled(mContextWR);
        if (gpslocated) {
            mv2.setVisibility(View.VISIBLE);
            mtv2.setText("正常");
            mtv2.setTextColor(ContextCompat.getColor(mContext,R.color.appcolor));
        } else {
            mll2.setVisibility(View.GONE);
            mclError2.setVisibility(View.VISIBLE);
        }
        // autoDispose(this) ties the request to this fragment's lifecycle. If the subscription is
        // disposed before a callback runs, continueChecks is never called and the remaining rows
        // stay pending.
        MyConverter.getInstacne().driverStatus()
                .as(AutoDisposeUtils.autoDispose(this))
                .subscribe(new RxObserver<Optional>() {
                    @Override
                    public void onError(String code, String message) {
                        super.onError(code, message);
                        // -999 is the fallback when code cannot be parsed as an int. For example,
                        // "abc" or null makes parseInt throw, the exception is swallowed, and the
                        // code falls through to the failure branch.
                        int errorCode = -999;
                        try {
                            errorCode = Integer.parseInt(code);
                        } catch (Exception ignored) {
                        }
                        // For codes 111, 222, 333, 444 and 555 row 3 is left as it is: still grey
                        // "检测中" with no indicator and no failure panel. Any other code, e.g. 500
                        // or -999, shows mclError3.
                        if (errorCode == 222 || errorCode == 333 || errorCode == 444 || errorCode == 555 || errorCode == 111) {

                        } else {
                            mll3.setVisibility(View.GONE);
                            mclError3.setVisibility(View.VISIBLE);
                        }
                        // 继续检测后续项目
                        continueChecks(ListenOrderSetFragment.this);
                    }

                    @Override
                    public void onSuccess(Optional data) {
                        // 司机状态检测
                        String data1 = ((MBaseData<String>) data.get()).getData();
                        if (!TextUtils.isEmpty(data1)) {
                            if (data1.equals("NORMAL")) {//正常
                                mv3.setVisibility(View.VISIBLE);
                                mtv3.setText("正常");
                                mtv3.setTextColor(ContextCompat.getColor(mContext,R.color.appcolor));
                            } else {
                                mll3.setVisibility(View.GONE);
                                mclError3.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mll3.setVisibility(View.GONE);
                            mclError3.setVisibility(View.VISIBLE);
                        }
                        // 继续检测后续项目（调用外部类静态方法）
                        continueChecks(ListenOrderSetFragment.this);

                    }
                });

    }

    /**
     * Static bridge that the anonymous observer uses to schedule the next step on the given
     * fragment.
     */
    public static void continueChecks(ListenOrderSetFragment fragment) {
        fragment.scheduleSettingsCheck();
    }

    public final void scheduleSettingsCheck() {
        DelayTask.postDelayed(() -> checkSettingsItem(), 300);
    }
    
    public static void startChecks(ListenOrderSetFragment fragment) {
        fragment.resetAndCheck();
    }
    
    /**
     * Ends the hosting activity.
     */
    public static void retryChecks(ListenOrderSetFragment fragment) {
        fragment.finishActivity();
    }

    // 检测设置项
    private void checkSettingsItem() {
        mv4.setVisibility(View.VISIBLE);
        mtv4.setText("正常");
        mtv4.setTextColor(ContextCompat.getColor(mContext,R.color.appcolor));
        DelayTask.postDelayed(() -> checkOnDutyState(), 300);
    }
    // 检测在线状态
    private void checkOnDutyState(){
        // The getInstance() result is discarded; onDutyStatus is then called statically.
        AppPrefs.getInstance();
        boolean state = AppPrefs.onDutyStatus(null);
        // Hidden before deciding so that it shows only when the on-duty flag is false in this run.
        ondutystatus.setVisibility(View.GONE);
        if (!state){
            // Off duty: mclError5 and ondutystatus replace mll5, and mlltoset5 inside the panel
            // lets the user go on duty.
            mclError5.setVisibility(View.VISIBLE);
            mll5.setVisibility(View.GONE);
            ondutystatus.setVisibility(View.VISIBLE);
        }else {
            mclError5.setVisibility(View.GONE);
            mll5.setVisibility(View.VISIBLE);
            mv5.setVisibility(View.VISIBLE);
            mtv5.setText("正常");
            mtv5.setTextColor(ContextCompat.getColor(mContext,R.color.appcolor));
        }
        DelayTask.postDelayed(() -> checkRecordPermission(), 300);
    }

    //检测录音权限
    private void checkRecordPermission() {
        // getDenied returns the permissions still not granted, so an empty list means record-audio
        // is already allowed.
        List<String> permissionList = XXPermissions.getDenied(mContextWR, Permission.RECORD_AUDIO);
        viewNorecored.setVisibility(View.GONE);
        if (permissionList.size() == 0) {
            mv6.setVisibility(View.VISIBLE);
            mtv6.setText("正常");
            mtv6.setTextColor(ContextCompat.getColor(mContext,R.color.appcolor));
        } else {
            mll6.setVisibility(View.GONE);
            viewNorecored.setVisibility(View.VISIBLE);
        }
        // Final step: it switches to the static icon, clears checking, and swaps the loading text
        // for the next button. This is the only place the run is marked finished.
        ImageLoader.loadWithIcon(mContext, R.drawable.orderlisten_start, mvCheckIcon);
        checking = false;
        mtvLoading.setVisibility(View.GONE);
        mtvNext.setVisibility(View.VISIBLE);
    }

    @OnClick({com.galrifen.trip.driver.R.id.mlltoset1
            , com.galrifen.trip.driver.R.id.mlltoset2
            , com.galrifen.trip.driver.R.id.mlltoset3
            , com.galrifen.trip.driver.R.id.mlltoset5
            , com.galrifen.trip.driver.R.id.mlltoset6})
    public void onClick(View view) {
        // Ignores taps that come too soon after a previous one.
        if (ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case com.galrifen.trip.driver.R.id.mlltoset1:
                // Opens the system settings screen for a failed network row, using request code
                // 258.
                startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 258);
                break;
            case com.galrifen.trip.driver.R.id.mlltoset2:
                OrderPriceUtil.openLocationSettings(mContextWR);
                break;
            case com.galrifen.trip.driver.R.id.mlltoset3:
                OrderPriceUtil.callHotline(mContextWR);
                break;
            case com.galrifen.trip.driver.R.id.mlltoset5:
                // Users for whom userNoRegister(null) is false are sent to DriverJoinFragment. The
                // current activity is then finished and an event carrying 18 is posted. The casts
                // require the host to be a GroupActivity.
                if (!AppPrefs.userNoRegister(null)) {
                    ((GroupActivity) getContext()).startFragment(DriverJoinFragment.class);
                    ((GroupActivity) getActivity()).finish();
                    EventBus.getDefault().post(new EventMessage<>(18));
                    return;
                }
                // A current location is required, because submitOnDutyStatus reads latitude,
                // longitude and address from the same call.
                if (null == APP.updateLocation(null)) {
                    MessageUtils.showShortToast("请检查手机定位");
                    return;
                }
                // The dialog passes the clicked view to submitOnDutyStatus, which acts only on the
                // view tagged 1.
                DialogHelper.showStartWorkDialog(mContext, view1 -> submitOnDutyStatus(view1));
                break;
            case com.galrifen.trip.driver.R.id.mlltoset6:
                XXPermissions.with(mContextWR).permission(Permission.RECORD_AUDIO).request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                AppLog.log("录音权限1", all + "");
                                // Acts only when every requested permission was granted and a
                                // fresh check finds none denied; row 6 is then marked normal.
                                if (all) {
                                    List<String> permissionList = XXPermissions.getDenied(mContextWR, Permission.RECORD_AUDIO);
                                    if (permissionList.size() == 0) {
                                        viewNorecored.setVisibility(View.GONE);
                                        mll6.setVisibility(View.VISIBLE);
                                        mv6.setVisibility(View.VISIBLE);
                                        mtv6.setText("正常");
                                        mtv6.setTextColor(ContextCompat.getColor(mContext,R.color.appcolor));
                                    }
                                }
                            }

                            // Nothing happens on denial, so row 6 keeps showing viewNorecored
                            // until the next full check.
                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                            }
                        }
                );
                break;
        }
    }

    /**
     * Goes on duty using the current location, and on success switches row 5 to passed.
     */
    private void submitOnDutyStatus(View view1) {
        // The tag must be a non-null Integer for the unboxing cast to work. Any tag value other
        // than 1 returns without a request.
        if ((int) view1.getTag() != 1) {
            return;
        }
        // Sends the on-duty request with the coordinates and address from APP.updateLocation,
        // which onClick already checked is non-null before the dialog was shown.
        MyConverter.getInstacne().ondutyStatus(true, APP.updateLocation(null).getLatitude(),
                APP.updateLocation(null).getLongitude(), APP.updateLocation(null).getAddrStr(), true)
                .as(AutoDisposeUtils.autoDispose(this))
                .subscribe(new RxObserver<Optional>(mContextWR) {
                    @Override
                    public void onSuccess(Optional data) {
                        // Updates only row 5's own views; this does not rerun the checklist or
                        // reset checking.
                        mclError5.setVisibility(View.GONE);
                        mll5.setVisibility(View.VISIBLE);
                        mv5.setVisibility(View.VISIBLE);
                        mtv5.setText("正常");
                        mtv5.setTextColor(ContextCompat.getColor(mContext,R.color.appcolor));
                    }
                });
    }




}
