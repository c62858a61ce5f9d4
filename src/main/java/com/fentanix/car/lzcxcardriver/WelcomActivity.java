/*
 * Startup screen that decides where a driver goes after launch. bindButterKnife saves a device id,
 * drops a duplicate launcher instance and starts startupFlow after two seconds. The flow checks
 * the release version, then loadAppConfig needs a stored token, starts the SDKs and fetches the
 * app config, then checkAuditStatus chooses registration, a review-status screen or
 * checkLoginEnter. Each step continues only from the previous request's success handler, so the
 * order is fixed by the chained callbacks. checkLoginEnter goes home on a successful driver-info
 * fetch and otherwise to RegisterActivity.
 */
package com.fentanix.car.lzcxcardriver;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.belletor.im.R;
import com.obdator.mylibrary.utils.basebean.AppConfig;
import com.obdator.mylibrary.utils.basebean.MBaseData;
import com.obdator.mylibrary.utils.basebean.ReviewInfo;
import com.obdator.mylibrary.utils.basebean.VersionInfoDTO;
import com.fentanix.car.lzcxcardriver.activity.RegisterActivity;
import com.fentanix.car.lzcxcardriver.base.BaseActivity;
import com.fentanix.car.lzcxcardriver.fragment.DriverJoinFragment;
import com.fentanix.car.lzcxcardriver.fragment.ReviewInfoStatusFragment;

import app.order.util.AppPrefs;
import app.order.util.DelayTask;
import app.order.util.MessageUtils;
import app.driver.base.common.util.ProgressHelper;
import app.misc.DialogHelper;
import app.order.AppLog;
import app.permission.PermissionHelper;
import app.rx.lifecycle.AutoDisposeUtils;

import java.util.List;
import java.util.UUID;

import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.Layer;

public class WelcomActivity extends BaseActivity {


    private void startupFlow() {
        // The stored order price is cleared before the version check starts the chain.
        AppPrefs.clearOrderPrice();
        checkRelease2();
    }

    public final void loadAppConfig() {
        String token = AppPrefs.userToken(null);
        // A stored string "null" counts as no token, just like a real null.
        if (token == null || token.equals("null")) {
            goToRegister();
            return;
        }
        // The SDKs start only once a token exists, before the config request.
        APP.getInstance().initSdks();
        MyConverter.getInstacne().configInfo()
                .as(AutoDisposeUtils.bindLifecycle(this))

                .subscribe(new RxObserver<Optional>() {
                    @Override
                    public void onError(String code, String message) {
                        super.onError(code, message);

                        // Only these three error codes send the user to registration. Other errors
                        // end the flow on this screen.
                        if (code.equals("0108001") || code.equals("0108002") || code.equals("0108003")) {
                            goToRegister();
                        }
                    }

                    @Override
                    public void onSuccess(Optional baseData) {
                        MBaseData<AppConfig> lttd = (MBaseData<AppConfig>) baseData.get();
                        AppConfig appConfig = (AppConfig) lttd.getData();
                        // A null config shows a toast and stops, so the audit check never runs.
                        if (appConfig == null) {
                            MessageUtils.showShortToast("配置为空");
                            return;
                        }
                        AppPrefs.appConfig(appConfig);
                        checkAuditStatus();
                    }
                });
    }


    //检查版本是否需要更新
        public final void checkRelease2() {
        MyConverter.getInstacne().checkRelease()
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new RxObserver<Optional>() {
                    @Override
                    public void onSuccess(Optional baseData) {
                        super.onSuccess(baseData);
                        MBaseData<VersionInfoDTO> ltt = (MBaseData<VersionInfoDTO>) baseData.get();
                        VersionInfoDTO versionInfo = ltt.getData();
                        //本地版本号低于线上版本
                        if (MyConverter.getVersionCode() < versionInfo.getReleaseCode()) {
                            List<String> lack = PermissionHelper
                                    .checkPermissions(currentActivity, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                            if (lack.size() != 0) {
                                //缺少存储权限时跳过更新，继续走启动流程
                                loadAppConfig();
                            } else {
                                updateDialog = DialogHelper.showUpdateDialog(currentActivity,
                                        null, versionInfo);

                                updateDialog.onDismissListener(new Layer.OnDismissListener() {
                                    @Override
                                    public void onDismissing(Layer layer) {

                                    }

                                    @Override
                                    public void onDismissed(Layer layer) {

                                        // A forced update, where isUpdateType is true, does not
                                        // continue after the dialog closes, so startup stops at
                                        // the dialog.
                                        if (!versionInfo.isUpdateType()) {
                                            //非强更，弹窗后继续走流程
                                            loadAppConfig();
                                        }
                                    }
                                });
                            }
                        } else {
                            //不需要升级，继续走启动流程
                            loadAppConfig();
                        }
                    }
                });
    }


    /**
     * Kept as a field so the dismiss listener can be attached once the dialog is shown.
     */
    public DialogLayer updateDialog;

