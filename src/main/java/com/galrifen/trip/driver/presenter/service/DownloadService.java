package com.galrifen.trip.driver.presenter.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.view.View;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.manager.EventBusManager;
import com.galrifen.trip.driver.ui.activity.AppTranslucentActivity;

import app.order.util.AppUpdater;

/**
 * Downloads the release at the intent's "url" through the app's AppUpdater, which starts the
 * installer when the file is complete. The progress goes out on EventBusManager as messages
 * (DOWNLOAD_PROGRESS: arg1 bytes so far, arg2 bytes in all; DOWNLOAD_FAILED). A failed download
 * opens AppTranslucentActivity, which offers it again.
 */
public class DownloadService extends Service {
    public static final int DOWNLOAD_PROGRESS = 3001;
    public static final int DOWNLOAD_FAILED = 3002;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra("url");
        if (url == null || url.isEmpty()) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        AppUpdater.getInstance(getApplicationContext()).setCallback(new AppUpdater.DownloadListener() {
            @Override
            public View getTargetView() {
                return null;
            }

            @Override
            public void onProgress(int progress, int total) {
                Message message = Message.obtain();
                message.what = DOWNLOAD_PROGRESS;
                message.arg1 = progress;
                message.arg2 = total;
                EventBusManager.getInstance().post(message);
                if (progress == total) {
                    stopSelf(startId);
                }
            }

            @Override
            public void cancel() {
                Message message = Message.obtain();
                message.what = DOWNLOAD_FAILED;
                EventBusManager.getInstance().post(message);
                Intent retry = new Intent(DownloadService.this, AppTranslucentActivity.class)
                        .putExtra("url", url)
                        .putExtra("content", getString(R.string.download_failed))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(retry);
                stopSelf(startId);
            }
        }).download(url);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
