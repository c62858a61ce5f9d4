package com.fentanix.car.lzcxcardriver.fragment;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.mapapi.utils.CoordinateConverter;
import com.fentanix.car.lzcxcardriver.APP;
import com.fentanix.car.lzcxcardriver.StartFlow;
import com.fentanix.car.lzcxcardriver.activity.DialogActivity;
import com.fentanix.car.lzcxcardriver.base.GroupActivity;
import com.fentanix.car.lzcxcardriver.base.GroupActivityNav;
import com.fentanix.car.lzcxcardriver.view.SlideControlView;
import com.fentanix.car.lzcxcardriver.view.SlideRightViewDragHelper;
import com.galrifen.trip.driver.R;
import com.google.gson.JsonObject;
import com.obdator.mylibrary.utils.basebean.OrderAssignDTO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.im.status.SocketClient;
import app.navi.fragment.NavigationFragment;
import app.navi.fragment.map.NaviMapFragment;
import app.order.util.AppPrefs;
import app.order.util.ClickUtils;
import standin.api.ApiStandIn;
import standin.api.DutyApi;
import standin.api.OrderBook;
import standin.im.ImStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Driving an assigned order to its end: to the passenger, the passenger confirmed by the phone's
 * last digits, the trip, the bill, the payment request, the passenger's payment and taking orders
 * again; the app against the API and IM stand-ins, its service on the socket.
 */
@RunWith(RobolectricTestRunner.class)
public class DriveringNavFragmentTest {
    private static final String TOKEN = "tok-drive";
    /**
     * Where the device is (WGS-84) at the pick-up point and at the destination: 4 km north and 1.5 km
     * east of it (4.3 km as the crow flies, 5.5 km by the road driven).
     */
    private static final double START_LAT = 39.8951, START_LNG = 116.3283, END_LAT = 39.9311, END_LNG = 116.3459;
    private ApiStandIn api;
    private ImStandIn im;
    private OrderBook book;
    private List<ServiceController<? extends Service>> services;

