package com.galrifen.trip.driver.manager.location;

import android.content.Intent;
import android.location.Location;
import android.provider.Settings;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.galrifen.trip.driver.location.CurrentLocationHolder;
import com.galrifen.trip.driver.presenter.TApp;

import app.order.util.OrderPriceUtil;

/**
 * The device's location for this version's screens (also the class that the imports of
 * manager.gps.GpsSettingsHelper stand for). requestLocation, or startLocation, asks the location
 * service for one fix (GCJ-02, as the maps of this version draw) and keeps it with the place it lies
 * in as CurrentLocationHolder's location, and as its currentLocation when an address was found.
 * openGpsSettings opens the system's location settings; checkGps, or checkGpsSettings, opens them
 * when location is off and otherwise requests a fix.
 */
public final class GpsSettingsHelper {
    private GpsSettingsHelper() {
    }

    public static void openGpsSettings() {
        TApp.getInstance().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void checkGps() {
        if (OrderPriceUtil.isLocationEnabled(TApp.getInstance())) {
            requestLocation();
        } else {
            openGpsSettings();
        }
    }

    public static void checkGpsSettings() {
        checkGps();
    }

    public static void startLocation() {
        requestLocation();
    }

    public static void requestLocation() {
        LocationClient client = new LocationClient(TApp.getInstance());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("gcj02");
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bd) {
                client.stop();
                int type = bd.getLocType();
                if (type != BDLocation.TypeGpsLocation && type != BDLocation.TypeNetWorkLocation
                        && type != BDLocation.TypeCacheLocation) {
                    return;
                }
                Location fix = new Location(bd.getNetworkLocationType() == null ? "fused" : bd.getNetworkLocationType());
                fix.setLatitude(bd.getLatitude());
                fix.setLongitude(bd.getLongitude());
                fix.setAccuracy(bd.getRadius());
                fix.setTime(bd.getTimeMillis());
                CurrentLocationHolder.Position position = new CurrentLocationHolder.Position(fix);
                position.setProvince(bd.getProvince());
                position.setCity(bd.getCity());
                position.setAddress(bd.getAddrStr());
                CurrentLocationHolder.getInstance().location = position;
                if (bd.getAddrStr() != null) {
                    CurrentLocationHolder.getInstance().currentLocation = position;
                }
            }
        });
        client.start();
    }
}
