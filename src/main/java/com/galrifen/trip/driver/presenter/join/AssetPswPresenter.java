/*
 * Sets the asset password by posting the phone, the code and the new password in one request. On
 * an accepted answer, the stored user is marked as having a password and saved again through login
 * with the app's token. The screen then shows its success and a main-looper handler closes it
 * CLOSE_DELAY_MILLIS later. A non-zero answer code goes to failed with the server's message.
 */
package com.galrifen.trip.driver.presenter.join;

import android.os.Handler;
import android.os.Looper;

import com.galrifen.trip.driver.model.bean.BaseDealResponseBean;
import com.galrifen.trip.driver.model.bean.UserBean;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.LoadingPresenter;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.manager.UserManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager.RequestParam;
import com.galrifen.trip.driver.presenter.view.AssetPswView;

/**
 * Sets the asset password (AssetPswActivity) with the code checked before it: once set, the driver's
 * session notes that he has one, the screen shows its success and closes a moment later.
 */
public class AssetPswPresenter extends LoadingPresenter<AssetPswView> {
    /** How long the success shows before the screen closes. */
    public static final long CLOSE_DELAY_MILLIS = 1500;

    /**
     * Bound to the main looper, so the delayed close is posted to the UI thread's queue.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void submit(String mobile, String code, String password) {
        // Nothing is sent without an attached view, since the loading state and every answer step
        // report to it.
        if (view == null) {
            return;
        }
        view.showLoading();
        view.onNetStateChanged(NetState.LOADING);
        OkHttpManager.post(ApiUrls.ASSET_PASSWORD_SET, new Load<BaseDealResponseBean>() {
            @Override
            protected void loaded(BaseDealResponseBean answer) {
                if (answer.getCode() != 0) {
                    failed(answer.getMessage());
                    return;
                }
                UserBean user = UserManager.getInstance().getUser();
                if (user != null) {
                    // Saving the same user again with the current token makes later reads see
                    // passwordSetStatus 1; VerifyCodePresenter opens the password page while this
                    // is 0.
                    user.setPasswordSetStatus(1);
                    UserManager.getInstance().login(TApp.getInstance().token, user);
                }
                view.hideLoading();
                view.onNetStateChanged(NetState.SUCCESS);
                view.showSuccess();
                handler.postDelayed(() -> {
                    // The view is checked again after the 1500 ms wait, because it may have become
                    // null in the meantime.
                    if (view != null) {
                        view.close();
                    }
                }, CLOSE_DELAY_MILLIS);
            }
        }, tag(), new RequestParam("mobile", mobile), new RequestParam("code", code),
                new RequestParam("password", password));
    }
}