    @Before
    public void setUp() throws Exception {
        api = StartFlow.startApi();
        im = StartFlow.startIm(api);
        book = api.part(OrderBook.class);
        api.addDriver(TOKEN, "13800000041").info.setOnDutyStatus("ON_DUTY");
        api.setAuditStatus(TOKEN, "REGISTER", "APPROVED", "");
        StartFlow.loggedIn(TOKEN);
        AppPrefs.onDutyStatus(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        SocketClient.getInstance().disconnect();
        if (services != null) {
            for (ServiceController<? extends Service> service : services) {
                service.destroy();
            }
        }
        im.stop();
        api.stop();
    }

    /** The home screen with its service connected to the IM stand-in, then an order assigned to the driver. */
    private OrderBook.Order assigned() throws Exception {
        StartFlow.launch();
        StartFlow.open(StartFlow.nextStartedActivity());
        services = StartFlow.startServices();
        assertTrue(StartFlow.idleUntil(() -> im.isConnected(TOKEN)));
        // the order's points are in the app's map coordinates (BD-09), as the device's fixes become
        double[] start = CoordinateConverter.wgs84ToBd09(START_LAT, START_LNG);
        double[] end = CoordinateConverter.wgs84ToBd09(END_LAT, END_LNG);
        JsonObject order = new JsonObject();
        order.addProperty("startAddr", "北京西站南广场");
        order.addProperty("startLat", start[0]);
        order.addProperty("startLng", start[1]);
        order.addProperty("endAddr", "国家图书馆");
        order.addProperty("endLat", end[0]);
        order.addProperty("endLng", end[1]);
        order.addProperty("passengerMobilePhone", "13900001234");
        order.addProperty("assignTo", TOKEN);
        return book.create(order);
    }

    /** The order offered in the assignment dialog is taken: the driving screen opens. */
    private static GroupActivityNav accepted() throws Exception {
        StartFlow.open(Screens.next(DialogActivity.class));
        ShadowDialog.getLatestDialog().findViewById(R.id.mdialog_all).performClick();
        return StartFlow.open(Screens.next(GroupActivityNav.class));
    }

    @Test
    public void assignedOrderIsDrivenToItsEndBilledPaidAndTheDriverTakesOrdersAgain() throws Exception {
        // the driver drives with navigation (行程中使用导航, on for a new user), 1.5 km south of the passenger
        StartFlow.located(START_LAT - 0.0135, START_LNG);
        OrderBook.Order order = assigned();
        GroupActivityNav nav = accepted();
        DriveringNavFragment driving = (DriveringNavFragment) nav.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(StartFlow.idleUntil(() -> driving.isNav));
        assertTrue(nav.getSupportFragmentManager().findFragmentById(R.id.mf_mapview) instanceof NavigationFragment);

        driveTo(START_LAT, START_LNG);
        slide(driving.mIVSlideBar);
        assertTrue(StartFlow.idleUntil(() -> "接到乘客".equals(driving.mIVSlideBar.getInfo())));
        assertEquals(OrderBook.WAITING_PASSENGER, status(order));

        // the passenger is confirmed by the last digits of the phone; navigation to the destination follows
        slide(driving.mIVSlideBar);
        GroupActivity confirm = StartFlow.open(Screens.next(GroupActivity.class));
        type(((ConfirmCustomerFragment) confirm.currentFragment).pcInputCode.getEt_code(), "1234");
        assertTrue(StartFlow.idleUntil(confirm::isFinishing));
        Fragment toPassenger = nav.getSupportFragmentManager().findFragmentById(R.id.mf_mapview);
        StartFlow.destroyFinished();
        assertTrue(StartFlow.idleUntil(() -> "到达目的地".equals(driving.mIVSlideBar.getInfo())
                && nav.getSupportFragmentManager().findFragmentById(R.id.mf_mapview) != toPassenger));
        assertTrue(nav.getSupportFragmentManager().findFragmentById(R.id.mf_mapview) instanceof NavigationFragment);
        assertEquals(OrderBook.TAKING_PASSENGER, status(order));

        // the trip, north then east: the service meters it and sends the fee over the socket
        for (int step = 1; step <= 9; step++) {
            driveTo(START_LAT + (END_LAT - START_LAT) * step / 9, START_LNG);
        }
        for (int step = 1; step <= 4; step++) {
            driveTo(END_LAT, START_LNG + (END_LNG - START_LNG) * step / 4);
        }
        assertEquals(order.orderNo, im.lastFee(TOKEN).getOrderNo());
        assertTrue(im.lastFee(TOKEN).getTotalFee() > 12);

        // arriving sends the bill; the fee computed by the stand-in from the trip is shown
        slide(driving.mIVSlideBar);
        GroupActivity ok = StartFlow.open(Screens.next(GroupActivity.class));
        OrderOKFragment bill = (OrderOKFragment) ok.currentFragment;
        assertTrue(nav.isFinishing());
        synchronized (book) {
            assertEquals(OrderBook.WAITING_SEND_BILLING, order.status);
            assertTrue(String.valueOf(order.tripMetres), order.tripMetres > 5300 && order.tripMetres < 5700);
            assertEquals(OrderBook.round2((order.tripMetres - 3000) / 1000.0 * 2), order.bill.distanceFee, 0);
            assertEquals(OrderBook.round2(10 + order.bill.distanceFee), order.totalFee, 0);
            assertEquals(String.format("%.2f", order.totalFee), bill.mtvPrice.getText().toString());
        }

        // a parking fee on top, then the payment request
        bill.met3.setText("5");
        slide(bill.mSlideBar);
        GroupActivity over = StartFlow.open(Screens.next(GroupActivity.class));
        OverOrderFragment done = (OverOrderFragment) over.currentFragment;
        assertTrue(ok.isFinishing());
        double asked;
        synchronized (book) {
            assertEquals(OrderBook.WAITING_PAYMENT, order.status);
            asked = order.totalFee;
            assertEquals(OrderBook.round2(order.bill.total + 5), asked, 0);
        }
        assertEquals(String.valueOf(asked), done.mtvPrice.getText().toString());

        // the passenger pays: the driver is told over the socket, and the day counts the order
        book.pay(order.orderNo);
        String paid;
        synchronized (book) {
            paid = "乘客已支付，本单收入" + order.driverIncome + "元";
        }
        assertTrue(StartFlow.idleUntil(() -> paid.equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, api.part(DutyApi.State.class).todayCount(TOKEN));

        // rating the passenger and taking orders again
        done.ratingbar.setRating(5);
        ClickUtils.lastClickTime = 0;
        done.mtvStart.performClick();
        assertTrue(StartFlow.idleUntil(over::isFinishing));
        synchronized (book) {
            assertEquals(OrderBook.FINISHED, order.status);
            assertEquals(5, order.star);
        }
    }

    @Test
    public void withoutNavigationTheLightMapShowsTheWayLeft() throws Exception {
        AppPrefs.toDriveNav(false);
        StartFlow.located(START_LAT - 0.0135, START_LNG);
        assigned();
        GroupActivityNav nav = accepted();
        DriveringNavFragment driving = (DriveringNavFragment) nav.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(nav.getSupportFragmentManager().findFragmentById(R.id.mf_mapview) instanceof NaviMapFragment);
        // the distance left shows, and shrinks on the way
        awaitText(driving.start1, R.id.mtv_info, "剩余1.5公里");
        driveTo(START_LAT - 0.004, START_LNG);
        awaitText(driving.start1, R.id.mtv_info, "剩余44");
    }

    /** The title bar's back arrow during an order: the driving screen stays, with the hint that it can't be left. */
    @Test
    public void backArrowDuringAnOrderKeepsTheDrivingScreen() throws Exception {
        AppPrefs.toDriveNav(false);
        StartFlow.located(START_LAT - 0.0135, START_LNG);
        assigned();
        GroupActivityNav nav = accepted();
        DriveringNavFragment driving = (DriveringNavFragment) nav.getSupportFragmentManager().findFragmentById(R.id.fragment);
        awaitText(driving.start1, R.id.mtv_info, "剩余1.5公里");

        StartFlow.tap(driving.mtitlebar.leftImageView);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("出单中不能退出!", ShadowToast.getTextOfLatestToast());
        assertEquals(driving, nav.getSupportFragmentManager().findFragmentById(R.id.fragment));
        assertFalse(nav.isFinishing());
    }

    @Test
    public void wrongPhoneDigitsShowTheHintAndKeepThePassengerWaiting() throws Exception {
        StartFlow.located(START_LAT, START_LNG);
        OrderBook.Order order = assigned();
        book.updateStatus(api.driver(TOKEN), order.orderNo, OrderBook.WAITING_PASSENGER, order.startLat, order.startLng, "北京西站南广场");
        OrderAssignDTO info = new OrderAssignDTO();
        info.setOrder_no(order.orderNo);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        GroupActivity confirm = StartFlow.open(new Intent(RuntimeEnvironment.getApplication(), GroupActivity.class)
                .putExtra("FRAGMENT_CLASS", ConfirmCustomerFragment.class).putExtra("OPEN_BUNDLE", bundle));
        ConfirmCustomerFragment fragment = (ConfirmCustomerFragment) confirm.currentFragment;
        assertEquals(View.INVISIBLE, fragment.mtvError.getVisibility());

        type(fragment.pcInputCode.getEt_code(), "4321");
        assertTrue(StartFlow.idleUntil(() -> fragment.mtvError.getVisibility() == View.VISIBLE));
        assertFalse(confirm.isFinishing());
        synchronized (book) {
            assertFalse(order.passengerChecked);
            assertEquals(OrderBook.WAITING_PASSENGER, order.status);
        }
        // the hint goes after three seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.INVISIBLE, fragment.mtvError.getVisibility());
    }

    private String status(OrderBook.Order order) {
        synchronized (book) {
            return order.status;
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Runs the app until the text of the view id in parent starts with prefix. */
    private static void awaitText(View parent, int id, String prefix) throws InterruptedException {
        StartFlow.idleUntil(() -> text(parent, id).startsWith(prefix));
        assertTrue(text(parent, id), text(parent, id).startsWith(prefix));
    }

    /** Types the digits into the code field key by key. */
    private static void type(TextView field, String digits) {
        for (char digit : digits.toCharArray()) {
            field.setText(String.valueOf(digit));
        }
    }

    /** The device reports a fix at lat/lng; then 5 s go by (the service uploads the position once). */
    private static void driveTo(double lat, double lng) throws InterruptedException {
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(fix);
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
        double[] here = CoordinateConverter.wgs84ToBd09(lat, lng);
        assertEquals(here[0], APP.updateLocation(null).getLatitude(), 1e-6);
    }

    /** Drags the slide bar's knob to the right end, as the driver's finger does. */
    private static void slide(SlideControlView bar) {
        SlideRightViewDragHelper helper = bar.mIVSlideBar;
        int width = helper.getResources().getDisplayMetrics().widthPixels;
        float y = helper.getChild().getTop() + helper.getChild().getHeight() / 2f;
        float x = helper.getChild().getLeft() + 5;
        long t = SystemClock.uptimeMillis();
        helper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        helper.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, width * 0.5f, y, 0));
        helper.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, width * 0.95f, y, 0));
        helper.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, width * 0.95f, y, 0));
    }
}
