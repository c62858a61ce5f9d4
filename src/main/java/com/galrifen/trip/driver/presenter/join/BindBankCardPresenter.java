/*
 * Validates the card number and phone locally, then has the server check them. For STATUS 0 it
 * then requests a code before opening the code screen; for other statuses it opens the code screen
 * at once. The status, card and phone are passed on as extras for BankCardVerifyCodePresenter. The
 * loading started in submit stays up across the chained requests and is hidden only in
 * openCodeScreen.
 */
package com.galrifen.trip.driver.presenter.join;

import android.content.Intent;
import android.widget.EditText;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.CheckBankCardResponse;
import com.galrifen.trip.driver.model.bean.SendVerifyCodeResponse;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.ViewAnswer;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.view.BindBankCardView;
import com.galrifen.trip.driver.ui.activity.BankCardVerifyCodeActivity;
import com.galrifen.trip.driver.ui.activity.CheckBankActivity;

/**
 * The bank card form (STATUS 0 binds a first card, 1 changes it): the card number and the phone
 * are checked by the server, then the code screen takes the code sent to the phone. For a first
 * card the code is sent here, with the check, so the code screen only counts down.
 */
public class BindBankCardPresenter extends BasePresenter<BindBankCardView> {
    private int status;

    public void handleIntent(Intent intent) {
        status = intent.getIntExtra("STATUS", 0);
    }

    /**
     * The card must be 16 to 19 digits and the phone exactly 11 digits, with nothing else allowed.
     * Spaces or dashes fail both checks.
     */
    private static boolean complete(String cardNo, String phone) {
        return cardNo.matches("\\d{16,19}") && phone.matches("\\d{11}");
    }

    public void checkInput(EditText cardEdit, EditText phoneEdit) {
        boolean complete = complete(cardEdit.getText().toString().trim(), phoneEdit.getText().toString().trim());
        // The same check colours the next button green as the driver types; the input is trimmed
        // first.
        view.setNextBackground(complete ? R.drawable.shape_submit_green : R.drawable.shape_button_gray);
    }

    public void submit(String cardNo, String phone) {
        if (!complete(cardNo, phone)) {
            // An empty card number asks for the card; any other failure asks for a valid card
            // number and phone.
            navigator.showToast(cardNo.isEmpty() ? "请输入银行卡号" : "请输入正确的银行卡号和手机号");
            return;
        }
        view.showLoading();
        OkHttpManager.post(ApiUrls.BANK_CARD_CHECK, new ViewAnswer<CheckBankCardResponse>(this, view::hideLoading) {
            @Override
            protected void done(CheckBankCardResponse response) {
                // Only a first card (STATUS 0) gets its code requested here. A change opens the
                // code screen without requesting one.
                if (status == 0) {
                    sendCode(cardNo, phone);
                } else {
                    openCodeScreen(cardNo, phone);
                }
            }
        }, tag(), new OkHttpManager.RequestParam("cardNo", cardNo), new OkHttpManager.RequestParam("phone", phone));
    }

    /**
     * Chained after the card check, so the loading is still shown and is hidden once the code
     * screen opens.
     */
    private void sendCode(String cardNo, String phone) {
        OkHttpManager.post(ApiUrls.WALLET_SEND_CODE, new ViewAnswer<SendVerifyCodeResponse>(this, view::hideLoading) {
            @Override
            protected void done(SendVerifyCodeResponse response) {
                openCodeScreen(cardNo, phone);
            }
        }, tag(), new OkHttpManager.RequestParam("phone", phone));
    }

    private void openCodeScreen(String cardNo, String phone) {
        view.hideLoading();
        navigator.startActivity(new Intent(navigator.getContext(), BankCardVerifyCodeActivity.class)
                .putExtra("STATUS", status).putExtra("PHONE", phone).putExtra("CARD_NO", cardNo));
        // onSuccess is called only after the code screen's activity has been started.
        view.onSuccess();
    }

    public void checkBank() {
        navigator.startActivity(CheckBankActivity.class);
    }
}
