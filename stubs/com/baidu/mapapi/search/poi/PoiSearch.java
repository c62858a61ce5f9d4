// Stand-in for the Baidu Map SDK's PoiSearch (not served by any registry; the real one asks Baidu's
// servers): searches an in-memory list of places. On first use the list is filled from a place data file
// (the system property baidu.poi.file, else places.csv next to this class on the class path or under
// stubs/, which holds public toilets in central Beijing); addPoi adds more, clearPois empties it (file data
// included). A nearby search returns the entries whose name, address or tag contains the keyword, nearest
// first (haversine), within the radius when radiusLimit is set, one page at a time, on the main looper.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class PoiSearch {
    private static final List<PoiInfo> PLACES = new CopyOnWriteArrayList<>();
    /** The data file's name, on the class path next to this class and under stubs/. */
    static final String DATA_FILE = "places.csv";
    private static boolean loaded;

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
        ensureLoaded();
        if (poi != null && poi.getLocation() != null) PLACES.add(poi);
    }

    public static void addPois(Collection<? extends PoiInfo> pois) {
        if (pois != null) for (PoiInfo poi : pois) addPoi(poi);
    }

    public static void clearPois() {
        synchronized (PLACES) {
            loaded = true;
            PLACES.clear();
        }
    }

    /** A snapshot of the in-memory list. */
    public static List<PoiInfo> getPois() {
        ensureLoaded();
        return new ArrayList<>(PLACES);
    }

    /** Fills the list from the data file once, before its first use. */
    private static void ensureLoaded() {
        synchronized (PLACES) {
            if (loaded) return;
            loaded = true;
            try (InputStream in = openData()) {
                if (in != null) PLACES.addAll(parse(in));
            } catch (IOException | RuntimeException e) {
                System.err.println("PoiSearch stand-in: cannot read the place data: " + e);
            }
        }
    }

    private static InputStream openData() throws IOException {
        String path = System.getProperty("baidu.poi.file");
        if (path != null) {
            return path.isEmpty() ? null : new FileInputStream(path);
        }
        InputStream in = PoiSearch.class.getResourceAsStream(DATA_FILE);
        if (in != null) return in;
        File file = new File("stubs/" + PoiSearch.class.getPackage().getName().replace('.', '/'), DATA_FILE);
        return file.isFile() ? new FileInputStream(file) : null;
    }

    /**
     * Lines "uid,name,address,province,city,area,tag,latitude,longitude" (BD09LL); blank lines and
     * lines starting with # are skipped.
     */
    static List<PoiInfo> parse(InputStream in) throws IOException {
        List<PoiInfo> places = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        int lineNo = 0;
        for (String line; (line = reader.readLine()) != null; ) {
            lineNo++;
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split(",", -1);
            if (f.length != 9) {
                throw new IOException("line " + lineNo + ": 9 fields expected, found " + f.length);
            }
            PoiInfo poi = new PoiInfo();
            poi.setUid(f[0].trim());
            poi.setName(f[1].trim());
            poi.setAddress(f[2].trim());
            poi.setProvince(f[3].trim());
            poi.setCity(f[4].trim());
            poi.setArea(f[5].trim());
            poi.setTag(f[6].trim());
            try {
                poi.setLocation(new LatLng(Double.parseDouble(f[7].trim()), Double.parseDouble(f[8].trim())));
            } catch (NumberFormatException e) {
                throw new IOException("line " + lineNo + ": bad position " + f[7] + "," + f[8]);
            }
            places.add(poi);
        }
        return places;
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
        ensureLoaded();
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