    public final void checkLoginEnter() {
        boolean hasLogin = AppPrefs.loginStatus(null);
        // The "20211228" key is written by a login and after a successful driver info fetch. Going
        // straight home needs both it and the login status.
        boolean hasGetInfo = AppPrefs.getInstance().containsKey("20211228");
        AppLog.info("是否登录过" + hasLogin + "登录验证" + hasGetInfo);
        if (hasLogin && hasGetInfo) {


            // Even with both local flags set, a driver-info fetch must succeed before the home
            // screen opens.
            MyConverter.getInstacne().getdriverinfo()
                    .as(AutoDisposeUtils.bindLifecycle(this))

                    .subscribe(new RxObserver<Optional>() {
                        @Override
                        public void onSuccess(Optional baseData) {
                            super.onSuccess(baseData);
                            // Stores the registered, login and info-fetched flags and builds the
                            // trace client for the current entity name before leaving.
                            AppPrefs.userNoRegister(true);
                            //初始化鹰眼
                            APP.getInstance().initTraceClient(AppPrefs.entityName());
                            //记录info进来过
                            AppPrefs.getInstance().putValue("20211228", "login");
                            AppPrefs.loginStatus(true);
                            Intent intent = new Intent(currentActivity, HomeMainActivity.class);
                            // NEW_TASK with CLEAR_TASK removes this screen and any older screens,
                            // so Back from home does not return here.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                            finish();

                        }
                    });

        } else {
            goToRegister();
        }
    }

    public final void checkAuditStatus() {
        MyConverter.getInstacne().auditInfo()
                .as(AutoDisposeUtils.bindLifecycle(this))

                .subscribe(new RxObserver<Optional>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The loading indicator is dismissed on completion whatever the success
                        // handler did.
                        ProgressHelper.getInstance().dismissLoading();
                    }

                    @Override
                    public void onError(String code, String message) {
                        super.onError(code, message);
                        if (code.equals("0108001") || code.equals("0108002") || code.equals("0108003")) {
                            goToRegister();
                        }
                    }

                    @Override
                    public void onSuccess(Optional baseData) {
                        super.onSuccess(baseData);
                        MBaseData<ReviewInfo> lttd = (MBaseData<ReviewInfo>) baseData.get();
                        ReviewInfo userAuditStatus = lttd.getData();
                        if (userAuditStatus == null) {
                            return;
                        }
                        String userAuditType = userAuditStatus.getAuditType();
                        String auditStatus = userAuditStatus.getAuditStatus();
                        String auditContext = userAuditStatus.getAuditContext();
                        // An empty audit context becomes "" so the REJECTED bundle always gets a
                        // non-null string.
                        if (TextUtils.isEmpty(auditContext)) {
                            auditContext = "";
                        }
                        // Without both a type and a status the user only sees a toast and stays
                        // here.
                        if (TextUtils.isEmpty(userAuditType) || TextUtils.isEmpty(auditStatus)) {
                            MessageUtils.showShortToast("账号状态为空！");
                            return;
                        }
                        // For REGISTER: TO_BE_COMPLETE opens the join form, AUDITING opens the
                        // review page with frist set, REJECTED opens it with type 1 and the
                        // reason, and APPROVED goes to the login check. The DATA type goes to the
                        // login check whatever its status. Any other value does nothing.
                        if (userAuditType.equals("REGISTER")) {
                            if (auditStatus.equals("TO_BE_COMPLETE")) {
                                //未完成注册
                                startFragment(DriverJoinFragment.class);
                                finish();
                            } else if (auditStatus.equals("AUDITING")) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("frist", true);
                                startFragmentWithBundle(bundle, ReviewInfoStatusFragment.class);
                                finish();
                            } else if (auditStatus.equals("REJECTED")) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", 1);
                                bundle.putString("auditContext", auditContext);
                                bundle.putBoolean("frist", true);
                                startFragmentWithBundle(bundle, ReviewInfoStatusFragment.class);
                                finish();
                            } else if (auditStatus.equals("APPROVED")) {
                                checkLoginEnter();
                            }
                        } else if (userAuditType.equals("DATA")) {
                            checkLoginEnter();
                        }
                    }
                });

    }

    public final void goToRegister() {
        // finish is called so Back from registration does not return to this screen.
        startActivity(new Intent(currentActivity, RegisterActivity.class));
        finish();
    }

    @Override
    public int getContentLayoutId() {
        return com.galrifen.trip.driver.R.layout.activity__welcom;
    }


    @Override
    public void bindButterKnife() {
        // A random UUID is saved as the device id only when none is stored, so it stays the same
        // across launches.
        if (!AppPrefs.getInstance().containsKey(AppPrefs.androidIdKey)) {
            AppPrefs.getInstance().saveObject(AppPrefs.androidIdKey, UUID
                    .randomUUID()
                    .toString());
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.bindButterKnife();
        // When the activity is not the task root and was started by a launcher MAIN intent, the
        // app's task already exists. This copy finishes at once instead of running startup again.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        // startupFlow runs 2000 ms after binding, which is how long the welcome screen shows
        // before the first request.
        DelayTask.runDelayed(() -> startupFlow(), 2000L);
    }
}
