package com.galrifen.trip.driver.presenter.join;

import android.content.Intent;
import android.os.Message;

import com.galrifen.trip.driver.model.bean.GetMoneyResponse;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.ViewAnswer;
import com.galrifen.trip.driver.presenter.manager.EventBusManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.view.GetMoneyPasswordView2;
import com.galrifen.trip.driver.ui.activity.GetMoneyPasswordActivity;
import com.galrifen.trip.driver.ui.activity.RepeatGetMoneyPasswordActivity;

/**
 * The withdrawal password's first entry. STATUS 1: the password takes the withdrawal of AMOUNT to
 * the card CARD_ID (message 1035 tells the wallet screens); without a password set the setting
 * opens instead. STATUS 0 (set) and 2 (change, with the CODE sent to the phone): the entry is
 * repeated on the next screen.
 */
public class GetMoneyPasswordPresenter2 extends BasePresenter<GetMoneyPasswordView2> {
    /** The server's code for a withdrawal with a password before one was set. */
    private static final int NO_PASSWORD = 4301;

    private int status;
    private String amount;
    private String cardId;
    private String code;

    public void handleIntent(Intent intent) {
        status = intent.getIntExtra("STATUS", 0);
        amount = intent.getStringExtra("AMOUNT");
        cardId = intent.getStringExtra("CARD_ID");
        code = intent.getStringExtra("CODE");
    }

    public void submitPassword(String password) {
        if (status != 1) {
            navigator.startActivity(new Intent(navigator.getContext(), RepeatGetMoneyPasswordActivity.class)
                    .putExtra("STATUS", status).putExtra("PASSWORD", password).putExtra("CODE", code));
            view.onPasswordSet();
            return;
        }
        view.showLoading();
        OkHttpManager.post(ApiUrls.WITHDRAW, new ViewAnswer<GetMoneyResponse>(this, view::hideLoading) {
            @Override
            protected void done(GetMoneyResponse response) {
                view.hideLoading();
                Message message = Message.obtain();
                message.what = GetMoneyPresenter.WITHDRAWN;
                EventBusManager.getInstance().post(message);
                navigator.showToast("提现成功");
                view.onPasswordSet();
            }

            @Override
            public void onSuccess(GetMoneyResponse response) {
                if (response != null && response.getCode() == NO_PASSWORD && isViewAttached()) {
                    view.hideLoading();
                    navigator.showToast(response.getMsg());
                    navigator.startActivity(new Intent(navigator.getContext(), GetMoneyPasswordActivity.class)
                            .putExtra("STATUS", 0));
                    view.onPasswordSet();
                    return;
                }
                super.onSuccess(response);
            }

            @Override
            protected void fail(String message) {
                view.showErrorDialog("提现失败", message);
            }
        }, tag(), new OkHttpManager.RequestParam("bankCardBindID", cardId), new OkHttpManager.RequestParam("money", amount),
                new OkHttpManager.RequestParam("password", password));
    }
}
