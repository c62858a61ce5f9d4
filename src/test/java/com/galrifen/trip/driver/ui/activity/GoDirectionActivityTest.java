/*
 * Robolectric tests that drive GoDirectionActivity through one order's states against the
 * OrderBook of a fresh ApiStandIn, checking both the screen's views and the status the book
 * records after each slide. setUp registers a single driver under TOKEN and logs the app in as
 * that driver, so an order built by order(0) is assigned to the screen's own driver while
 * order(90) must be grabbed first. Order fields are read under the book's lock, as status() does,
 * because the book changes them while the screen's requests run. Later tests cover refused steps,
 * calling, chatting, navigation permission, the shared-trip contact and a pushed cancel page.
 */
package com.galrifen.trip.driver.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fentanix.car.lzcxcardriver.StartFlow;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.location.CurrentLocationHolder;
import com.galrifen.trip.driver.presenter.manager.AppStateManager;
import com.galrifen.trip.driver.presenter.manager.OrderManager;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.api.ApiStandIn;
import standin.api.OrderBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The other version's driving of an order against the API stand-in, on the orders its OrderBook
 * holds: GoDirectionActivity from setting off to the end of the trip, with NaviActivity's slide on
 * the way to the destination; then the steps the stand-in refuses and the cancels.
 */
@RunWith(RobolectricTestRunner.class)
public class GoDirectionActivityTest {
    /**
     * Serves both as the registered driver's token and as the assignTo value order(0) writes,
     * which is what sends real-time orders to this logged-in driver.
     */
    private static final String TOKEN = "trip-token";
    private ApiStandIn api;
    private OrderBook book;
    private ApiStandIn.Driver driver;

    @Before
    public void setUp() throws Exception {
        api = StartFlow.startApi();
        book = api.part(OrderBook.class);
        driver = api.addDriver(TOKEN, "13800000001");
        StartFlow.tripLoggedIn(TOKEN, "13800000001");
        AppStateManager.getInstance().setState(2);
        // CurrentLocationHolder is a shared singleton, so its location is reset to keep a position
        // from an earlier test out of this one.
        CurrentLocationHolder.getInstance().location = null;
        StartFlow.allowLocation();
    }

    @After
    public void tearDown() {
        // Screens are closed before the api this test started is stopped.
        StartFlow.closeScreens();
        api.stop();
    }

    @Test
    public void anAssignedOrderIsDrivenFromSettingOffToItsBill() throws Exception {
        OrderBook.Order order = book.create(order(0));
        GoDirectionActivity screen = open(order);
        // Before the passenger is aboard, the end view shows the pickup address; after boarding it
        // switches to the destination.
        assertTrue(StartFlow.idleUntil(() -> "北京西站南广场".equals(text(screen.mEndView))));
        // Only the last four digits of passengerMobilePhone are shown: 13900001234 gives 尾号1234.
        assertEquals("尾号1234", text(screen.mPhoneView));
        // Reads the map's customMapStylePath field by reflection to check that a custom map style
        // was applied.
        assertNotNull(ReflectionHelpers.getField(screen.mMapView.getMap(), "customMapStylePath"));

        // First slide: the driver has reached the pickup, so the book moves the order to
        // WAITING_PASSENGER and the tips view appears.
        StartFlow.slide(screen.mSlideView);
        assertTrue(StartFlow.idleUntil(() -> screen.mTipsView.getVisibility() == View.VISIBLE));
        assertEquals(OrderBook.WAITING_PASSENGER, status(order));

        // aboard: the navigation to the destination opens by itself, and its slide ends the trip
        StartFlow.slide(screen.mSlideView);
        // The second slide starts the navigation itself rather than leaving it to a tap.
        Intent navigation = StartFlow.nextStartedActivity();
        assertEquals(NaviActivity.class.getName(), navigation.getComponent().getClassName());
        assertEquals(OrderBook.TAKING_PASSENGER, status(order));
        assertEquals("国家图书馆", text(screen.mEndView));
        // The fare label fills in asynchronously, so the test waits until the text ends in 元.
        assertTrue(StartFlow.idleUntil(() -> text(screen.mSlideView.findViewById(R.id.slide_view_cost)).endsWith("元")));
        NaviActivity navi = StartFlow.open(navigation);
        // Sliding on the navigation screen ends the trip; the bill screen is started for the same
        // orderNo and both the order screen and the navigation finish.
        StartFlow.slide(navi.findViewById(R.id.navi_slide));
        Intent bill = StartFlow.nextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals(order.orderNo, bill.getStringExtra(OrderManager.EXTRA_ORDER_ID));
        assertTrue(screen.isFinishing());
        assertTrue(navi.isFinishing());

        // Locks the book while several fields of the finished order are read together.
        synchronized (book) {
            assertEquals(OrderBook.WAITING_SEND_BILLING, order.status);
            // The expected trip length is the straight OrderBook.distance between the order's
            // start and end points, rounded to whole metres.
            int metres = (int) Math.round(OrderBook.distance(order.startLat, order.startLng, order.endLat, order.endLng));
            assertEquals(metres, order.tripMetres);
            // The fee is recomputed from the same metres, seconds and price rule and must match
            // totalFee within 0.001.
            assertEquals(OrderBook.fare(metres, order.tripSeconds, order.waitSeconds, order.priceRule).total, order.totalFee, 0.001);
        }
    }

