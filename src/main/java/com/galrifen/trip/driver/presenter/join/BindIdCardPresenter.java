/*
 * Checks an ID card number typed by the driver and, once the server accepts it, opens the next
 * step of a bank card or withdrawal password change. handleIntent must run first, because the
 * status it reads decides which screen opens after a successful check.
 */
package com.galrifen.trip.driver.presenter.join;

import android.content.Intent;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.CheckIdCardResponse;
import com.galrifen.trip.driver.model.bean.UserBean;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.ViewAnswer;
import com.galrifen.trip.driver.presenter.manager.UserManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.view.BindIdCardView;
import com.galrifen.trip.driver.ui.activity.BankCardVerifyCodeActivity;
import com.galrifen.trip.driver.ui.activity.BindBankCardActivity;

/**
 * The driver's ID card number, checked by the server before a change: of the bank card (STATUS 1,
 * the card form follows) or of the withdrawal password (STATUS 2, the code sent to his phone
 * follows).
 */
public class BindIdCardPresenter extends BasePresenter<BindIdCardView> {
    /**
     * Seventeen digits, then one digit or an X of either case. String.matches needs the whole text
     * to fit, so 17 or 19 characters, or spaces around the number, do not match.
     */
    private static final String ID_CARD = "\\d{17}[\\dXx]";

    private int status;

    public void handleIntent(Intent intent) {
        // Without the extra the status is 1, so the bank card form follows the check.
        status = intent.getIntExtra("STATUS", 1);
    }

    public void onIdCardChanged(String idCard) {
        view.setNextBackground(idCard.matches(ID_CARD) ? R.drawable.shape_submit_green : R.drawable.shape_button_gray);
    }

    public void verifyIdCard(String idCard) {
        // The format is checked again here, so a bad number gets a toast and no request, whatever
        // colour the button has.
        if (!idCard.matches(ID_CARD)) {
            navigator.showToast("请输入正确的身份证号");
            return;
        }
        view.showLoading();
        // view::hideLoading is also handed to ViewAnswer, so closing the loading indicator does
        // not rest on done alone.
        OkHttpManager.post(ApiUrls.ID_CARD_VERIFY, new ViewAnswer<CheckIdCardResponse>(this, view::hideLoading) {
            @Override
            protected void done(CheckIdCardResponse response) {
                view.hideLoading();
                // Status 2 opens the code screen with the logged-in user's phone, or null when no
                // user is held; any other status opens the card form.
                if (status == 2) {
                    UserBean user = UserManager.getInstance().getUser();
                    navigator.startActivity(new Intent(navigator.getContext(), BankCardVerifyCodeActivity.class)
                            .putExtra("STATUS", 2).putExtra("PHONE", user == null ? null : user.getPhone()));
                } else {
                    navigator.startActivity(new Intent(navigator.getContext(), BindBankCardActivity.class)
                            .putExtra("STATUS", 1));
                }
                view.onSuccess();
            }
        }, tag(), new OkHttpManager.RequestParam("idCard", idCard));
    }
}
