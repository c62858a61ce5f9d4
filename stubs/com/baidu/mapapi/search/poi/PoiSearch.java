// Stand-in for the Baidu Map SDK's PoiSearch (not served by any registry; the real one asks Baidu's
// servers): searches an in-memory list of places. The list starts empty and is filled with addPoi (the
// app's place data is loaded into it elsewhere); a nearby search returns the entries whose name, address
// or tag contains the keyword, nearest first (haversine), within the radius when radiusLimit is set, one
// page at a time, on the main looper.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class PoiSearch {
    private static final List<PoiInfo> PLACES = new CopyOnWriteArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private volatile boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    /** Adds a place to the in-memory list that every PoiSearch (and GeoCoder) answers from. */
    public static void addPoi(PoiInfo poi) {
        if (poi != null && poi.getLocation() != null) PLACES.add(poi);
    }

    public static void addPois(Collection<? extends PoiInfo> pois) {
        if (pois != null) for (PoiInfo poi : pois) addPoi(poi);
    }

    public static void clearPois() {
        PLACES.clear();
    }

    /** A snapshot of the in-memory list. */
    public static List<PoiInfo> getPois() {
        return new ArrayList<>(PLACES);
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option == null || option.location == null) {
            throw new IllegalArgumentException("option or location can not be null");
        }
        if (destroyed) return false;
        final PoiResult result = nearby(option);
        mainHandler.post(() -> {
            OnGetPoiSearchResultListener l = listener;
            if (!destroyed && l != null) l.onGetPoiResult(result);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    static PoiResult nearby(PoiNearbySearchOption option) {
        String keyword = option.keyword == null ? "" : option.keyword.trim().toLowerCase(Locale.ROOT);
        List<PoiInfo> matches = new ArrayList<>();
        for (PoiInfo place : PLACES) {
            if (!keyword.isEmpty() && !contains(place.getName(), keyword) && !contains(place.getAddress(), keyword)
                    && !contains(place.getTag(), keyword)) {
                continue;
            }
            double meters = DistanceUtil.getDistance(option.location, place.getLocation());
            if (option.radiusLimit && meters > option.radius) continue;
            PoiInfo found = new PoiInfo(place);
            found.setDistance((int) Math.round(meters));
            matches.add(found);
        }
        Collections.sort(matches, (a, b) -> Integer.compare(a.getDistance(), b.getDistance()));
        int capacity = option.pageCapacity > 0 ? option.pageCapacity : 10;
        int page = Math.max(0, option.pageNum);
        int from = page * capacity;
        if (from >= matches.size()) {
            return new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, matches.size(), page, capacity);
        }
        List<PoiInfo> pageItems = new ArrayList<>(matches.subList(from, Math.min(matches.size(), from + capacity)));
        return new PoiResult(SearchResult.ERRORNO.NO_ERROR, pageItems, matches.size(), page, capacity);
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword);
    }
}
