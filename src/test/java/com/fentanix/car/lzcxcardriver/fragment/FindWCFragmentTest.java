/*
 * Places a GPS fix at one point in the app, then works out the expected list itself: every place
 * in the search data whose name contains 厕所, sorted by straight-line distance from that point. It
 * opens the toilet screen from the home screen's shortcut grid and checks three things: the rows
 * are the ten nearest in that order, there is one map marker per row plus the car, and tapping the
 * first row's guidance button opens route guidance that shows the distance in whole metres.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.fentanix.car.lzcxcardriver.APP;
import com.fentanix.car.lzcxcardriver.HomeMainActivity;
import com.fentanix.car.lzcxcardriver.StartFlow;
import com.fentanix.car.lzcxcardriver.activity.BNDemoRouteGuideActivity;
import com.galrifen.trip.driver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import standin.api.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Nearby toilets from the home screen's shortcut grid: the places of the search stand-in's data
 * file nearest to the driver's position, and route guidance to one of them.
 */
@RunWith(RobolectricTestRunner.class)
public class FindWCFragmentTest {
    private ApiStandIn api;

    @Before
    public void setUp() throws Exception {
        api = StartFlow.startApi();
        api.addDriver("tok-wc", "13800000051");
    }

    @After
    public void tearDown() {
        // lastLocation is a static field of APP, so the position set through APP.updateLocation
        // here would otherwise still be there for a later test in the same process.
        APP.lastLocation = null;
        api.stop();
    }

    @Test
    public void findsTheNearestToiletsAndGuidesToOne() throws Exception {
        // the driver stands at Qianmen (BD09LL)
        LatLng here = new LatLng(39.9005, 116.4050);
        BDLocation location = new BDLocation();
        location.setLatitude(here.latitude);
        location.setLongitude(here.longitude);
        location.setLocType(BDLocation.TypeGpsLocation);
        APP.updateLocation(location);
        List<PoiInfo> toilets = PoiSearch.getPois().stream()
                .filter(p -> p.getName().contains("厕所"))
                .sorted(Comparator.comparingDouble(p -> DistanceUtil.getDistance(here, p.getLocation())))
                .collect(Collectors.toList());
        // The data needs more than ten toilets, so that a page of ten has to pick the nearest ones
        // rather than show them all; with ten or fewer, the order check below would not prove any
        // selection.
        assertTrue("the data file has more toilets than one page", toilets.size() > 10);

        HomeMainActivity home = Screens.home(api, "tok-wc");
        // Child 3 of the shortcut grid is the toilet entry, so this index follows the grid's
        // order.
        Screens.tap(Screens.homePage(home, CommonFunFragment.class).mrlList.getChildAt(3));
        FindWCFragment page = Screens.openScreen(FindWCFragment.class);
        Screens.until("the toilets", () -> page.mrlList.getAdapter().getItemCount() > 0);
        // the first page of the search: the ten nearest, nearest first, each with its marker
        List<String> expected = toilets.subList(0, 10).stream().map(PoiInfo::getName).collect(Collectors.toList());
        List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < page.mrlList.getAdapter().getItemCount(); i++) {
            // Each position is scrolled into view and the app is idled so the RecyclerView lays
            // out and binds its holder; findViewHolderForAdapterPosition gives null for a position
            // that is not laid out.
            page.mrlList.scrollToPosition(i);
            Screens.idle(50);
            shown.add(((TextView) page.mrlList.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.mtv_wcname)).getText().toString());
        }
        assertEquals(expected, shown);
        // The overlay list holds the car plus one marker per listed toilet, so 1 + 10 = 11.
        assertEquals("the car and a marker per toilet", 1 + 10, page.overlays.size());

        page.mrlList.scrollToPosition(0);
        Screens.idle(100);
        Screens.tap(page.mrlList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mll_todaohang));
        BNDemoRouteGuideActivity guide = Screens.openNext(BNDemoRouteGuideActivity.class);
        // The guidance text carries the rounded straight-line distance; for example, 412.6 m
        // rounds to 413, and the text must then contain 全程413米.
        int meters = (int) Math.round(DistanceUtil.getDistance(here, toilets.get(0).getLocation()));
        assertTrue(Screens.texts(guide.getWindow().getDecorView()).contains("全程" + meters + "米"));
    }
}
