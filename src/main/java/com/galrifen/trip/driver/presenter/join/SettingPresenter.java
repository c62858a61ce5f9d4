/*
 * attachView shows the kept screen-on setting and hides the logout button without a token.
 * checkVersion relies on SplashPresenter to ask for an update and offer it. downloadApk joins the
 * event bus only while a download runs, and onDownloadMessage leaves it when the download fails or
 * completes. endSession is static so the personal center can log out the same way.
 */
package com.galrifen.trip.driver.presenter.join;

import android.content.Intent;
import android.os.Message;

import com.galrifen.trip.driver.model.bean.CheckUpdateResponse;
import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.impl.SplashPresenter;
import com.galrifen.trip.driver.presenter.manager.EventBusManager;
import com.galrifen.trip.driver.presenter.manager.LanguageManager;
import com.galrifen.trip.driver.presenter.manager.UserManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.service.DownloadService;
import com.galrifen.trip.driver.presenter.view.SettingView;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.activity.MutipleLanguageActivity;
import com.galrifen.trip.driver.ui.activity.SuggestActivity;
import com.hyphenate.chat.EMClient;
import com.squareup.okhttp.Request;
import com.squareup.otto.Subscribe;

/**
 * The settings: keeping the screen on (a setting every screen reads when it opens), the language and
 * feedback pages, the update check (a forced release must be installed, an optional one may be put
 * off) with the download of the release, and the logout once confirmed. Without a session there is
 * no logout.
 */
public class SettingPresenter extends BasePresenter<SettingView> {
    /**
     * True from downloadApk until the download's last message, so a second download in between
     * does not register twice.
     */
    private boolean listening;

    @Override
    public void attachView(SettingView view) {
        super.attachView(view);
        // The setting is read from the store, not kept in the presenter.
        view.setScreenOn(LanguageManager.getInstance(TApp.getInstance()).isKeepScreenOn());
        if (TApp.getInstance().token == null) {
            // No token means no session, so the button is not offered.
            view.hideLogoutButton();
        }
    }

    public void switchScreenOn() {
        LanguageManager settings = LanguageManager.getInstance(TApp.getInstance());
        // Flips the stored value, then shows the new one if a view is attached.
        boolean on = !settings.isKeepScreenOn();
        settings.setKeepScreenOn(on);
        if (view != null) {
            view.setScreenOn(on);
        }
    }

    public void openLanguageSetting() {
        navigator.startActivity(MutipleLanguageActivity.class);
    }

    public void openSuggestion() {
        navigator.startActivity(SuggestActivity.class);
    }

    public void requestLogout() {
        view.showExitDialog();
    }

    public void logout() {
        endSession(navigator);
    }

    /** Logs the driver out (the session and the chat) and leaves every screen for the login. */
    static void endSession(ActivityCallback navigator) {
        // The driver session and the chat session end first; the login is opened only after
        // exitApp.
        UserManager.getInstance().logout();
        EMClient.getInstance().logout(true);
        TApp.getInstance().exitApp();
        navigator.toLogin();
    }

    public void checkVersion() {
        view.showLoading();
        SplashPresenter.checkUpdate(tag(), new OkHttpManager.ResponseCallback<CheckUpdateResponse>() {
            @Override
            public void onFailure(Request request, Exception e) {
                // A failed request only hides the loading and shows a toast.
                if (view != null) {
                    view.hideLoading();
                    navigator.showToast("检查更新失败，请稍后重试");
                }
            }

            @Override
            public void onSuccess(CheckUpdateResponse response) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // When offer returns 0, a toast follows: the failure text for a null answer or
                // non-zero code, otherwise the up-to-date text.
                if (SplashPresenter.offer(view, response) == 0) {
                    navigator.showToast(response == null || response.getCode() != 0 ? "检查更新失败，请稍后重试" : "已是最新版本");
                }
            }
        });
    }

    /** Downloads the release at url (DownloadService), showing its progress until it ends. */
    public void downloadApk(String url) {
        // The dialog is shown before the service starts, so the first progress message has a place
        // to appear.
        view.showDownloadDialog();
        if (!listening) {
            EventBusManager.getInstance().register(this);
            listening = true;
        }
        // DownloadService gets the release link as the extra "url".
        navigator.getContext().startService(new Intent(navigator.getContext(), DownloadService.class).putExtra("url", url));
    }

    @Subscribe
    public void onDownloadMessage(Message message) {
        // arg1 is the progress and arg2 the total. 100 of 100 ends the download, 40 of 100 does
        // not, and a failure message always ends it.
        boolean ended = message.what == DownloadService.DOWNLOAD_FAILED
                || message.what == DownloadService.DOWNLOAD_PROGRESS && message.arg1 == message.arg2;
        // Each progress message sets both the maximum and the current value.
        if (view != null && message.what == DownloadService.DOWNLOAD_PROGRESS) {
            view.setDownloadMax(message.arg2);
            view.setDownloadProgress(message.arg1);
        }
        if (ended) {
            if (view != null) {
                view.hideDownloadDialog();
            }
            // Leaves the bus even without a view, so a detached presenter stops getting download
            // messages.
            EventBusManager.getInstance().unregister(this);
            listening = false;
        }
    }
}
