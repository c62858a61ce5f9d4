// Stand-in for the Baidu Location SDK's LocationClient (not served by any registry; the real one is a
// native positioning service): reports the device's position from Android's LocationManager. start()
// asks the allowed providers (GPS when setOpenGps/Device_Sensors, network unless Device_Sensors) for
// updates and reports the best fix - the newest, or the more accurate of two close in time - to the
// registered listeners on the main looper: once per start/requestLocation when scanSpan < 1000 ms, else
// every scanSpan ms. Until a fix arrives it reports the providers' last known location, and without any
// (no permission, providers off) a fix of type TypeCriteriaException. Fixes are converted from WGS-84 to
// the option's coordinate type and, with setIsNeedAddress, carry the address from Android's Geocoder.
package com.baidu.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * start posts tick to the main looper, where report takes the best fix seen by onFix or else the
 * providers' last known one. When there is no fix yet but updates were requested, report arms
 * firstFixTimeout and returns, so either onFix reports the first fix or, after 10 s, the timeout
 * reports TypeCriteriaException with a diagnostic. better keeps a fix that is more than 30 s
 * newer, and otherwise keeps the one with the smaller accuracy value. Fixes older than 60 s become
 * TypeCacheLocation, addresses come from the shared daemon worker and are reused within 50 m, and
 * each listener gets its own copy.
 */
public class LocationClient {
    /** A fix older than this (ms) is reported as TypeCacheLocation. */
    static final long STALE_MS = 60_000;
    /** How long a start waits for a first fix before it reports TypeCriteriaException. */
    static final long FIRST_FIX_TIMEOUT_MS = 10_000;

