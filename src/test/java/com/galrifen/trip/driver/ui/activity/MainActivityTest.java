package com.galrifen.trip.driver.ui.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fentanix.car.lzcxcardriver.StartFlow;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.location.CurrentLocationHolder;
import com.galrifen.trip.driver.manager.location.GpsSettingsHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.api.ApiStandIn;
import standin.api.OrderBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The other version's main screen against the API stand-in: its home tab (the join, the duty) and
 * its order pool with the grabs, on the orders that the stand-in's OrderBook holds.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String TOKEN = "trip-token";
    private ApiStandIn api;
    private OrderBook book;
    private ApiStandIn.Driver driver;

    @Before
    public void setUp() throws Exception {
        api = StartFlow.startApi();
        book = api.part(OrderBook.class);
        driver = api.addDriver(TOKEN, "13800000001");
        StartFlow.tripLoggedIn(TOKEN);
        CurrentLocationHolder.getInstance().location = null;
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void approvedDriverGoesOnDutyAndGrabsAnOrderFromThePool() throws Exception {
        api.setAuditStatus(TOKEN, "REGISTER", "APPROVED", null);
        located(39.9087, 116.3975);
        MainActivity main = mainScreen();
        View home = page(main, 0);
        TextView option = home.findViewById(R.id.home_option);
        assertTrue(StartFlow.idleUntil(() -> home.findViewById(R.id.home_car_container).getVisibility() == View.VISIBLE));
        assertEquals("出车", option.getText().toString());

        option.performClick();
        assertTrue(StartFlow.idleUntil(() -> "收车".equals(option.getText().toString())));
        assertTrue(OrderBook.onDuty(driver));

        OrderBook.Order order = book.create(order("天安门广场东侧", 90));
        main.ordersView.performClick();
        View pool = page(main, 1);
        TextView mount = pool.findViewById(R.id.pool_order_mount);
        assertTrue(StartFlow.idleUntil(() -> "订单量：1单".equals(mount.getText().toString())
                && pool.findViewById(R.id.pool_item_grab) != null));
        assertEquals("天安门广场东侧", ((TextView) pool.findViewById(R.id.pool_item_start)).getText().toString());

        pool.findViewById(R.id.pool_item_grab).performClick();
        TextView needService = home.findViewById(R.id.home_relative_need_service_text);
        assertTrue(StartFlow.idleUntil(() -> "待服务行程(1)".equals(needService.getText().toString())));
        synchronized (book) {
            assertEquals(TOKEN, order.driverToken);
            assertEquals(OrderBook.NO_START, order.status);
        }
        assertTrue(StartFlow.idleUntil(() -> "订单量：0单".equals(mount.getText().toString())));
    }

    /** The main screen as the splash screen opens it for the logged-in driver. */
    private static MainActivity mainScreen() throws Exception {
        StartFlow.start(SplashActivity.class.getName());
        Intent next = StartFlow.nextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return StartFlow.open(next);
    }

    /** The page a tab shows (0 home, 1 orders), once its fragment has its view. */
    private static View page(MainActivity main, int index) throws InterruptedException {
        StartFlow.idleUntil(() -> main.getSupportFragmentManager().getFragments().size() > index
                && main.getSupportFragmentManager().getFragments().get(index).getView() != null);
        Fragment fragment = main.getSupportFragmentManager().getFragments().get(index);
        return fragment.getView();
    }

    /** A booked order from start (BD-09 near the device) to a place 5 km north, leaving in minutes. */
    private static JsonObject order(String startAddr, int minutes) {
        return JsonParser.parseString("{\"startAddr\": \"" + startAddr + "\", \"startLat\": 39.9150, \"startLng\": 116.4100,"
                + " \"endAddr\": \"北京北站\", \"endLat\": 39.9500, \"endLng\": 116.3600, \"passengerMobilePhone\": \"13900001234\","
                + " \"departureInMinutes\": " + minutes + "}").getAsJsonObject();
    }

    /** The device is at lat/lng (GCJ-02) with location allowed, and the version's locator has the fix. */
    private static void located(double lat, double lng) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(fix);
        GpsSettingsHelper.requestLocation();
        assertTrue(StartFlow.idleUntil(() -> CurrentLocationHolder.getInstance().location != null));
    }
}
