/*
 * Runs the phone-number entry screen. The driver enters a number and ticks the agreement box, and
 * once the number passes validation a verification code is requested and PhoneCodeFragment opens.
 * Setup happens in bindButterKnife, which clears the stored token and tick counters and registers
 * for EventBus. It then either starts the SDKs at once or, when the agreement key is absent, shows
 * an agreement dialog whose dismissal triggers a release check and a possible update prompt. The
 * static instances list, filled in onCreate and emptied in onDestroy, is what start() consults to
 * avoid opening a second copy, and the remaining links open document or support pages in
 * WebViewFragment.
 */
package com.fentanix.car.lzcxcardriver.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.blankj.utilcode.util.Utils;
import com.belletor.im.R;
import com.obdator.mylibrary.utils.basebean.MBaseData;
import com.obdator.mylibrary.utils.basebean.VersionInfoDTO;
import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.fentanix.car.lzcxcardriver.APP;
import com.fentanix.car.lzcxcardriver.base.BaseActivity;
import com.fentanix.car.lzcxcardriver.fragment.ForgetPswFragment;
import com.fentanix.car.lzcxcardriver.fragment.PhoneCodeFragment;
import com.fentanix.car.lzcxcardriver.fragment.WebViewFragment;
import com.fentanix.car.lzcxcardriver.utlis.AppService;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.umeng.analytics.MobclickAgent;

import app.util.DensityUtils;
import app.order.AppLog;
import app.order.event.EventMessage;
import app.order.util.AppPrefs;
import app.order.util.ClickUtils;
import app.order.util.MessageUtils;
import app.core.lib.base.util.ValidateUtils;
import app.misc.DialogHelper;
import app.rx.lifecycle.AutoDisposeUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.Layer;

