package com.galrifen.trip.driver.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.provider.Settings;

import com.galrifen.trip.driver.model.bean.AdBeanResponse;
import com.galrifen.trip.driver.model.bean.CheckUpdateBean;
import com.galrifen.trip.driver.model.bean.CheckUpdateResponse;
import com.galrifen.trip.driver.model.request.SplashRequestTag;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.manager.EventBusManager;
import com.galrifen.trip.driver.presenter.manager.LanguageManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.service.DownloadService;
import com.galrifen.trip.driver.presenter.view.SplashView;
import com.galrifen.trip.driver.presenter.view.UpdateView;
import com.galrifen.trip.driver.ui.activity.AdActivity;
import com.galrifen.trip.driver.ui.activity.GuideActivity;
import com.galrifen.trip.driver.ui.activity.LoginActivity;
import com.galrifen.trip.driver.ui.activity.MainActivity;
import com.squareup.okhttp.Request;
import com.squareup.otto.Subscribe;
import com.uuch.adlibrary.bean.AdBean;

/**
 * The start, once the permissions are granted: asks the server whether a newer release is out
 * (a forced one must be installed; an optional one may be put off), downloads it when asked, then
 * goes on: to the guide pages the first time without a session, to the login without one, and
 * with one to the ad page when there is a start-page ad (adType 1), else to the main screen.
 */
public class SplashPresenter extends BasePresenter<SplashView> {
    /** needUpdateVersion of the update check. */
    public static final int FORCED = 1;
    public static final int OPTIONAL = 2;

    public boolean hasUpdate;
    public boolean forceUpdate;
    private boolean listening;

    @Override
    protected String tag() {
        return SplashRequestTag.class.getSimpleName();
    }

    public void onPermissionGranted() {
        if (view != null) {
            view.hidePermissionView();
        }
        checkUpdate();
    }

    private void checkUpdate() {
        if (view != null) {
            view.onNetStateChanged(NetState.LOADING);
        }
        checkUpdate(tag(), new OkHttpManager.ResponseCallback<CheckUpdateResponse>() {
            @Override
            public void onFailure(Request request, Exception e) {
                // without an answer the start goes on with the release installed
                if (view == null) {
                    return;
                }
                view.onNetStateChanged(NetState.ERROR);
                continueLaunch();
            }

            @Override
            public void onSuccess(CheckUpdateResponse response) {
                if (view == null) {
                    return;
                }
                view.onNetStateChanged(NetState.SUCCESS);
                int offered = offer(view, response);
                if (offered == 0) {
                    continueLaunch();
                    return;
                }
                hasUpdate = true;
                forceUpdate |= offered == FORCED;
            }
        });
    }

    /** Asks the server whether a release newer than this one is out. */
    public static void checkUpdate(String tag, OkHttpManager.ResponseCallback<CheckUpdateResponse> answer) {
        OkHttpManager.post(ApiUrls.CHECK_UPDATE, answer, tag,
                new OkHttpManager.RequestParam("versionCode", TApp.getInstance().getVersionCode()),
                new OkHttpManager.RequestParam("platform", 1));
    }

    /**
     * Shows the dialog of the release the update check's answer offers: its needUpdateVersion
     * (FORCED or OPTIONAL), or 0 when none is offered or the check was refused.
     */
    public static int offer(UpdateView view, CheckUpdateResponse response) {
        CheckUpdateBean update = response == null || response.getCode() != 0 ? null : response.getData();
        if (update != null && update.getNeedUpdateVersion() == FORCED) {
            view.showForceUpdateDialog(update.getUpdateContent(), update.getApkUrl());
            return FORCED;
        } else if (update != null && update.getNeedUpdateVersion() == OPTIONAL) {
            view.showUpdateDialog(update.getUpdateContent(), update.getApkUrl());
            return OPTIONAL;
        }
        return 0;
    }

    /** Leaves the splash for the next screen (see the class comment). */
    public void continueLaunch() {
        hasUpdate = false;
        TApp app = TApp.getInstance();
        if (app.token == null) {
            navigator.startActivity(LanguageManager.getInstance(app).isGuideShown() ? LoginActivity.class : GuideActivity.class);
            navigator.finish();
            return;
        }
        OkHttpManager.post(ApiUrls.AD_LIST, new OkHttpManager.ResponseCallback<AdBeanResponse>() {
            @Override
            public void onFailure(Request request, Exception e) {
                openMain(false);
            }

            @Override
            public void onSuccess(AdBeanResponse response) {
                if (response != null && response.getCode() == 0 && response.getData() != null) {
                    app.adList = response.getData();
                }
                boolean startAd = false;
                if (app.adList != null) {
                    for (AdBean ad : app.adList) {
                        startAd |= ad.getAdType() == 1;
                    }
                }
                openMain(startAd);
            }
        }, tag(), new OkHttpManager.RequestParam("user_type", "1"));
    }

    private void openMain(boolean startAd) {
        if (view == null) {
            return;
        }
        navigator.startActivity(startAd ? AdActivity.class : MainActivity.class);
        navigator.finish();
    }

    /** Downloads the release at url (DownloadService), showing its progress. */
    public void download(String url) {
        if (view != null) {
            view.showDownloadDialog();
        }
        if (!listening) {
            EventBusManager.getInstance().register(this);
            listening = true;
        }
        navigator.getContext().startService(new Intent(navigator.getContext(), DownloadService.class).putExtra("url", url));
    }

    @Subscribe
    public void onDownloadMessage(Message message) {
        if (view == null) {
            return;
        }
        if (message.what == DownloadService.DOWNLOAD_PROGRESS) {
            view.setDownloadMax(message.arg2);
            view.setDownloadProgress(message.arg1);
            if (message.arg1 == message.arg2) {
                view.dismissDownloadDialog();
            }
        } else if (message.what == DownloadService.DOWNLOAD_FAILED) {
            view.dismissDownloadDialog();
        }
    }

    /** Opens the app's page in the system settings (to grant the permissions), for request code 256. */
    public void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", navigator.getContext().getPackageName(), null));
        ((Activity) navigator.getContext()).startActivityForResult(intent, 256);
    }

    /** Starts the splash over: the permissions are asked for again. */
    public void retry() {
        ((Activity) navigator.getContext()).recreate();
    }

    /** Stops what runs for the splash: its requests and the download progress it listens to. */
    public void release() {
        OkHttpManager.cancel(tag());
        if (listening) {
            EventBusManager.getInstance().unregister(this);
            listening = false;
        }
    }
}
