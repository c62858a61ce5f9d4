/*
 * Walks through the order flow an on-duty driver sees on the home screen. The order book pushes
 * each change through a SocketPush listener, and the app answers by starting DialogActivity with a
 * type extra. Each test opens that activity and taps its dialog. The tests cover a won grab that
 * opens the driving screen, a grab another driver already won, a passenger cancelling while
 * driving or during the assignment dialog, and a booked order that is listed, picked up and
 * driven. Order fields are read while holding the book's lock.
 */
package com.fentanix.car.lzcxcardriver;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fentanix.car.lzcxcardriver.activity.DialogActivity;
import com.fentanix.car.lzcxcardriver.base.GroupActivity;
import com.fentanix.car.lzcxcardriver.base.GroupActivityNav;
import com.fentanix.car.lzcxcardriver.fragment.AppointmentOrderInfoFragment;
import com.fentanix.car.lzcxcardriver.fragment.DriveringNavFragment;
import com.fentanix.car.lzcxcardriver.fragment.OrderComingFragment;
import com.galrifen.trip.driver.R;
import com.google.gson.JsonObject;
import com.obdator.mylibrary.utils.basebean.OrderAssignDTO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

import app.navi.fragment.NavigationFragment;
import app.order.util.AppPrefs;
import standin.api.ApiStandIn;
import standin.api.OrderBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Orders pushed to an on-duty driver on the home screen: offered, grabbed, assigned, driven.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMainActivityOrderTest {
    private ApiStandIn api;
    private OrderBook book;

    @Before
    public void setUp() throws Exception {
        api = StartFlow.startApi();
        // book is the API server's order part. Orders created on it are pushed to the listeners
        // that onDuty adds.
        book = api.part(OrderBook.class);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /** An approved driver on duty on the home screen, with the stand-in's pushes going to the app. */
    private HomeMainActivity onDuty(String token) throws Exception {
        // The order of steps matters. The driver is approved and on duty on the server before
        // login and launch, so the home screen opens straight away. The push listener is added
        // before any order is created, so no push is missed.
        ApiStandIn.Driver driver = api.addDriver(token, "13800000021");
        api.setAuditStatus(token, "REGISTER", "APPROVED", "");
        driver.info.setOnDutyStatus("ON_DUTY");
        book.addListener(new SocketPush(token));
        StartFlow.loggedIn(token);
        StartFlow.launch();
        HomeMainActivity home = StartFlow.open(StartFlow.nextStartedActivity());
        // The local on-duty flag and the location are set after the home screen opens. The
        // location equals every order's start point.
        AppPrefs.onDutyStatus(true);
        StartFlow.located(39.8951, 116.3283);
        return home;
    }

    /**
     * Every order starts where onDuty places the driver. Callers add assignTo or
     * departureInMinutes where a test needs them.
     */
    private static JsonObject order(String type) {
        JsonObject order = new JsonObject();
        order.addProperty("orderType", type);
        order.addProperty("startAddr", "北京西站南广场");
        order.addProperty("startLat", 39.8951);
        order.addProperty("startLng", 116.3283);
        order.addProperty("endAddr", "首都国际机场T3航站楼");
        order.addProperty("endLat", 40.0557);
        order.addProperty("endLng", 116.6155);
        order.addProperty("passengerMobilePhone", "13900001234");
        return order;
    }

    private static String text(Dialog dialog, int id) {
        // Looks the id up in the dialog window's decor view. An id that is not a TextView throws
        // ClassCastException.
        return text(dialog.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void offeredOrderIsGrabbedAndOpensTheDrivingScreen() throws Exception {
        onDuty("tok-grab");
        OrderBook.Order order = book.create(order("REAL_TIME"));

        // The offer arrives as a DialogActivity start, and its type extra selects the dialog
        // checked below.
        Intent offer = StartFlow.nextStartedActivity();
        assertEquals(DialogActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals(3, offer.getIntExtra("type", -1));
        StartFlow.open(offer);
        Dialog grab = ShadowDialog.getLatestDialog();
        assertEquals("出发地点：北京西站南广场", text(grab, R.id.mtv_start_adr));
        // Tapping next grabs the order. The server's answer arrives as another DialogActivity, of
        // type 5, whose dialog shows the start location.
        grab.findViewById(R.id.mtv_next).performClick();

        Intent assigned = StartFlow.nextStartedActivity();
        assertEquals(5, assigned.getIntExtra("type", -1));
        StartFlow.open(assigned);
        Dialog assignment = ShadowDialog.getLatestDialog();
        assertEquals("北京西站南广场", text(assignment, R.id.mtv_start_loc));

        // The driving screen is started once the assignment dialog opens, without any tap on it.
        Intent driving = StartFlow.nextStartedActivity();
        assertEquals(GroupActivityNav.class.getName(), driving.getComponent().getClassName());
        // FRAGMENT_CLASS names the fragment that GroupActivityNav hosts in its R.id.fragment
        // container.
        assertEquals(DriveringNavFragment.class, driving.getSerializableExtra("FRAGMENT_CLASS"));
        GroupActivityNav nav = StartFlow.open(driving);
        DriveringNavFragment fragment = (DriveringNavFragment) nav.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertNotNull(fragment);
        assertEquals(order.orderNo, fragment.getOrderAssign().getOrder_no());
        assertTrue(text(fragment.start1, R.id.mtv_adr).contains("北京西站南广场"));
        // The grab moved the order to ON_THE_WAY under this driver's token.
        synchronized (book) {
            assertEquals(OrderBook.ON_THE_WAY, order.status);
            assertEquals("tok-grab", order.driverToken);
        }
    }

    @Test
    public void grabbingAnOrderAnotherDriverWonShowsTheLostStrive() throws Exception {
        onDuty("tok-late");
        ApiStandIn.Driver first = api.addDriver("tok-first", "13800000022");
        first.info.setOnDutyStatus("ON_DUTY");
        OrderBook.Order order = book.create(order("APPOINTMENT"));
        StartFlow.open(StartFlow.nextStartedActivity());
        Dialog grab = ShadowDialog.getLatestDialog();
        // The other driver grabs after the offer dialog opened but before this driver taps, so
        // this driver's tap loses.
        book.grab(first, order.orderNo, 39.95, 116.33);
        grab.findViewById(R.id.mtv_next).performClick();

        Intent result = StartFlow.nextStartedActivity();
        // Type 6 is the grab-result dialog. Its title reports the failed grab here and the won
        // grab in the booked-order test.
        assertEquals(6, result.getIntExtra("type", -1));
        StartFlow.open(result);
        assertEquals("抢单失败！", text(ShadowDialog.getLatestDialog(), R.id.mtv_title));
        synchronized (book) {
            // The order stays NO_START under the first driver's token, and the losing tap changes
            // neither field.
            assertEquals(OrderBook.NO_START, order.status);
            assertEquals("tok-first", order.driverToken);
        }
    }

    @Test
    public void passengerCancelClosesTheDrivingScreen() throws Exception {
        onDuty("tok-cancel");
        JsonObject dispatched = order("REAL_TIME");
        // assignTo dispatches the order to this driver directly, so no grab dialog appears.
        // Tapping the dialog's mdialog_all view leads to GroupActivityNav.
        dispatched.addProperty("assignTo", "tok-cancel");
        OrderBook.Order order = book.create(dispatched);
        StartFlow.open(StartFlow.nextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.mdialog_all).performClick();
        GroupActivityNav nav = StartFlow.open(StartFlow.nextStartedActivity());
        // the driving screen as the driver has it: its route planned and navigation in place
        assertTrue(StartFlow.idleUntil(() -> nav.getSupportFragmentManager()
                .findFragmentById(R.id.mf_mapview) instanceof NavigationFragment));

        // The cancel push reaches the app as a type 4 DialogActivity, and it finishes the driving
        // screen before that dialog is even opened.
        book.passengerCancel(order.orderNo);
        Intent cancelled = StartFlow.nextStartedActivity();
        assertEquals(4, cancelled.getIntExtra("type", -1));
        assertTrue(nav.isFinishing());
        StartFlow.open(cancelled);
        assertEquals("乘客取消此处行程，请等待重新派单", text(ShadowDialog.getLatestDialog(), R.id.mtv_content));
        synchronized (book) {
            assertEquals(OrderBook.CANCELED, order.status);
        }
    }

    @Test
    public void passengerCancelDuringTheAssignmentOpensNoDrivingScreen() throws Exception {
        onDuty("tok-gone");
        JsonObject dispatched = order("REAL_TIME");
        dispatched.addProperty("assignTo", "tok-gone");
        OrderBook.Order order = book.create(dispatched);
        DialogActivity assignment = StartFlow.open(StartFlow.nextStartedActivity());

        book.passengerCancel(order.orderNo);
        assertEquals(4, StartFlow.nextStartedActivity().getIntExtra("type", -1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7)); // past the dialog's countdown
        assertTrue(assignment.isFinishing());
        // No activity follows the finished assignment dialog, so the cancelled order never reaches
        // a driving screen.
        assertNull(shadowOf(assignment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void wonBookedOrderIsListedAndPickingUpOpensTheDrivingScreen() throws Exception {
        HomeMainActivity home = onDuty("tok-book");
        JsonObject booked = order("APPOINTMENT");
        // Departing 120 minutes ahead, this booked order is won and later picked up from the
        // coming-orders list rather than driven at once.
        booked.addProperty("departureInMinutes", 120);
        OrderBook.Order order = book.create(booked);
        StartFlow.open(StartFlow.nextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.mtv_next).performClick();
        Intent result = StartFlow.nextStartedActivity();
        assertEquals(6, result.getIntExtra("type", -1));
        StartFlow.open(result);
        assertEquals("抢单成功！", text(ShadowDialog.getLatestDialog(), R.id.mtv_title));

        // The coming-orders list is opened directly as a GroupActivity hosting
        // OrderComingFragment.
        GroupActivity coming = StartFlow.open(new Intent(home, GroupActivity.class)
                .putExtra("FRAGMENT_CLASS", OrderComingFragment.class));
        OrderComingFragment list = (OrderComingFragment) coming.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // Polls up to 100 rounds, each idling the main looper 100 ms and sleeping 20 ms real time,
        // until the list's load has filled its data.
        for (int i = 0; i < 100 && list.mrfrv.getDatas().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // the list's empty view stands above the rows (see RefreshRecyclerview): scroll to the row
        list.mrfrv.getRecyclerView().scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Adapter position 1 is the order's row, because the empty view takes position 0.
        View row = list.mrfrv.getRecyclerView().findViewHolderForAdapterPosition(1).itemView;
        assertEquals("出发地点：北京西站南广场", text(row, R.id.mtv_start_adr));
        row.findViewById(R.id.moutview).performClick();
        Intent details = StartFlow.nextStartedActivity();
        assertEquals(AppointmentOrderInfoFragment.class, details.getSerializableExtra("FRAGMENT_CLASS"));

        // a driver who allowed recording and storage before (checked before setting off)
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("sdcard");
        Thread.sleep(900); // the list's buttons share one listener that drops a tap within 800 ms of the last
        // The row's mtv_ok starts the pickup and opens a confirmation dialog, and that dialog's
        // mtv_ok confirms it.
        row.findViewById(R.id.mtv_ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mtv_ok).performClick();
        Intent driving = StartFlow.nextStartedActivity();
        assertEquals(DriveringNavFragment.class, driving.getSerializableExtra("FRAGMENT_CLASS"));
        // The driving screen receives the order as a serialized OrderAssignDTO under the key info
        // in the OPEN_BUNDLE bundle.
        assertEquals(order.orderNo, ((OrderAssignDTO) driving.getBundleExtra("OPEN_BUNDLE").getSerializable("info")).getOrder_no());
        synchronized (book) {
            // Confirming the pickup moved the booked order to ON_THE_WAY.
            assertEquals(OrderBook.ON_THE_WAY, order.status);
        }
    }
}
