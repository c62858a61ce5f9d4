/*
 * Sends a verification code to the driver's phone, counts down until another may be asked for,
 * checks the code typed, and passes a checked code on to the asset password screen. handleIntent
 * stores the flag and sends the first code at once, so the view must be attached before it runs.
 * checkVerifyCode stores the code only when the server accepts it, and nextStep forwards that
 * stored code. detachView stops the timer.
 */
package com.galrifen.trip.driver.presenter.join;

import android.content.Intent;
import android.os.CountDownTimer;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.BaseDealResponseBean;
import com.galrifen.trip.driver.model.bean.CheckDealVerifyCodeResponse;
import com.galrifen.trip.driver.model.bean.UserBean;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.manager.UserManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager.RequestParam;
import com.galrifen.trip.driver.presenter.view.DealVerifyCodeView;
import com.galrifen.trip.driver.ui.activity.AssetPswActivity;
import com.squareup.okhttp.Request;

/**
 * The code check before the asset password is set (flag "settingPwd") or reset ("forgetPsw"): a
 * code goes to the driver's phone as the screen opens (again on request, once the countdown is
 * over); the code typed is checked, and a right one leads to the password screen, which sets the
 * password with it.
 */
public class DealVerifyCodePresenter extends BasePresenter<DealVerifyCodeView> {
    /** How long before another code may be asked for. */
    public static final long RESEND_MILLIS = 60_000;

    private String flag;
    /**
     * Only one timer lives at a time; startCountdown replaces it and detachView cancels it.
     */
    private CountDownTimer countdown;
    /**
     * Null until the server has accepted a code, so a nextStep call before that sends no code.
     */
    private String checkedCode;

    public void handleIntent(Intent intent) {
        flag = intent.getStringExtra("flag");
        requestVerifyCode();
    }

    public void requestVerifyCode() {
        // With no view there is nothing to show progress on, so no code is sent.
        if (view == null) {
            return;
        }
        view.showProgressDialog();
        OkHttpManager.post(ApiUrls.DEAL_CODE_SEND, new OkHttpManager.ResponseCallback<BaseDealResponseBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                notSent(TApp.getInstance().getString(R.string.net_error));
            }

            @Override
            public void onSuccess(BaseDealResponseBean answer) {
                if (view == null) {
                    return;
                }
                // A non-zero code means no code was sent; the server's message is shown through
                // notSent.
                if (answer.getCode() != 0) {
                    notSent(answer.getMessage());
                    return;
                }
                view.hideProgressDialog();
                view.showLoadingState(NetState.SUCCESS);
                view.showVerifyCodeInfo();
                view.updateConfirmButton(true);
                // The countdown starts only once the server confirms the send, so a failed send
                // never locks the resend.
                startCountdown();
            }
        }, tag());
    }

    private void notSent(String message) {
        if (view == null) {
            return;
        }
        view.hideProgressDialog();
        view.showLoadingState(NetState.ERROR);
        // A failed send puts the view in the same state as an ended countdown, so another code can
        // be asked for at once.
        view.onCountdownFinish();
        navigator.showToast(message);
    }

    private void startCountdown() {
        // Cancels the earlier timer on a resend; otherwise two timers would tick into the same
        // view.
        if (countdown != null) {
            countdown.cancel();
        }
        // Ticks about once a second for 60 seconds; onTick gets the time left, for example close
        // to 45000 milliseconds fifteen seconds in.
        countdown = new CountDownTimer(RESEND_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (view != null) {
                    view.onCountdownTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.onCountdownFinish();
                }
            }
        }.start();
    }

    public void checkVerifyCode(String code) {
        if (view == null) {
            return;
        }
        view.showProgressDialog();
        OkHttpManager.post(ApiUrls.DEAL_CODE_CHECK, new OkHttpManager.ResponseCallback<CheckDealVerifyCodeResponse>() {
            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.hideProgressDialog();
                    navigator.showToast(TApp.getInstance().getString(R.string.net_error));
                }
            }

            @Override
            public void onSuccess(CheckDealVerifyCodeResponse answer) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                if (answer.getCode() != 0) {
                    navigator.showToast(answer.getMessage());
                    return;
                }
                // The code is kept only after the server accepts it; a rejected code leaves the
                // earlier value in place.
                checkedCode = code;
                view.onVerifySuccess();
            }
        }, tag(), new RequestParam("code", code));
    }

    /** Opens the password screen with the driver's phone and the checked code; this screen closes. */
    public void nextStep() {
        UserBean user = UserManager.getInstance().getUser();
        // The phone is null when no user is held; the flag tells the password screen whether it
        // sets or resets the password.
        navigator.startActivity(new Intent(navigator.getContext(), AssetPswActivity.class)
                .putExtra("mobile", user == null ? null : user.getPhone())
                .putExtra("code", checkedCode)
                .putExtra("flag", flag));
        if (view != null) {
            view.finishActivity();
        }
    }

    @Override
    public void detachView(DealVerifyCodeView view) {
        super.detachView(view);
        // Stops the ticks once the screen is gone; the tick callbacks also check for a null view.
        if (countdown != null) {
            countdown.cancel();
        }
    }
}
