package com.galrifen.trip.driver.presenter.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.galrifen.trip.driver.manager.location.GpsSettingsHelper;

/**
 * Keeps the device's position current (CurrentLocationHolder, through GpsSettingsHelper) while an
 * order is driven, also while the app is in the background: a fix every LOCATE_MILLIS from its start
 * until it is stopped. The order's screen starts it while its order is under way and stops it when
 * the order ends.
 */
public class DaemonService extends Service {
    public static final long LOCATE_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            GpsSettingsHelper.requestLocation();
            handler.postDelayed(this, LOCATE_MILLIS);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(locate);
        handler.post(locate);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(locate);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
