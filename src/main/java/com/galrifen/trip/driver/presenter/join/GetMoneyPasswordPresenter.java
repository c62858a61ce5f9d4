/*
 * Checks that the second entry of the withdrawal password equals the first one from the intent,
 * then sends it to be set or changed. handleIntent must run before confirmPassword.
 */
package com.galrifen.trip.driver.presenter.join;

import android.content.Intent;

import com.galrifen.trip.driver.model.bean.SetGetMoneyPasswordResponse;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.ViewAnswer;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.view.GetMoneyPasswordView;

/**
 * The withdrawal password's second entry: it must equal the first (PASSWORD), then the password is
 * set (STATUS 0) or changed (STATUS 2, with the CODE sent to the phone).
 */
public class GetMoneyPasswordPresenter extends BasePresenter<GetMoneyPasswordView> {
    private int status;
    private String password;
    private String code;

    public void handleIntent(Intent intent) {
        // Without the extra the status is 0, so the password is set.
        status = intent.getIntExtra("STATUS", 0);
        password = intent.getStringExtra("PASSWORD");
        // Null unless the screen was opened for a change; it is sent either way.
        code = intent.getStringExtra("CODE");
    }

    public void confirmPassword(String again) {
        // A missing first entry leaves password null, so equals is false and the fail dialog
        // shows.
        if (!again.equals(password)) {
            view.showFailDialog();
            return;
        }
        view.showLoading();
        OkHttpManager.post(ApiUrls.WITHDRAW_PASSWORD, new ViewAnswer<SetGetMoneyPasswordResponse>(this, view::hideLoading) {
            @Override
            protected void done(SetGetMoneyPasswordResponse response) {
                view.hideLoading();
                // Status 2 shows the changed message; any other status shows the set message.
                view.showSuccessDialog(status == 2 ? "提现密码修改成功" : "提现密码设置成功");
            }
        }, tag(), new OkHttpManager.RequestParam("password", password), new OkHttpManager.RequestParam("code", code));
    }
}