public class RegisterActivity extends BaseActivity {
    @BindView(com.galrifen.trip.driver.R.id.met_phone)
    public ClearableEditTextWithIcon metPhone;
    @BindView(com.galrifen.trip.driver.R.id.mtv_next)
    public TextView mtvNext;
    @BindView(com.galrifen.trip.driver.R.id.miv_choose)
    public ImageView mivChoose;
    @BindView(com.galrifen.trip.driver.R.id.met_phone2)
    public EditText met_phone2;
    @BindView(com.galrifen.trip.driver.R.id.met_psw)
    public EditText met_psw;
    @BindView(com.galrifen.trip.driver.R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(com.galrifen.trip.driver.R.id.mtv_customerPhone)
    public TextView mtvCustomerPhone;
    @BindView(com.galrifen.trip.driver.R.id.mtv_title)
    public TextView mtvTitle;
    @BindView(com.galrifen.trip.driver.R.id.mtv_xieyi)
    public TextView mtvXieyi;
    @BindView(com.galrifen.trip.driver.R.id.mtv_zhence)
    public TextView mtvZhence;
    /**
     * Set only by toggleAgreement, and the next button refuses to request a code while it is
     * false; each new instance starts unticked, so the box must be ticked again after the activity
     * is recreated.
     */
    public boolean agreed = false;

    // Live instances; start() does nothing while one exists
    public static List<RegisterActivity> instances = new ArrayList<>();

    /**
     * Returns this activity's weakActivity, which is the host handed to
     * DialogHelper.showUpdateDialog when the update prompt opens.
     */
    public static Activity getDialogActivity(RegisterActivity ma) {
        return ma.weakActivity;
    }

    /**
     * Returns the same weakActivity, used as the host for the XXPermissions storage request made
     * during the release check.
     */
    public static Activity getPermissionActivity(RegisterActivity ma) {
        return ma.weakActivity;
    }

    /**
     * Click handler for mivChoose: it flips agreed and swaps the checkbox image in the same
     * branch, so the image always matches the flag.
     */
    private void toggleAgreement(View v) {
        if (agreed) {
            agreed = false;
            mivChoose.setImageResource(R.mipmap.no_choose);
        } else {
            agreed = true;
            mivChoose.setImageResource(R.mipmap.choosed);
        }
    }

    /**
     * Handles the agreement dialog's buttons by view tag. Tag 1 stores firstKeyInit, so on later
     * launches containsKey is true and bindButterKnife calls initSdks directly, and it calls
     * initSdks now as well. Any other tag closes the screen and leaves the key unset, so the
     * dialog appears again next time.
     */
    private void onLayerButtonClick(View v) {
        if ((Integer) v.getTag() == 1) {
            AppPrefs.getInstance().saveObject(AppPrefs.firstKeyInit, "");
            APP.getInstance().initSdks();
        } else {
            finish();
        }
    }

    /**
     * Returns without doing anything while a live instance is registered. Otherwise NEW_TASK plus
     * CLEAR_TASK clears the existing task so this screen becomes its only activity, and NEW_TASK
     * also lets a non-activity context start it.
     */
    public static void start(Context context) {
        if (RegisterActivity.instances.size() > 0) {
            return;
        }
        Intent starter = new Intent(context, RegisterActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(starter);
    }

    /**
     * Delivered on the main thread; only a message with code 36 closes the screen, and every other
     * code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage message) {
        if (message.getCode() == 36) {
            finish();
        }
    }

    @OnClick({com.galrifen.trip.driver.R.id.mtv_next, com.galrifen.trip.driver.R.id.mtvForgetPsw,
            com.galrifen.trip.driver.R.id.mtv_xieyi, com.galrifen.trip.driver.R.id.mtv_zhence,
            com.galrifen.trip.driver.R.id.mtv_customerPhone})
    @SuppressLint("MissingPermission")
    public void onClick(View v) {
        // Drops a click that ClickUtils judges too close to the previous one, on top of the
        // debouncing listeners installed by RegisterActivity_ViewBinding.
        if (ClickUtils.isFastClick())
            return;
        Bundle bd;
        switch (v.getId()) {
            case com.galrifen.trip.driver.R.id.mtv_xieyi:
                bd = new Bundle();
                bd.putString("url", "https://app-h5.example/driver-app-h5-page/agreement");
                startFragmentWithBundle(bd, WebViewFragment.class);
                break;
            case com.galrifen.trip.driver.R.id.mtv_zhence:
                bd = new Bundle();
                bd.putString("url", "https://app-h5.example/driver-app-h5-page/privacy-policy");
                startFragmentWithBundle(bd, WebViewFragment.class);
                break;
            // Unlike the two document links, the support page also passes an explicit title in the
            // bundle.
            case com.galrifen.trip.driver.R.id.mtv_customerPhone:
                bd = new Bundle();
                bd.putString("url", "https://intelcc-user.icsoc.net/?channelKey=YOUR_CHANNEL_KEY&init=1");
                bd.putString("title", "在线客服");
                startFragmentWithBundle(bd, WebViewFragment.class);
                break;
            case com.galrifen.trip.driver.R.id.mtv_next:
                // The checks run in order, and the first failure shows its toast and returns: an
                // invalid number first, then an unticked agreement. A code is requested only when
                // both pass.
                if (!ValidateUtils.isMobileNumber(metPhone.getText().toString().trim())) {
                    MessageUtils.showShortToast("请输入正确的手机号");
                    return;
                }

                if (!agreed) {
                    MessageUtils.showShortToast("请同意用户协议和隐私政策");
                    return;
                }
                requestPhoneCode();
                break;
            case com.galrifen.trip.driver.R.id.mtvForgetPsw:
                startFragment(ForgetPswFragment.class);
                break;
        }
    }

    /**
     * Re-reads the trimmed number, which is the same text onClick has just validated because both
     * run synchronously on one click. The request is bound to this activity's lifecycle through
     * AutoDisposeUtils, and on success PhoneCodeFragment receives the phone together with type 1.
     */
    public final void requestPhoneCode() {
        String phone = metPhone.getText().toString().trim();
        MyConverter.getInstacne()
                .getPhoneCode(phone)
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new RxObserver<Optional>(weakActivity) {
                    @Override
                    public void onSuccess(Optional t) {
                        Bundle bd = new Bundle();
                        bd.putString("phone", phone);
                        bd.putInt("type", 1);
                        startFragmentWithBundle(bd, PhoneCodeFragment.class);
                    }
                });
    }

    /**
     * Views are bound after super.onCreate, so the layout must already be in place, or the
     * required lookups in RegisterActivity_ViewBinding throw. The instance is then registered,
     * making start() a no-op until onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        RegisterActivity.instances.add(this);

    }

    /**
     * Removing the instance before the base teardown is what lets a later start() call open a
     * fresh screen.
     */
    @Override
    public void onDestroy() {
        if (RegisterActivity.instances.contains(this)) {
            RegisterActivity.instances.remove(this);
        }
        super.onDestroy();
    }

    /**
     * Closes the analytics page record opened in onResume under the same page name; any exception
     * is swallowed so analytics cannot break the lifecycle.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            MobclickAgent.onPageEnd("RegisterActivity");
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the page record that onPause closes, and the name must match the one used there;
        // failures are ignored.
        try {
            MobclickAgent.onPageStart("RegisterActivity");
        } catch (Exception e) {
        }
    }

    /**
     * Screen setup hook. Besides resetting the session values below, it wires the phone hint and
     * the agreement checkbox, then chooses between the first-launch dialog and an immediate SDK
     * start.
     */
    @Override
    public void bindButterKnife() {
        super.bindButterKnife();
        //重置数据
        AppPrefs.userToken("null");
        AppService.dutyTickCounter.set(0L);
        AppService.activeTickCounter.set(0L);

        // The isRegistered check keeps a repeated setup from registering this subscriber twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Tracing is stopped together with the token and counter reset, so nothing keeps running
        // from an earlier session while this screen is shown.
        APP.getInstance().stopTrace();

        // The span indices 9 to 15 used below cover the whole "(常用号码)" suffix, 15 being the length
        // of this string, so any change to the hint text needs new indices.
        SpannableString hint = new SpannableString("请输入您的登录号码(常用号码)");
        // Text size of the bracketed part
        hint.setSpan(new AbsoluteSizeSpan(DensityUtils.toPx(15.0F)), 9, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        metPhone.setHint(hint);

        AppLog.debug(AppLog.tag(this));

        // Initializes the AppPrefs singleton that the containsKey check further down reads through
        // getInstance.
        AppPrefs.initInstance(this);

        Utils.init(getApplication());

        // The checkbox is wired here rather than through @OnClick, so its taps skip the fast-click
        // check in onClick and toggle on every tap.
        mivChoose.setOnClickListener((v) -> {
            toggleAgreement(v);
        });

        // A missing key means the agreement was never accepted. In that case initSdks
        // runs only from the dialog's accept button; otherwise it runs straight away.
        if (!AppPrefs.getInstance().containsKey(AppPrefs.firstKeyInit)) {
            // Both the accept and the reject buttons route to onLayerButtonClick, which tells them
            // apart by view tag.
            DialogHelper.showUserAgreementDialog(weakActivity, (v) -> {
                onLayerButtonClick(v);
            }).onDismissListener(new Layer.OnDismissListener() {
                @Override
                public void onDismissing(Layer layer) {
                }

                @Override
                public void onDismissed(Layer layer) {
                    MyConverter.getInstacne()
                            .checkRelease()
                            .as(AutoDisposeUtils.bindLifecycle(RegisterActivity.this))
                            .subscribe(new RxObserver<Optional>() {
                                @Override
                                public void onSuccess(Optional t) {
                                    super.onSuccess(t);
                                    MBaseData data = (MBaseData) t.get();
                                    VersionInfoDTO versionInfo = (VersionInfoDTO) data.getData();
                                    // An update is offered only when the installed version code is
                                    // below the release code and isUpdateType is true; for
                                    // example, installed 10 and release 12 with isUpdateType false
                                    // shows nothing.
                                    if (MyConverter.getVersionCode() < versionInfo.getReleaseCode() && versionInfo.isUpdateType()) { // 弹出升级提示框
                                        // Storage permission is requested first, and the update
                                        // dialog opens only from onGranted, so refusing the
                                        // permission means no update dialog.
                                        XXPermissions.with(getPermissionActivity(RegisterActivity.this))
                                                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                                                .request(new OnPermissionCallback() {
                                                    @Override
                                                    public void onDenied(List<String> permissions, boolean neverAskAgain) {
                                                        // If the user chose never to be asked again, a toast
                                                        // explains this and the system permission settings
                                                        // page for the denied permissions opens; otherwise
                                                        // only a toast asks for consent.
                                                        if (neverAskAgain) {
                                                            MessageUtils.showShortToast("存储权限被永久拒绝，请手动授予");
                                                            XXPermissions.startPermissionActivity(currentActivity, permissions);
                                                        } else {
                                                            MessageUtils.showShortToast("请同意相关权限");
                                                        }
                                                    }

                                                    @Override
                                                    public void onGranted(List<String> granted, boolean all) {
                                                        DialogHelper.showUpdateDialog(getDialogActivity(RegisterActivity.this), null, versionInfo);
                                                    }
                                                });
                                    }
                                }
                            });
                }
            });
        } else {
            // The agreement key was already stored on an earlier launch, so the SDKs start at once
            // and no release check runs on this path.
            APP.getInstance().initSdks();
        }
    }

    @Override
    public int getContentLayoutId() {
        return com.galrifen.trip.driver.R.layout.register;
    }
}
