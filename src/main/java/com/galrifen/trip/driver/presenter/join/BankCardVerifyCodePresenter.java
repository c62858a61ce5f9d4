/*
 * Binds a card or checks a code for a password change, depending on STATUS, and drives the resend
 * countdown with a main-looper handler. The countdown field is both the seconds left and the lock
 * that stops new requests. Binding posts the card, phone and code and shows a dialog naming the
 * card's last four digits. STATUS 2 only checks the code, then opens the password screen with the
 * code and finishes this one.
 */
package com.galrifen.trip.driver.presenter.join;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.BindBankCardResponse;
import com.galrifen.trip.driver.model.bean.CheckVerifyCodeResponse;
import com.galrifen.trip.driver.model.bean.SendVerifyCodeResponse;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.ViewAnswer;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.view.BankCardVerifyCodeView;
import com.galrifen.trip.driver.ui.activity.GetMoneyPasswordActivity;

/**
 * The code sent to the driver's phone (PHONE): with it the card (CARD_NO) is bound (STATUS 0 a first
 * card, 1 a change), or the withdrawal password is changed (STATUS 2: the password screens follow,
 * carrying the code). A code may be asked for again once the 60-second countdown has run out.
 */
public class BankCardVerifyCodePresenter extends BasePresenter<BankCardVerifyCodeView> {
    public static final int COUNTDOWN_COLOR = Color.parseColor("#999999");
    public static final int REGAIN_COLOR = Color.parseColor("#FF8200");
    private static final int COUNTDOWN = 60;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int status;
    private String phone;
    private String cardNo;
    /**
     * Seconds left before a new code may be requested. While it is above 0, sendCode does nothing;
     * it drops to 0 when the view goes away.
     */
    private int countdown;

    public void handleIntent(Intent intent) {
        status = intent.getIntExtra("STATUS", 0);
        phone = intent.getStringExtra("PHONE");
        cardNo = intent.getStringExtra("CARD_NO");
    }

    /**
     * Asks for a code (request), or only starts the countdown for the code the step before had
     * sent; nothing while the countdown runs.
     */
    public void sendCode(boolean request) {
        if (countdown > 0) {
            return;
        }
        // With request false, no code is requested and only the countdown starts; that code was
        // sent on the screen before.
        if (!request) {
            startCountdown();
            return;
        }
        view.showLoading();
        OkHttpManager.post(ApiUrls.WALLET_SEND_CODE, new ViewAnswer<SendVerifyCodeResponse>(this, view::hideLoading) {
            @Override
            protected void done(SendVerifyCodeResponse response) {
                view.hideLoading();
                startCountdown();
            }
        }, tag(), new OkHttpManager.RequestParam("phone", phone));
    }

    private void startCountdown() {
        // Clearing queued ticks first keeps a restart from leaving two tick chains running, which
        // would count down twice a second.
        handler.removeCallbacksAndMessages(null);
        countdown = COUNTDOWN;
        tick();
    }

    /**
     * From 60, the view is shown 60, 59, … 1 and then 0, one number a second, after which the
     * chain stops. The field itself reaches 0 right after 1 is shown.
     */
    private void tick() {
        // Without a view, the chain stops here and the field is reset, so a later sendCode is not
        // blocked.
        if (view == null) {
            countdown = 0;
            return;
        }
        view.setCodeCountdown(countdown);
        if (countdown > 0) {
            countdown--;
            handler.postDelayed(this::tick, 1000);
        }
    }

    public void onCodeChanged(String code) {
        // The next button turns green once the code has at least 4 characters.
        view.setNextBackground(code.length() >= 4 ? R.drawable.shape_submit_green : R.drawable.shape_button_gray);
    }

    public void verifyCode(String code) {
        if (code.isEmpty()) {
            navigator.showToast("请输入验证码");
            return;
        }
        view.showLoading();
        // STATUS 2 is a withdrawal password change, so the code is only checked here and no card
        // is bound.
        if (status == 2) {
            OkHttpManager.post(ApiUrls.WALLET_CHECK_CODE, new ViewAnswer<CheckVerifyCodeResponse>(this, view::hideLoading) {
                @Override
                protected void done(CheckVerifyCodeResponse response) {
                    view.hideLoading();
                    // Only a non-zero rtnResult stops the flow as a wrong code; an answer without
                    // data goes on to the password screen.
                    if (response.getData() != null && response.getData().getRtnResult() != 0) {
                        navigator.showToast("验证码错误");
                        return;
                    }
                    navigator.startActivity(new Intent(navigator.getContext(), GetMoneyPasswordActivity.class)
                            .putExtra("STATUS", 2).putExtra("CODE", code));
                    navigator.finish();
                }
            }, tag(), new OkHttpManager.RequestParam("phone", phone), new OkHttpManager.RequestParam("code", code));
            return;
        }
        OkHttpManager.post(ApiUrls.BANK_CARD_BIND, new ViewAnswer<BindBankCardResponse>(this, view::hideLoading) {
            @Override
            protected void done(BindBankCardResponse response) {
                view.hideLoading();
                // Math.max keeps short numbers whole: "123" stays "123", while "6222021234567890"
                // gives "7890".
                view.showSuccessDialog("尾号" + cardNo.substring(Math.max(0, cardNo.length() - 4)) + "的银行卡绑定成功");
            }
        }, tag(), new OkHttpManager.RequestParam("cardNo", cardNo), new OkHttpManager.RequestParam("phone", phone),
                new OkHttpManager.RequestParam("code", code));
    }
}
