package com.galrifen.trip.driver.presenter.impl;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Message;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.LoginResponse;
import com.galrifen.trip.driver.model.bean.SendVerifyCodeResponse;
import com.galrifen.trip.driver.model.bean.UserBean;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.manager.EventBusManager;
import com.galrifen.trip.driver.presenter.manager.UserManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.view.VerifyCodeView;
import com.galrifen.trip.driver.ui.activity.AccountLockActivity;
import com.galrifen.trip.driver.ui.activity.MainActivity;
import com.galrifen.trip.driver.ui.activity.PwdSetActivity;
import com.squareup.okhttp.Request;

import java.util.function.Consumer;

/**
 * The code sent to the phone: logs the driver in with it (the session goes to UserManager and TApp,
 * then the main screen opens, with the password page over it while the driver has no password);
 * a wrong code is cleared with the server's message; a locked account opens AccountLockActivity.
 * A new code may be asked for once the countdown from the last one has run out.
 */
public class VerifyCodePresenter extends BasePresenter<VerifyCodeView> {
    public static final String PHONE = "phone";
    public static final String TEL_PREFIX = "telPrefix";
    /** The event's what once the driver has logged in. */
    public static final int LOGGED_IN = 1802;
    /** The login's answer code for an account that is locked (frozen or banned). */
    public static final int ACCOUNT_LOCKED = 403;
    private static final int COUNTDOWN_SECONDS = 60;

    private String phone;
    private String telPrefix;
    private CountDownTimer countdown;

    /** Takes the phone the code was sent to; the countdown to a new code starts. */
    public void handleIntent(Intent intent) {
        phone = intent.getStringExtra(PHONE);
        telPrefix = intent.getStringExtra(TEL_PREFIX);
        startCountdown();
    }

    public String getPhoneNumber() {
        return (telPrefix == null || telPrefix.isEmpty() ? "" : "+" + telPrefix + " ") + phone;
    }

    public void submitCode(String code) {
        view.showLoading();
        OkHttpManager.post(ApiUrls.LOGIN, new OkHttpManager.ResponseCallback<LoginResponse>() {
            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.hideLoading();
                    navigator.showToast(TApp.getInstance().getString(R.string.login_net_error));
                }
            }

            @Override
            public void onSuccess(LoginResponse response) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                if (response.getCode() == ACCOUNT_LOCKED) {
                    navigator.startActivity(AccountLockActivity.class);
                    view.onCloseRequest();
                } else if (response.getCode() != 0 || response.getData() == null) {
                    view.clearInput();
                    navigator.showToast(response.getMsg());
                } else {
                    loggedIn(response.getData());
                }
            }
        }, tag(), new OkHttpManager.RequestParam(PHONE, phone), new OkHttpManager.RequestParam(TEL_PREFIX, telPrefix),
                new OkHttpManager.RequestParam("code", code));
    }

    private void loggedIn(UserBean user) {
        UserManager.getInstance().login(user.getToken(), user);
        navigator.startActivity(MainActivity.class);
        if (user.getPasswordSetStatus() == 0) {
            navigator.startActivity(PwdSetActivity.class);
        }
        Message message = Message.obtain();
        message.what = LOGGED_IN;
        EventBusManager.getInstance().post(message);
        view.onCloseRequest();
    }

    /** Has a new code sent, once the countdown has run out. */
    public void resendCode() {
        if (countdown != null) {
            return;
        }
        view.onNetStateChanged(NetState.LOADING);
        sendCode(this, tag(), phone, telPrefix,
                answered -> view.onNetStateChanged(answered ? NetState.SUCCESS : NetState.ERROR), this::startCountdown);
    }

    /**
     * Has a code sent to the phone (with its country's prefix) for presenter's screen, while it is
     * attached: ended(true) once the server answered, ended(false) when it could not be reached (a
     * toast says so); a refusal shows the server's message, and sent runs once the code went out.
     */
    public static void sendCode(BasePresenter<?> presenter, String tag, String phone, String telPrefix,
                                Consumer<Boolean> ended, Runnable sent) {
        OkHttpManager.post(ApiUrls.SEND_VERIFY_CODE, new OkHttpManager.ResponseCallback<SendVerifyCodeResponse>() {
            @Override
            public void onFailure(Request request, Exception e) {
                if (presenter.isViewAttached()) {
                    ended.accept(false);
                    presenter.navigator.showToast(TApp.getInstance().getString(R.string.login_net_error));
                }
            }

            @Override
            public void onSuccess(SendVerifyCodeResponse response) {
                if (!presenter.isViewAttached()) {
                    return;
                }
                ended.accept(true);
                if (response.getCode() != 0) {
                    presenter.navigator.showToast(response.getMsg());
                } else {
                    sent.run();
                }
            }
        }, tag, new OkHttpManager.RequestParam(PHONE, phone), new OkHttpManager.RequestParam(TEL_PREFIX, telPrefix));
    }

    private void startCountdown() {
        view.setResendEnabled(false);
        countdown = new CountDownTimer(COUNTDOWN_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (view != null) {
                    int seconds = (int) ((millisUntilFinished + 999) / 1000);
                    view.showResendText(TApp.getInstance().getString(R.string.verify_resend_countdown, seconds), Color.parseColor("#999999"));
                }
            }

            @Override
            public void onFinish() {
                countdown = null;
                if (view != null) {
                    view.setResendEnabled(true);
                    view.showResendText(TApp.getInstance().getString(R.string.verify_resend), Color.parseColor("#6bb8c2"));
                }
            }
        }.start();
    }

    @Override
    public void detachView(VerifyCodeView view) {
        super.detachView(view);
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
    }
}
