/*
 * Robolectric tests that drive MainActivity, opened through SplashActivity for a logged-in driver,
 * against the API that StartFlow.startApi starts. That API's OrderBook part holds the orders. Each
 * test sets the driver's audit status and often a location fix, opens the main screen, clicks
 * views, and waits with StartFlow.idleUntil until the home page or the order pool shows the
 * expected text. It then checks the Order objects in the book while holding the book's monitor.
 * setUp registers one driver under TOKEN and logs it in, and tearDown closes the screens and stops
 * the API, so each test starts with a new API instance.
 */
package com.galrifen.trip.driver.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fentanix.car.lzcxcardriver.StartFlow;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.location.CurrentLocationHolder;
import com.galrifen.trip.driver.manager.location.GpsSettingsHelper;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;
import com.amap.api.maps.model.TileOverlay;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.api.ApiStandIn;
import standin.api.DutyApi;
import standin.api.OrderBook;
import standin.api.TripHomeApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The other version's main screen against the API stand-in: its home tab (the join, the duty) and
 * its order pool with the grabs, on the orders that the stand-in's OrderBook holds.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The token the driver is registered and logged in with; the audit and duty calls below key
     * the driver by it.
     */
    private static final String TOKEN = "trip-token";
    private ApiStandIn api;
    /**
     * The OrderBook part of the API; orders are created in it, and their status and driverToken
     * are read from it.
     */
    private OrderBook book;
    /**
     * The server-side record of the logged-in driver, passed to OrderBook.onDuty and
     * DutyApi.State.switchDuty.
     */
    private ApiStandIn.Driver driver;

    @Before
    public void setUp() throws Exception {
        api = StartFlow.startApi();
        book = api.part(OrderBook.class);
        // The phone number is only the registration detail; the tests identify this driver by
        // TOKEN.
        driver = api.addDriver(TOKEN, "13800000001");
        StartFlow.tripLoggedIn(TOKEN);
        // Clears the shared location singleton so a fix left by an earlier test cannot satisfy the
        // wait in located(), which waits for this field to become non-null again.
        CurrentLocationHolder.getInstance().location = null;
        // Location permission is granted before any screen opens, so the main screen can ask for a
        // fix without a permission prompt.
        StartFlow.allowLocation();
    }

    @After
    public void tearDown() {
        StartFlow.closeScreens();
        api.stop();
    }

    @Test
    public void approvedDriverGoesOnDutyAndGrabsAnOrderFromThePool() throws Exception {
        // An approved registration is what makes the home page show the car area and the duty
        // button; the other tests set AUDITING or REJECTED to get the join notice instead.
        api.setAuditStatus(TOKEN, "REGISTER", "APPROVED", null);
        // The fix must be in CurrentLocationHolder before the main screen opens, because going on
        // duty below sends the driver's position.
        located(39.9087, 116.3975);
        MainActivity main = mainScreen();
        View home = page(main, 0);
        TextView option = home.findViewById(R.id.home_option);
        // The car area appears only after the home page has loaded the audit status, so the label
        // is read after this wait and not straight after opening.
        assertTrue(StartFlow.idleUntil(() -> home.findViewById(R.id.home_car_container).getVisibility() == View.VISIBLE));
        assertEquals("出车", option.getText().toString());

        // The same button toggles duty; its label changes to 收车 only once the API has accepted the
        // switch, and OrderBook.onDuty then confirms the state on the server side.
        option.performClick();
        assertTrue(StartFlow.idleUntil(() -> "收车".equals(option.getText().toString())));
        assertTrue(OrderBook.onDuty(driver));

        // The order is created only after the driver is on duty; a departure 90 minutes ahead
        // makes it a booked order, which this driver's default mode lets into the pool.
        OrderBook.Order order = book.create(order("天安门广场东侧", 90));
        main.ordersView.performClick();
        // Index 1 is the orders tab's fragment; it exists only after ordersView has been clicked,
        // which is why page() waits for it.
        View pool = page(main, 1);
        TextView mount = pool.findViewById(R.id.pool_order_mount);
        // Waiting for both the count and a grab button means the click below finds a laid-out row
        // and does not depend on the count text alone.
        assertTrue(StartFlow.idleUntil(() -> "订单量：1单".equals(mount.getText().toString())
                && pool.findViewById(R.id.pool_item_grab) != null));
        assertEquals("天安门广场东侧", ((TextView) pool.findViewById(R.id.pool_item_start)).getText().toString());

        // With one order in the pool, the first grab button found belongs to that order.
        pool.findViewById(R.id.pool_item_grab).performClick();
        TextView needService = home.findViewById(R.id.home_relative_need_service_text);
        // The home tab counts the driver's trips to serve, so a successful grab raises it from 0
        // to 1.
        assertTrue(StartFlow.idleUntil(() -> "待服务行程(1)".equals(needService.getText().toString())));
        // The order's fields are read while holding the book's monitor.
        synchronized (book) {
            assertEquals(TOKEN, order.driverToken);
            // A grabbed booked order waits in NO_START until the driver sets off.
            assertEquals(OrderBook.NO_START, order.status);
        }
        // After the grab the pool reloads and the order has left it, so the count drops back to 0.
        assertTrue(StartFlow.idleUntil(() -> "订单量：0单".equals(mount.getText().toString())));
    }

    @Test
    public void theJoinShowsWhereTheApplicationStands() throws Exception {
        // under review: the notice, no car, no duty button and no orders tab
        api.setAuditStatus(TOKEN, "REGISTER", "AUDITING", null);
        MainActivity main = mainScreen();
        View home = page(main, 0);
        assertTrue(StartFlow.idleUntil(() -> home.findViewById(R.id.home_join_ed).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, home.findViewById(R.id.home_car_container).getVisibility());
        assertEquals(View.GONE, main.ordersView.getVisibility());

        // refused: the reason, and 去修改 opens the join form to update the application
        api.setAuditStatus(TOKEN, "REGISTER", "REJECTED", "驾驶证照片不清晰");
        main = mainScreen();
        View refused = page(main, 0);
        TextView submit = refused.findViewById(R.id.home_join_submit);
        assertTrue(StartFlow.idleUntil(() -> "去修改".equals(submit.getText().toString())));
        // The reason given with the REJECTED status is shown as the notice's text.
        assertEquals("驾驶证照片不清晰", ((TextView) refused.findViewById(R.id.home_join_intro)).getText().toString());
        submit.performClick();
        Intent join = shadowOf(main).getNextStartedActivity();
        // Compared by class name as a string, since the test refers to JoinIn1Activity only by
        // that name.
        assertEquals("com.galrifen.trip.driver.ui.activity.JoinIn1Activity", join.getComponent().getClassName());
        // A refused application reopens the join form with leagueStatus "3"; a first join in the
        // next test sends "0".
        assertEquals("3", join.getStringExtra("leagueStatus"));
    }

    @Test
    public void aFirstJoinIsSentOnceTheCityAndTheGroupArePicked() throws Exception {
        // No audit status is set for the driver here, so the home page shows the empty join form.
        MainActivity main = mainScreen();
        View home = page(main, 0);
        TextView submit = home.findViewById(R.id.home_join_submit);
        assertTrue(StartFlow.idleUntil(() -> home.findViewById(R.id.home_status).getVisibility() == View.GONE));
        // The submit button stays unclickable until both a city and a car group have been picked.
        assertFalse(submit.isClickable());

        home.findViewById(R.id.home_join_style_select).performClick();
        // The group picker is a CitySelectActivity started by the home page; picking an entry
        // finishes it and hands the choice back.
        CitySelectActivity groups = StartFlow.open(shadowOf(main).getNextStartedActivity());
        clickText(groups.getWindow().getDecorView(), "豪华型");
        assertTrue(groups.isFinishing());
        home.findViewById(R.id.home_join_city_select).performClick();
        // The city list opens in a dialog after a LoadingDialog; the wait skips the loading dialog
        // so that the city is clicked in the list itself.
        assertTrue(StartFlow.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && !(ShadowDialog.getLatestDialog() instanceof LoadingDialog)));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "上海");
        assertEquals("上海", ((TextView) home.findViewById(R.id.home_join_city)).getText().toString());
        assertEquals("豪华型", ((TextView) home.findViewById(R.id.home_join_style)).getText().toString());

        // Both choices are set, so the submit button now starts the join form.
        submit.performClick();
        Intent join = shadowOf(main).getNextStartedActivity();
        assertEquals("0", join.getStringExtra("leagueStatus"));
        // The picked city and group are kept on TApp's instance, where the join form can read
        // them.
        assertEquals("6", TApp.getInstance().cityId);
        assertEquals(35, TApp.getInstance().groupId);
    }

    @Test
    public void dutyIsRefusedToAFrozenAccountAndEndsOffDuty() throws Exception {
        api.setAuditStatus(TOKEN, "REGISTER", "APPROVED", null);
        // The account is frozen on the DutyApi state after the approval, so the driver passes the
        // audit check but the duty switch is refused.
        api.part(DutyApi.State.class).setAccountStatus(TOKEN, "FROZEN");
        located(39.9087, 116.3975);
        MainActivity main = mainScreen();
        TextView option = page(main, 0).findViewById(R.id.home_option);
        assertTrue(StartFlow.idleUntil(() -> option.isShown()));
        option.performClick();
        // The API's refusal shows as a toast, and the label stays 出车 because the switch did not
        // happen.
        assertTrue(StartFlow.idleUntil(() -> "账号状态异常，暂不能出车".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("出车", option.getText().toString());

        // Unfreezing the account on the server is enough; the next click is accepted without
        // reopening the screen.
        api.part(DutyApi.State.class).setAccountStatus(TOKEN, "NORMAL");
        option.performClick();
        assertTrue(StartFlow.idleUntil(() -> "收车".equals(option.getText().toString())));
        option.performClick();
        assertTrue(StartFlow.idleUntil(() -> "出车".equals(option.getText().toString())));
        // The second click turns duty off again, and the server agrees that the driver is off
        // duty.
        assertEquals(false, OrderBook.onDuty(driver));
    }

    @Test
    public void grabsThatTheServerRefuses() throws Exception {
        api.setAuditStatus(TOKEN, "REGISTER", "APPROVED", null);
        // A second approved driver, used to take the order away from the first one on the server
        // side.
        ApiStandIn.Driver other = api.addDriver("other-token", "13800000002");
        api.setAuditStatus("other-token", "REGISTER", "APPROVED", null);
        located(39.9087, 116.3975);
        // Both orders leave in more than 30 minutes; 王府井大街 is kept untouched so the check at the
        // end can show it is still on offer.
        OrderBook.Order first = book.create(order("王府井大街", 120));
        OrderBook.Order second = book.create(order("东单北大街", 60));
        MainActivity main = mainScreen();
        main.ordersView.performClick();
        View pool = page(main, 1);
        TextView mount = pool.findViewById(R.id.pool_order_mount);
        assertTrue(StartFlow.idleUntil(() -> "订单量：2单".equals(mount.getText().toString())
                && pool.findViewById(R.id.pool_item_grab) != null));

        // off duty: refused, the order still waits
        grabButton(pool, "东单北大街").performClick();
        assertTrue(StartFlow.idleUntil(() -> "请先出车再抢单".equals(ShadowToast.getTextOfLatestToast())));
        synchronized (book) {
            assertEquals(OrderBook.WAITING_GRAB, second.status);
        }

        // another driver was quicker: lost, and the pool lists what is left
        assertTrue(StartFlow.idleUntil(() -> grabButton(pool, "东单北大街").isEnabled()));
        // Both drivers go on duty through the API state directly; this driver's screen is not
        // involved.
        api.part(DutyApi.State.class).switchDuty(driver, true, 39.91, 116.41, null);
        api.part(DutyApi.State.class).switchDuty(other, true, 39.91, 116.41, null);
        // The other driver grabs the order on the server only, so this driver's pool still lists
        // it, and the next click loses the race.
        book.grab(other, second.orderNo, 39.91, 116.41);
        grabButton(pool, "东单北大街").performClick();
        assertTrue(StartFlow.idleUntil(() -> "订单已被其他司机抢走".equals(ShadowToast.getTextOfLatestToast())));
        // After the lost grab the pool reloads, leaving only 王府井大街 from the two orders.
        assertTrue(StartFlow.idleUntil(() -> "订单量：1单".equals(mount.getText().toString())));
        assertEquals("王府井大街", ((TextView) pool.findViewById(R.id.pool_item_start)).getText().toString());
        synchronized (book) {
            assertEquals("other-token", second.driverToken);
            assertEquals(OrderBook.WAITING_GRAB, first.status);
        }
    }

    @Test
    public void theModeIsKeptAndTakesAtLeastOneKindOfOrder() throws Exception {
        api.setAuditStatus(TOKEN, "REGISTER", "APPROVED", null);
        MainActivity main = mainScreen();
        View home = page(main, 0);
        assertTrue(StartFlow.idleUntil(() -> home.findViewById(R.id.home_mode).isShown()));
        home.findViewById(R.id.home_mode).performClick();
        // The mode page is a ModeActivity started from the home page.
        ModeActivity mode = StartFlow.open(shadowOf(main).getNextStartedActivity());
        // The booked-order option's drawable starts as btn_select; the clicks below toggle the
        // options from that state.
        assertTrue(StartFlow.idleUntil(() -> shadowOf(mode.dataView.getDrawable()).getCreatedFromResId() == R.mipmap.btn_select));
        // Clicking both options clears both, so the submit below is refused with a toast and the
        // page stays open.
        mode.nowView.performClick();
        mode.dataView.performClick();
        mode.submitView.performClick();
        assertTrue(StartFlow.idleUntil(() -> "请至少选择一种订单".equals(ShadowToast.getTextOfLatestToast())));

        // Selecting only the booked option again lets the submit through; the page finishes, and
        // the API stores the single-entry list [2] for TOKEN.
        mode.dataView.performClick();
        mode.submitView.performClick();
        assertTrue(StartFlow.idleUntil(mode::isFinishing));
        assertEquals(java.util.Collections.singletonList(2), api.part(TripHomeApi.State.class).mode(TOKEN));

        // only booked orders: a real-time one is neither offered nor in the pool
        located(39.9087, 116.3975);
        api.part(DutyApi.State.class).switchDuty(driver, true, 39.91, 116.41, null);
        // A departure 0 minutes ahead makes a real-time order, while the order 90 minutes ahead is
        // a booked one.
        OrderBook.Order now = book.create(order("王府井大街", 0));
        book.create(order("天安门广场东侧", 90));
        main.ordersView.performClick();
        View pool = page(main, 1);
        assertTrue(StartFlow.idleUntil(() -> "订单量：1单".equals(((TextView) pool.findViewById(R.id.pool_order_mount)).getText().toString())));
        // grabButton throws an AssertionError when no row has this start, so this call checks that
        // the booked order is in the pool.
        grabButton(pool, "天安门广场东侧");
        synchronized (book) {
            // The real-time order was never offered to this driver.
            assertFalse(now.offeredTo.contains(TOKEN));
        }
    }

    @Test
    public void theSelfCheckOfADriverOffDutyNearAWaitingOrder() throws Exception {
        api.setAuditStatus(TOKEN, "REGISTER", "APPROVED", null);
        located(39.9087, 116.3975);
        book.create(order("天安门广场东侧", 90));
        MainActivity main = mainScreen();
        // The self-check opens on its own, finishes at once, and starts its result screen with the
        // checks' outcomes as boolean extras.
        TestOrderActivity check = StartFlow.open(new Intent(main, TestOrderActivity.class));
        Intent next = StartFlow.nextStartedActivity();
        assertTrue(check.isFinishing());
        // Both flags are expected true for an approved driver with a fix and a waiting order
        // nearby.
        assertEquals(true, next.getBooleanExtra("account", false));
        assertEquals(true, next.getBooleanExtra("hot", false));
        TestOrderResultActivity result = StartFlow.open(next);
        // The driver is off duty, so the result shows the close-car view and neither the hot area
        // nor the success view.
        assertEquals(View.VISIBLE, result.closeCarView.getVisibility());
        assertEquals(View.GONE, result.hotContainerView.getVisibility());
        assertEquals(View.GONE, result.resultSuccessView.getVisibility());
    }

    @Test
    public void theHeatMapShowsWherePassengersCalledFrom() throws Exception {
        api.setAuditStatus(TOKEN, "REGISTER", "APPROVED", null);
        book.create(order("天安门广场东侧", 90));
        book.create(order("王府井大街", 30));
        MainActivity main = mainScreen();
        HeatMapActivity heat = StartFlow.open(new Intent(main, HeatMapActivity.class));
        // The map's tileOverlays field is read by reflection; the list object is live, so the wait
        // below sees the overlay once it is added.
        List<TileOverlay> layers = ReflectionHelpers.getField(heat.mMapView.getMap(), "tileOverlays");
        assertTrue(StartFlow.idleUntil(() -> layers.size() == 1));
        // The one heat layer carries one data point for each of the two orders in the book.
        assertEquals(2, layers.get(0).getOptions().getTileProvider().getData().size());
    }

    /** The main screen as the splash screen opens it for the logged-in driver. */
    static MainActivity mainScreen() throws Exception {
        // StartFlow.start opens the splash screen; for a logged-in driver it starts MainActivity,
        // which is checked before that activity is opened.
        StartFlow.start(SplashActivity.class.getName());
        Intent next = StartFlow.nextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return StartFlow.open(next);
    }

    /** The page a tab shows (0 home, 1 orders), once its fragment has its view. */
    static View page(MainActivity main, int index) throws InterruptedException {
        // The fragment list grows as tabs are first shown, so for index 1 this wait needs a prior
        // click on ordersView; a home page is index 0.
        StartFlow.idleUntil(() -> main.getSupportFragmentManager().getFragments().size() > index
                && main.getSupportFragmentManager().getFragments().get(index).getView() != null);
        Fragment fragment = main.getSupportFragmentManager().getFragments().get(index);
        return fragment.getView();
    }

    /** The grab button of the pool's row that starts at startAddr. */
    private static View grabButton(View pool, String startAddr) {
        // Only the rows currently laid out as children of the list are searched, so an order
        // scrolled out of view is not found.
        android.view.ViewGroup list = pool.findViewById(R.id.pool_order_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView start = list.getChildAt(i).findViewById(R.id.pool_item_start);
            if (start != null && startAddr.equals(start.getText().toString())) {
                return list.getChildAt(i).findViewById(R.id.pool_item_grab);
            }
        }
        // Failing here turns a missing order into a test failure that names the address.
        throw new AssertionError("no order from " + startAddr + " in the pool");
    }

    /** Clicks the view in root that shows this text (or its row, as a finger on it does). */
    private static void clickText(View root, String text) {
        // Each matching TextView is clicked, so a text that appears twice in root is clicked
        // twice.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View view = root;
            // Climbs to the nearest clickable ancestor; for 上海 in a clickable row, the row gets
            // the click. If no ancestor is clickable, the topmost view reached is clicked.
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                clickText(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** A booked order from start (BD-09 near the device) to a place 5 km north, leaving in minutes. */
    private static JsonObject order(String startAddr, int minutes) {
        // startAddr is pasted into the JSON text as it stands, so it must not contain quotes or
        // backslashes. Every order starts and ends at the same coordinates; only the address and
        // the departure differ.
        return JsonParser.parseString("{\"startAddr\": \"" + startAddr + "\", \"startLat\": 39.9150, \"startLng\": 116.4100,"
                + " \"endAddr\": \"北京北站\", \"endLat\": 39.9500, \"endLng\": 116.3600, \"passengerMobilePhone\": \"13900001234\","
                + " \"departureInMinutes\": " + minutes + "}").getAsJsonObject();
    }

    /** The device is at lat/lng (GCJ-02), and the version's locator has the fix. */
    private static void located(double lat, double lng) throws InterruptedException {
        // The device position is set first; requestLocation then makes the locator read it into
        // CurrentLocationHolder.
        StartFlow.deviceAt(lat, lng);
        GpsSettingsHelper.requestLocation();
        // Waits until the holder has the fix, which setUp cleared.
        assertTrue(StartFlow.idleUntil(() -> CurrentLocationHolder.getInstance().location != null));
    }
}