    private static volatile boolean agreePrivacy;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final List<BDLocationListener> plainListeners = new CopyOnWriteArrayList<>();
    /** One worker, shared by all clients, for the blocking Geocoder look-ups. */
    private static final ExecutorService ADDRESS_WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "LocationClient-address");
        t.setDaemon(true);
        return t;
    });

    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;
    private boolean oneShotPending;
    private boolean updatesRequested;
    private boolean awaitingFirstFix;
    private boolean firstFixTimedOut;
    private Location best;
    private BDLocation lastReported;
    private Location addressFor;
    private String[] addressParts;

    private final LocationListener androidListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable firstFixTimeout = () -> {
        if (started && awaitingFirstFix) {
            awaitingFirstFix = false;
            firstFixTimedOut = true;
            report();
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            report();
            if (option.scanSpan >= 1000) {
                mainHandler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public LocationClient(Context context, LocationClientOption option) {
        this(context);
        setLocOption(option);
    }

    /** Privacy consent for the location service; without it start() reports no fixes. */
    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public void setLocOption(LocationClientOption option) {
        if (option == null) return;
        this.option = new LocationClientOption(option);
        if (started) {
            restart();
        }
    }

    public LocationClientOption getLocOption() {
        return new LocationClientOption(option);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !plainListeners.contains(listener)) plainListeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        plainListeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) return;
        if (!agreePrivacy) {
            diagnose(BDLocation.TypeServerError, 0, "privacy consent missing: LocationClient.setAgreePrivacy(true)");
            return;
        }
        started = true;
        awaitingFirstFix = false;
        firstFixTimedOut = false;
        updatesRequested = requestUpdates();
        oneShotPending = option.scanSpan < 1000;
        // first answer from what the providers already know
        mainHandler.post(tick);
    }

    public void stop() {
        if (!started) return;
        started = false;
        oneShotPending = false;
        awaitingFirstFix = false;
        mainHandler.removeCallbacks(tick);
        mainHandler.removeCallbacks(firstFixTimeout);
        LocationManager lm = locationManager();
        if (lm != null) {
            try {
                lm.removeUpdates(androidListener);
            } catch (RuntimeException ignored) {
            }
        }
    }

    public void restart() {
        stop();
        start();
    }

    /** Reports one fix now. 0: requested; 1: the client is not started. */
    public int requestLocation() {
        if (!started) return 1;
        mainHandler.post(this::report);
        return 0;
    }

    /** The last fix this client reported, or null. */
    public BDLocation getLastKnownLocation() {
        return lastReported == null ? null : new BDLocation(lastReported);
    }

    // ---- internals ----

    private LocationManager locationManager() {
        return context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private boolean hasPermission() {
        return context != null
                && (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    private List<String> allowedProviders() {
        List<String> providers = new ArrayList<>();
        boolean gps = option.openGps || option.locationMode == LocationClientOption.LocationMode.Device_Sensors;
        boolean network = option.locationMode != LocationClientOption.LocationMode.Device_Sensors;
        if (gps) providers.add(LocationManager.GPS_PROVIDER);
        if (network) providers.add(LocationManager.NETWORK_PROVIDER);
        return providers;
    }

    /** True when at least one provider was asked for updates. */
    private boolean requestUpdates() {
        LocationManager lm = locationManager();
        if (lm == null || !hasPermission()) return false;
        boolean requested = false;
        long minTime = Math.max(1000, option.scanSpan);
        for (String provider : allowedProviders()) {
            try {
                if (lm.isProviderEnabled(provider)) {
                    lm.requestLocationUpdates(provider, minTime, 0f, androidListener, Looper.getMainLooper());
                    requested = true;
                }
            } catch (RuntimeException ignored) {
                // provider missing on this device, or permission revoked meanwhile
            }
        }
        return requested;
    }

    private Location lastKnown() {
        LocationManager lm = locationManager();
        if (lm == null || !hasPermission()) return null;
        Location found = null;
        List<String> providers = allowedProviders();
        providers.add(LocationManager.PASSIVE_PROVIDER);
        for (String provider : providers) {
            try {
                found = better(found, lm.getLastKnownLocation(provider));
            } catch (RuntimeException ignored) {
            }
        }
        return found;
    }

    private static Location better(Location current, Location candidate) {
        if (candidate == null) return current;
        if (current == null) return candidate;
        long dt = candidate.getTime() - current.getTime();
        if (dt > 30_000) return candidate;
        if (dt < -30_000) return current;
        if (candidate.hasAccuracy() && (!current.hasAccuracy() || candidate.getAccuracy() <= current.getAccuracy())) {
            return candidate;
        }
        return dt > 0 && !current.hasAccuracy() ? candidate : current;
    }

    private void onFix(Location location) {
        if (!started || location == null) return;
        best = better(best, location);
        boolean gpsFix = LocationManager.GPS_PROVIDER.equals(location.getProvider());
        if (oneShotPending || awaitingFirstFix || (option.locationNotify && gpsFix)) {
            report();
        }
    }

    private void report() {
        if (!started) return;
        Location fix = best != null ? best : lastKnown();
        if (fix == null && updatesRequested && !firstFixTimedOut) {
            // wait for the providers' first fix (onFix reports it), at most FIRST_FIX_TIMEOUT_MS
            if (!awaitingFirstFix) {
                awaitingFirstFix = true;
                mainHandler.postDelayed(firstFixTimeout, FIRST_FIX_TIMEOUT_MS);
            }
            return;
        }
        oneShotPending = false;
        if (awaitingFirstFix) {
            awaitingFirstFix = false;
            mainHandler.removeCallbacks(firstFixTimeout);
        }
        if (fix == null) {
            boolean permitted = hasPermission();
            BDLocation none = new BDLocation();
            none.setLocType(BDLocation.TypeCriteriaException);
            none.setCoorType(coorType());
            none.setLocTypeDescription(permitted ? "no location provider gave a position" : "location permission not granted");
            deliver(none);
            diagnose(BDLocation.TypeCriteriaException,
                    permitted ? BDAbstractLocationListener.DIAGNOSTIC_LOCATION_OFF : BDAbstractLocationListener.DIAGNOSTIC_NO_PERMISSION,
                    none.getLocTypeDescription());
            return;
        }
        final BDLocation bd = convert(fix);
        if (!option.needAddress) {
            deliver(bd);
            return;
        }
        if (addressFor != null && addressParts != null
                && DistanceUtil.haversine(addressFor.getLatitude(), addressFor.getLongitude(), fix.getLatitude(), fix.getLongitude()) < 50) {
            applyAddress(bd, addressParts);
            deliver(bd);
            return;
        }
        final Location at = fix;
        ADDRESS_WORKER.execute(() -> {
            String[] parts = lookUpAddress(at);
            mainHandler.post(() -> {
                if (parts != null) {
                    addressFor = at;
                    addressParts = parts;
                    applyAddress(bd, parts);
                }
                if (started) deliver(bd);
            });
        });
    }

    private String coorType() {
        String type = option.coorType == null ? "gcj02" : option.coorType.toLowerCase(Locale.ROOT);
        return type.startsWith("bd09") ? "bd09ll" : type;
    }

    private BDLocation convert(Location fix) {
        BDLocation bd = new BDLocation();
        String type = coorType();
        double[] ll;
        if ("wgs84".equals(type)) {
            ll = new double[]{fix.getLatitude(), fix.getLongitude()};
        } else if ("bd09ll".equals(type)) {
            ll = CoordinateConverter.wgs84ToBd09(fix.getLatitude(), fix.getLongitude());
        } else {
            ll = CoordinateConverter.wgs84ToGcj02(fix.getLatitude(), fix.getLongitude());
        }
        bd.setLatitude(ll[0]);
        bd.setLongitude(ll[1]);
        bd.setCoorType(type);
        if (fix.hasAltitude()) bd.setAltitude(fix.getAltitude());
        if (fix.hasAccuracy()) bd.setRadius(fix.getAccuracy());
        if (fix.hasSpeed()) bd.setSpeed(fix.getSpeed() * 3.6f);
        bd.setDirection(fix.hasBearing() ? fix.getBearing() : -1f);
        long time = fix.getTime() > 0 ? fix.getTime() : System.currentTimeMillis();
        bd.setTimeMillis(time);
        bd.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time)));
        bd.setProvider(fix.getProvider());
        if (System.currentTimeMillis() - time > STALE_MS) {
            bd.setLocType(BDLocation.TypeCacheLocation);
        } else if (LocationManager.GPS_PROVIDER.equals(fix.getProvider())) {
            bd.setLocType(BDLocation.TypeGpsLocation);
        } else {
            bd.setLocType(BDLocation.TypeNetWorkLocation);
        }
        return bd;
    }

    private String[] lookUpAddress(Location fix) {
        if (context == null || !Geocoder.isPresent()) return null;
        try {
            List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found == null || found.isEmpty()) return null;
            Address a = found.get(0);
            String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
            if (TextUtils.isEmpty(line)) {
                StringBuilder sb = new StringBuilder();
                for (String part : new String[]{a.getAdminArea(), a.getLocality(), a.getSubLocality(), a.getThoroughfare(), a.getSubThoroughfare()}) {
                    if (!TextUtils.isEmpty(part)) sb.append(part);
                }
                line = sb.toString();
            }
            return new String[]{line, a.getCountryName(), a.getAdminArea(), a.getLocality(), a.getSubLocality(),
                    a.getThoroughfare(), a.getSubThoroughfare()};
        } catch (Exception e) {
            return null;
        }
    }

    private static void applyAddress(BDLocation bd, String[] parts) {
        bd.setAddrStr(TextUtils.isEmpty(parts[0]) ? null : parts[0]);
        bd.setCountry(parts[1]);
        bd.setProvince(parts[2]);
        bd.setCity(parts[3]);
        bd.setDistrict(parts[4]);
        bd.setStreet(parts[5]);
        bd.setStreetNumber(parts[6]);
    }

    private void deliver(BDLocation location) {
        lastReported = location;
        for (BDAbstractLocationListener l : listeners) {
            l.onReceiveLocation(new BDLocation(location));
        }
        for (BDLocationListener l : plainListeners) {
            l.onReceiveLocation(new BDLocation(location));
        }
    }

    private void diagnose(int locType, int diagnosticType, String message) {
        mainHandler.post(() -> {
            for (BDAbstractLocationListener l : listeners) {
                l.onLocDiagnosticMessage(locType, diagnosticType, message);
            }
        });
    }
}