    @Test
    public void aStepIsTakenFromTheStateTheOrderIsInOnly() throws Exception {
        // a booked order won: 待出发, then set off
        OrderBook.Order booked = book.create(order(90));
        // order(90) sets no assignTo, so the driver has to grab the booked order before the screen
        // can show it.
        book.grab(driver, booked.orderNo, 0, 0);
        GoDirectionActivity screen = open(booked);
        assertTrue(StartFlow.idleUntil(() -> "待出发".equals(text(screen.mTitleBar.findViewById(R.id.title_bar_title)))));
        StartFlow.slide(screen.mSlideView);
        // From 待出发 the slide asks for set-off, and the book moves the order to ON_THE_WAY.
        assertTrue(StartFlow.idleUntil(() -> OrderBook.ON_THE_WAY.equals(status(booked))));

        // the order moved on meanwhile: the step the screen asks for is refused, the order shows as it stands
        assertTrue(StartFlow.idleUntil(() -> screen.mGuideView.getVisibility() == View.VISIBLE));
        // The book is moved to WAITING_PASSENGER directly, so the screen still believes the order
        // is on the way.
        book.updateStatus(driver, booked.orderNo, OrderBook.WAITING_PASSENGER, booked.startLat, booked.startLng, null);
        // This slide asks for the step that no longer fits the order: the request is refused with
        // the toast, and the screen redraws for WAITING_PASSENGER.
        StartFlow.slide(screen.mSlideView);
        assertTrue(StartFlow.idleUntil(() -> screen.mTipsView.getVisibility() == View.VISIBLE));
        assertEquals("订单状态已变化，请刷新", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderBook.WAITING_PASSENGER, status(booked));

        // the passenger cancelled: the next step closes the screen with why
        book.passengerCancel(booked.orderNo);
        // With the order cancelled by the passenger, any further step closes the screen and toasts
        // the reason.
        StartFlow.slide(screen.mSlideView);
        assertTrue(StartFlow.idleUntil(screen::isFinishing));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("乘客在司机到达上车点后取消了订单"));
    }

    @Test
    public void theDriverCallsWritesNavigatesOnceLocationIsAllowedAndCancels() throws Exception {
        OrderBook.Order order = book.create(order(0));
        // Both location permissions are denied before the screen opens, so the first guide tap has
        // to ask for permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        GoDirectionActivity screen = open(order);
        assertTrue(StartFlow.idleUntil(() -> screen.mGuideView.getVisibility() == View.VISIBLE));

        screen.mTelephoneView.performClick();
        // The dial intent carries the passenger's full number, not the masked one shown on the
        // screen.
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900001234", dial.getDataString());

        // the passenger writes: the message button marks it and opens the chat with him
        EMClient.getInstance().chatManager().receiveText("passenger13900001234", "我在南广场出口");
        // Runs the main looper so the message listener's work reaches the button before its
        // background is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.go_direction_message_select, shadowOf(screen.mMessageView.getBackground()).getCreatedFromResId());
        screen.mMessageView.performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.galrifen.trip.driver.ui.activity.ChatActivity", chat.getComponent().getClassName());
        assertEquals("passenger13900001234", chat.getStringExtra("userId"));
        // the chat shows his text: back on the order, the button is plain again
        StartFlow.open(chat).finish();
        // The chat must be destroyed, not just finished, before the order screen sets the button
        // back to its plain icon.
        StartFlow.destroyFinished();
        assertEquals(R.mipmap.go_direction_message, shadowOf(screen.mMessageView.getBackground()).getCreatedFromResId());

        // The first started intent is the permission request; navigation starts only after
        // answerPermissions grants it.
        screen.mGuideView.performClick();
        Intent asked = shadowOf(screen).getNextStartedActivity();
        assertNotNull(asked);
        StartFlow.answerPermissions(screen, asked, true);
        assertEquals(NaviActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // onMenuTwo opens the cancel screen for this order.
        screen.onMenuTwo();
        Intent cancel = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderCancelActivity.class.getName(), cancel.getComponent().getClassName());
        assertEquals(order.orderNo, cancel.getStringExtra(OrderManager.EXTRA_ORDER_ID));
    }

    @Test
    public void theTripIsSharedWithTheEmergencyContactOnceOneIsSet() throws Exception {
        GoDirectionActivity screen = open(book.create(order(0)));
        assertTrue(StartFlow.idleUntil(() -> screen.mGuideView.getVisibility() == View.VISIBLE));
        // No emergency contact exists yet, so sharing ends in an offer to set one.
        screen.onMenuOne();
        // the offer to set a contact, not the loading dialog of the share request before it
        assertTrue(StartFlow.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof LoadingDialog)));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Confirming the offer opens the contact form; submitting a name and phone closes it once
        // the contact is saved.
        ContactActivity contact = StartFlow.open(shadowOf(screen).getNextStartedActivity());
        contact.nameView.setText("李四");
        contact.phoneView.setText("13900000002");
        contact.submitView.performClick();
        assertTrue(StartFlow.idleUntil(contact::isFinishing));

        screen.onMenuOne();
        // With a contact set, sharing toasts the last four digits of the contact's phone:
        // 13900000002 gives 0002.
        assertTrue(StartFlow.idleUntil(() -> "您的行程信息正在以短信形式分享给0002尾号的紧急联系人".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aPassengersCancelIsPushedWithThePageThatShowsIt() throws Exception {
        OrderBook.Order order = book.create(order(0));
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // passengerCancel prints the push it sends, so System.out is captured in UTF-8 just for
        // that call.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            book.passengerCancel(order.orderNo);
        } finally {
            // Restored in finally so a throwing call cannot leave standard output redirected for
            // later tests.
            System.setOut(out);
        }
        // Takes everything after url= up to the next whitespace on the printed push line.
        Matcher url = Pattern.compile("push .* url=(\\S+)").matcher(printed.toString("UTF-8"));
        assertTrue(url.find());
        // Hands the URL to PushHandleActivity in the url extra, and expects it to route to the
        // passenger-cancel page for the order.
        StartFlow.open(new Intent(RuntimeEnvironment.getApplication(), PushHandleActivity.class).putExtra("url", url.group(1)));
        Intent page = StartFlow.nextStartedActivity();
        assertEquals(PassengerCancelActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(order.orderNo, page.getStringExtra(OrderManager.EXTRA_ORDER_ID));
    }

    /** The screen as HomePresenter opens it for a real-time order won. */
    private GoDirectionActivity open(OrderBook.Order order) throws Exception {
        // Only the orderId extra is set; the screen loads everything else from the api.
        return StartFlow.open(new Intent().setClassName(RuntimeEnvironment.getApplication(), GoDirectionActivity.class.getName())
                .putExtra("orderId", order.orderNo));
    }

    /** An order from 北京西站 to 国家图书馆, leaving in this many minutes; real-time ones go to the driver at once. */
    private static JsonObject order(int minutes) {
        JsonObject order = new JsonObject();
        order.addProperty("startAddr", "北京西站南广场");
        order.addProperty("startLat", 39.902078);
        order.addProperty("startLng", 116.341051);
        order.addProperty("endAddr", "国家图书馆");
        order.addProperty("endLat", 39.938158);
        order.addProperty("endLng", 116.358655);
        order.addProperty("passengerMobilePhone", "13900001234");
        order.addProperty("departureInMinutes", minutes);
        // Only a departure of zero adds assignTo; any other value leaves the order unassigned so
        // that a test has to grab it.
        if (minutes == 0) {
            order.addProperty("assignTo", TOKEN);
        }
        return order;
    }

    private String status(OrderBook.Order order) {
        // Locks the book so the status is read consistently while the book may be changing it.
        synchronized (book) {
            return order.status;
        }
    }

    private static String text(View view) {
        // Assumes a TextView; any other view throws ClassCastException.
        return ((TextView) view).getText().toString();
    }
}
