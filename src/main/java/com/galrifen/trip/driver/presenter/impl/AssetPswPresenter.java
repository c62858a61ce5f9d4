package com.galrifen.trip.driver.presenter.impl;

import android.content.Intent;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.BaseWalletBean;
import com.galrifen.trip.driver.model.bean.SettingPwdResponseBean;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager.RequestParam;
import com.galrifen.trip.driver.presenter.view.AssetPswView;
import com.squareup.okhttp.Request;

/**
 * Checks the asset password before a page that needs it (CheckAssetPswActivity, opened with the
 * extra url: the web page it guards, which opens once the password is right). A wrong password
 * shows the tries left before it locks; a forgotten one is reset through the code check.
 */
public class AssetPswPresenter extends BasePresenter<AssetPswView> {
    /** The answer's code for a wrong password. */
    public static final int WRONG_PASSWORD = 1001;

    private String url;

    public void handleIntent(Intent intent) {
        url = intent.getStringExtra("url");
    }

    public void verifyPassword(String password) {
        if (view == null) {
            return;
        }
        view.onNetStateChanged(NetState.LOADING);
        OkHttpManager.post(ApiUrls.ASSET_PASSWORD_CHECK, new OkHttpManager.ResponseCallback<BaseWalletBean<SettingPwdResponseBean>>() {
            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onNetStateChanged(NetState.ERROR);
                    navigator.showToast(TApp.getInstance().getString(R.string.net_error));
                }
            }

            @Override
            public void onSuccess(BaseWalletBean<SettingPwdResponseBean> answer) {
                if (view == null) {
                    return;
                }
                view.onNetStateChanged(NetState.SUCCESS);
                if (answer.getCode() == 0) {
                    if (url != null && !url.isEmpty()) {
                        navigator.openWebPage(url);
                    }
                    view.onVerifySuccess();
                } else if (answer.getCode() == WRONG_PASSWORD && answer.getResult() != null) {
                    view.showWrongPassword(answer.getResult().getRemainTryCnt());
                } else {
                    navigator.showToast(answer.getMessage());
                }
            }
        }, tag(), new RequestParam("password", password));
    }

    public void forgetPassword() {
        navigator.toPasswordPage("forgetPsw");
    }
}
