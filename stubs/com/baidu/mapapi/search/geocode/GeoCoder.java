// Stand-in for the Baidu Map SDK's GeoCoder (not served by any registry; the real one asks Baidu's
// servers): names a BD09LL point with Android's own Geocoder (after converting the point to WGS-84),
// falling back to the nearest place of the stand-in PoiSearch list within 1 km; the answer reaches the
// listener on the main looper (RESULT_NOT_FOUND when neither knows the point).
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * reverseGeoCode checks its option, runs lookUp on a new daemon thread and posts the result to the
 * main looper. There it is dropped if destroy has run meanwhile or no listener is set. lookUp
 * gathers copies of the PoiSearch places within NEARBY_METERS, sorted nearest first, with
 * distances rounded to metres. For the address it prefers Android's address line, then Android's
 * joined address parts, then the nearest place's address or name.
 */
public class GeoCoder {
    static final double NEARBY_METERS = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private volatile boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            throw new IllegalArgumentException("option or location can not be null");
        }
        if (destroyed) return false;
        final LatLng point = option.location;
        Thread worker = new Thread(() -> {
            ReverseGeoCodeResult result = lookUp(point);
            mainHandler.post(() -> {
                OnGetGeoCoderResultListener l = listener;
                if (!destroyed && l != null) l.onGetReverseGeoCodeResult(result);
            });
        }, "GeoCoder-reverse");
        worker.setDaemon(true);
        worker.start();
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    static ReverseGeoCodeResult lookUp(LatLng point) {
        List<PoiInfo> nearby = nearbyPlaces(point);
        String address = androidAddress(point);
        if (TextUtils.isEmpty(address) && !nearby.isEmpty()) {
            PoiInfo nearest = nearby.get(0);
            address = !TextUtils.isEmpty(nearest.getAddress()) ? nearest.getAddress() : nearest.getName();
        }
        if (TextUtils.isEmpty(address)) {
            return new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, point, null, nearby);
        }
        return new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, point, address, nearby);
    }

    private static List<PoiInfo> nearbyPlaces(LatLng point) {
        List<PoiInfo> nearby = new ArrayList<>();
        for (PoiInfo place : PoiSearch.getPois()) {
            double meters = DistanceUtil.getDistance(point, place.getLocation());
            if (meters <= NEARBY_METERS) {
                PoiInfo copy = new PoiInfo(place);
                copy.setDistance((int) Math.round(meters));
                nearby.add(copy);
            }
        }
        Collections.sort(nearby, (a, b) -> Integer.compare(a.getDistance(), b.getDistance()));
        return nearby;
    }

    private static String androidAddress(LatLng point) {
        Context context = SDKInitializer.getContext();
        if (context == null || !Geocoder.isPresent()) return null;
        try {
            double[] wgs = CoordinateConverter.bd09ToWgs84(point.latitude, point.longitude);
            List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(wgs[0], wgs[1], 1);
            if (found == null || found.isEmpty()) return null;
            Address a = found.get(0);
            if (a.getMaxAddressLineIndex() >= 0 && !TextUtils.isEmpty(a.getAddressLine(0))) {
                return a.getAddressLine(0);
            }
            StringBuilder sb = new StringBuilder();
            for (String part : new String[]{a.getAdminArea(), a.getLocality(), a.getSubLocality(),
                    a.getThoroughfare(), a.getSubThoroughfare(), a.getFeatureName()}) {
                if (!TextUtils.isEmpty(part) && sb.indexOf(part) < 0) sb.append(part);
            }
            return sb.length() == 0 ? null : sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
