/*
 * Handles entry of an SMS verification code for four flows chosen by the "type" argument: 0 and 1
 * log in, 2 changes the phone number and 3 binds an account. initView masks the phone number for
 * display, starts a 60-second resend countdown and routes a completed code to the request for its
 * flow. A login is a chain of calls, each started from the previous success callback: mobile
 * login, then app config, then audit status, then trace-client setup and a driver info fetch that
 * opens the home screen. A loading indicator is shown at the start and dismissed on errors and
 * when the audit call completes.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.belletor.im.R;
import com.obdator.mylibrary.utils.basebean.AppConfig;
import com.obdator.mylibrary.utils.basebean.MBaseData;
import com.obdator.mylibrary.utils.basebean.ReviewInfo;
import com.fentanix.car.lzcxcardriver.APP;
import com.fentanix.car.lzcxcardriver.HomeMainActivity;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.PhoneCode;

import app.order.event.EventMessage;

import app.order.util.AppPrefs;
import app.order.util.IntervalCountDownTimer;
import app.order.util.MessageUtils;
import app.driver.base.common.util.ProgressHelper;
import app.order.util.ThrottledClickListener;

import app.rx.lifecycle.AutoDisposeUtils;

import org.greenrobot.eventbus.EventBus;

public class PhoneCodeFragment extends BaseFragment {

    /**
     * The view ids use the fully qualified com.galrifen.trip.driver.R because the imported R is
     * com.belletor.im.R, which this class uses only for colors.
     */
    @BindView(com.galrifen.trip.driver.R.id.pc_input_code)
    public PhoneCode pcInputCode;
    @BindView(com.galrifen.trip.driver.R.id.mtv_codeinfo)
    public TextView mtvCodeinfo;
    @BindView(com.galrifen.trip.driver.R.id.mtv_resend)
    public TextView mtvResend;

    /**
     * Flow selector read from the arguments: 0 or 1 log in, 2 changes the phone number and 3 binds
     * an account; it stays 0 when there are no arguments.
     */
    private int type;
    public String phone;
    /**
     * Sent with the login request; it is set only when type is 1 and is null otherwise.
     */
    public String psw;
    /**
     * Account sent by the bind flow (type 3) and posted with its success event.
     */
    public String account;


    /**
     * Created and started in initView, restarted after each successful resend and cancelled in
     * onDestroy.
     */
    public IntervalCountDownTimer myCountDownTimer;


    @Override
    public void initView() {
        super.initView();
        if (getArguments() != null) {
            phone = getArguments().getString("phone");
            // Masks the middle for display, so "12345678901" becomes "123****8901"; the phone
            // argument must be present and at least four characters long, or the substring calls
            // throw.
            String head = phone.substring(0, 3);
            String tail = phone.substring(phone.length() - 4);
            head = head + "****" + tail;
            mtvCodeinfo.setText(String.format("验证码已发送至%s", head));
            type = getArguments().getInt("type");
            if (type == 1) {
                psw = getArguments().getString("psw");
            }
            account = getArguments().getString("account");
        }

        // onSuccess receives the entered code and the switch routes it by type; types outside 0 to
        // 3 do nothing, and onIncomplete ignores partial input.
        pcInputCode.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onSuccess(String code) {
                switch (type) {
                    case 0:
                        loginWithCode(code);
                        break;
                    case 1: {
                        //登录账号
                        loginWithCode(code);
                        break;
                    }
                    // On success the user is logged out through exitLogin instead of returning to
                    // the previous screen.
                    case 2: {
                        //更改手机号
                        MyConverter.getInstacne().changePhoneNum(phone, code)
                                .as(AutoDisposeUtils.bindLifecycle(PhoneCodeFragment.this))
                                .subscribe(new RxObserver<Optional>(mContextWR) {
                                    @Override
                                    public void onSuccess(Optional optional) {
                                        MessageUtils.showShortToast("手机号更改成功！");
                                        exitLogin();
                                    }
                                });
                        break;
                    }
                    case 3: {
                        // On success it posts EventMessage code 45 carrying the account to
                        // EventBus subscribers, then leaves this screen.
                        MyConverter.getInstacne().bindalipay(account, code)
                                .as(AutoDisposeUtils.bindLifecycle(PhoneCodeFragment.this))
                                .subscribe(new RxObserver<Optional>(mContextWR) {
                                    @Override
                                    public void onSuccess(Optional optional) {
                                        ///绑定成功
                                        EventBus.getDefault().post(new EventMessage<String>(45, account));
                                        pressBack();
                                    }
                                });
                        break;
                    }
                }
            }

            @Override
            public void onIncomplete() {

            }
        });

        // 60-second countdown with one tick per second: while it runs the resend label is
        // unclickable and grey, so 59000 ms left shows 59s, and onFinish restores a clickable,
        // app-coloured label.
        myCountDownTimer = new IntervalCountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mtvResend.setClickable(false);
                mtvResend.setTextColor(ContextCompat.getColor(mContext, R.color.color_ccc));
                mtvResend.setText(String.format("重新发送(%ss)", millisUntilFinished / 1000));
            }


            @Override
            public void onFinish() {
                mtvResend.setClickable(true);
                mtvResend.setTextColor(ContextCompat.getColor(mContext, R.color.appcolor));
                mtvResend.setText("重新发送");
            }
        };
        // Started immediately, which matches the info text saying that a code has already been
        // sent.
        myCountDownTimer.start();
        mtvResend.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Types 1, 2 and 3 each request a new code from their own endpoint; type 0 has no
                // case, so a tap sends nothing.
                switch (type) {
                    case 1: {
                        MyConverter.getInstacne().getPhoneCode(phone)
                                .as(AutoDisposeUtils.bindLifecycle(PhoneCodeFragment.this))
                                .subscribe(new RxObserver<Optional>(mContextWR) {
                                    @Override
                                    public void onSuccess(Optional optional) {
                                        MessageUtils.showShortToast("验证码发送成功!");
                                        // The countdown restarts only after the server accepts the
                                        // resend, so a failed request leaves the label clickable.
                                        myCountDownTimer.start();
                                    }
                                });
                        break;
                    }
                    case 2: {
                        MyConverter.getInstacne().changePhoneCode(phone)
                                .as(AutoDisposeUtils.bindLifecycle(PhoneCodeFragment.this))
                                .subscribe(new RxObserver<Optional>(mContextWR) {
                                    @Override
                                    public void onSuccess(Optional optional) {
                                        MessageUtils.showShortToast("验证码发送成功!");
                                        myCountDownTimer.start();
                                    }
                                });
                        break;
                    }
                    case 3: {
                        MyConverter.getInstacne().bindAlipaySendCode(phone)
                                .as(AutoDisposeUtils.bindLifecycle(PhoneCodeFragment.this))
                                .subscribe(new RxObserver<Optional>(mContextWR) {
                                    @Override
                                    public void onSuccess(Optional optional) {
                                        MessageUtils.showShortToast("验证码发送成功!");
                                        myCountDownTimer.start();
                                    }
                                });
                        break;
                    }
                }
            }
        });
    }

    /**
     * Runs the login chain with the entered code; types 0 and 1 differ only in whether psw was
     * read.
     */
    public final void loginWithCode(String code) {
        // Loading is shown before the chain starts; each error path and the audit call's
        // completion dismiss it.
        ProgressHelper.getInstance().showLoading(mContextWR);
        MyConverter.getInstacne().mobilelogin(phone, code, psw)
                .as(AutoDisposeUtils.bindLifecycle(PhoneCodeFragment.this))
                .subscribe(new RxObserver<Optional>() {
                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                        // A failed login only dismisses loading, and the user stays on this
                        // screen.
                        ProgressHelper.getInstance().dismissLoading();
                    }

                    @Override
                    public void onSuccess(Optional optional) {
                        // Logged in whatever the audit: a driver still joining or under review
                        // goes home from the start once approved.
                        AppPrefs.getInstance().putValue("20211228", "login");
                        AppPrefs.loginStatus(true);
                        // The config is fetched only after login succeeds and is saved before the
                        // audit lookup; a null config stops the chain with a toast.
                        MyConverter.getInstacne().configInfo()
                                .as(AutoDisposeUtils.bindLifecycle(PhoneCodeFragment.this))
                                .subscribe(new RxObserver<Optional>() {
                                    @Override
                                    public void onError(String code, String msg) {
                                        super.onError(code, msg);
                                        // A config failure dismisses loading, but the login flags
                                        // set just before stay stored.
                                        ProgressHelper.getInstance().dismissLoading();
                                    }

                                    @Override
                                    public void onSuccess(Optional optional) {
                                        AppConfig appConfig = ((MBaseData<AppConfig>) optional.get()).getData();
                                        if (appConfig == null) {
                                            MessageUtils.showShortToast("配置为空");
                                            ProgressHelper.getInstance().dismissLoading();
                                            return;
                                        }
                                        AppPrefs.appConfig(appConfig);
                                        MyConverter.getInstacne().auditInfo()
                                                .as(AutoDisposeUtils.bindLifecycle(PhoneCodeFragment.this))
                                                .subscribe(new RxObserver<Optional>() {
                                                    @Override
                                                    public void onComplete() {
                                                        super.onComplete();
                                                        ProgressHelper.getInstance().dismissLoading();
                                                    }

                                                    @Override
                                                    public void onSuccess(Optional optional) {
                                                        super.onSuccess(optional);
                                                        // A null audit payload ends the chain without
                                                        // navigation.
                                                        ReviewInfo reviewInfo = ((MBaseData<ReviewInfo>) optional.get()).getData();
                                                        if (reviewInfo == null) {
                                                            return;
                                                        }
                                                        String auditType = reviewInfo.getAuditType();
                                                        String auditStatus = reviewInfo.getAuditStatus();
                                                        String auditContext = reviewInfo.getAuditContext();
                                                        if (TextUtils.isEmpty(auditContext)) {
                                                            // A missing audit context becomes "", so the
                                                            // rejected screen always receives a string.
                                                            auditContext = "";
                                                        }
                                                        // Both fields are required; if either is missing, a
                                                        // toast is shown and the chain stops.
                                                        if (TextUtils.isEmpty(auditType) || TextUtils.isEmpty(auditStatus)) {
                                                            MessageUtils.showShortToast("账号状态为空！");
                                                            ProgressHelper.getInstance().dismissLoading();
                                                            return;
                                                        }
                                                        // Routing: REGISTER with TO_BE_COMPLETE opens the
                                                        // join screen; AUDITING opens the review status page
                                                        // with frist set to true; REJECTED opens it with
                                                        // type 1 and the audit context; APPROVED, and DATA
                                                        // with any status, continue to saveSessionAndFetch.
                                                        // Other combinations leave the user on this screen.
                                                        if (auditType.equals("REGISTER")) {
                                                            //准入
                                                            if (auditStatus.equals("TO_BE_COMPLETE")) {
                                                                //加入司机
                                                                openGroup(DriverJoinFragment.class);
                                                                pressBack();
                                                            } else if (auditStatus.equals("AUDITING")) {
                                                                //审核中
                                                                //审核审核状态
                                                                Bundle bundle = new Bundle();
                                                                bundle.putBoolean("frist", true);
                                                                openGroup(bundle, ReviewInfoStatusFragment.class);
                                                                pressBack();
                                                            } else if (auditStatus.equals("REJECTED")) {
                                                                //驳回
                                                                //审核审核状态
                                                                Bundle bundle = new Bundle();
                                                                bundle.putInt("type", 1);
                                                                bundle.putString("auditContext", auditContext);
                                                                bundle.putBoolean("frist", true);
                                                                openGroup(bundle, ReviewInfoStatusFragment.class);
                                                                pressBack();
                                                            } else if (auditStatus.equals("APPROVED")) {
                                                                //同意
                                                                //进入应用
                                                                saveSessionAndFetch();
                                                            }
                                                        } else if (auditType.equals("DATA")) {
                                                            //进入应用
                                                            saveSessionAndFetch();
                                                        }
                                                    }
                                                });
                                    }
                                });

                    }
                });
    }

    /**
     * A successful driver-info fetch marks the user as logged in again. NEW_TASK|CLEAR_TASK drops
     * the existing task, so Back cannot return to this login flow.
     */
    public final void fetchDriverInfo() {
        //获取司机信息
        MyConverter.getInstacne().getdriverinfo()
                .as(AutoDisposeUtils.bindLifecycle(PhoneCodeFragment.this))
                .subscribe(new RxObserver<Optional>() {
                    @Override
                    public void onSuccess(Optional optional) {
                        super.onSuccess(optional);
                        ProgressHelper.getInstance().dismissLoading();
                        // Repeats the login flags already set in loginWithCode and also sets
                        // userNoRegister.
                        AppPrefs.getInstance().putValue("20211228", "login");
                        AppPrefs.loginStatus(true);
                        AppPrefs.userNoRegister(true);
                        Intent intent = new Intent(mContext, HomeMainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        pressBack();
                    }
                });
    }

    /**
     * Initialises the trace client with the stored entity name before the driver info is fetched;
     * it is reached for APPROVED registrations and for DATA audits.
     */
    public final void saveSessionAndFetch() {
        APP.getInstance().initTraceClient(AppPrefs.entityName());
        fetchDriverInfo();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the three @BindView fields through PhoneCodeFragment_ViewBinding and keeps the
        // unbinder in the inherited field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown so its callbacks stop updating mtvResend; this assumes initView
        // has already created the timer.
        myCountDownTimer.cancel();
        super.onDestroy();

    }

    @Override
    public View createContentView() {
        // Inflated with a null parent, so the root's layout attributes are not resolved against a
        // container here.
        return LayoutInflater.from(getContext()).inflate(com.galrifen.trip.driver.R.layout.phone_code, null);
    }
}
