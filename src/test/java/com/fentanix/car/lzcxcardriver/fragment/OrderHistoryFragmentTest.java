/*
 * Drives the order tab's history through real screens. Orders are created in OrderBook and moved
 * through their statuses, then the history list, the filter panel, paging, the order detail and
 * the fee breakdown are read back from the views. Each test runs against a fresh API from setUp,
 * with one driver under TOKEN, and tearDown stops it. The order helper builds the create request,
 * drive feeds GPS fixes and returns the expected map points, page and openFilter find fragments,
 * and textView finds a tab by its label.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.fentanix.car.lzcxcardriver.APP;
import com.fentanix.car.lzcxcardriver.HomeMainActivity;
import com.fentanix.car.lzcxcardriver.StartFlow;
import com.google.gson.JsonObject;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.order.util.AppPrefs;
import standin.api.ApiStandIn;
import standin.api.OrderBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order history of the home screen's order tab: the driver's finished orders from the stand-in,
 * each opening its detail with the fare and the track gathered during the trip, and its fee items.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryFragmentTest {
    private static final String TOKEN = "tok-history";
    private ApiStandIn api;
    /**
     * The API's order store. Tests create orders here and move them through statuses on the
     * driver's behalf.
     */
    private OrderBook book;
    /**
     * The registered driver, which every book.move call needs.
     */
    private ApiStandIn.Driver driver;

    @Before
    public void setUp() throws Exception {
        api = StartFlow.startApi();
        book = api.part(OrderBook.class);
        driver = api.addDriver(TOKEN, "13800000051");
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void finishedOrderListsAndOpensWithItsFeeAndTrack() throws Exception {
        HomeMainActivity home = Screens.home(api, TOKEN);
        // the driver serves an order while the app's trace client gathers where he drives
        StartFlow.located(39.9029, 116.4270);
        APP app = APP.getInstance();
        // Gathering starts before the trip, so the fixes that drive feeds during TAKING_PASSENGER
        // end up in the track the detail screen draws.
        app.startTrace2(() -> app.getTraceClient(AppPrefs.entityName()).startGather(app.traceListener));
        OrderBook.Order order = book.create(order("北京站", 39.9029, 116.4270, "王府井", 39.9147, 116.4103, 8000));
        // Each move takes the new status, the driver's position and address, then the status
        // expected before it. The calls must follow the lifecycle order, one step at a time, up to
        // FINISHED.
        book.move(driver, order.orderNo, OrderBook.WAITING_PASSENGER, 39.9029, 116.4270, "北京站", OrderBook.ON_THE_WAY);
        book.move(driver, order.orderNo, OrderBook.TAKING_PASSENGER, 39.9029, 116.4270, "北京站", OrderBook.WAITING_PASSENGER);
        // Four fixes while carrying the passenger. Only points taken between boarding and arrival
        // form the track checked later.
        List<LatLng> track = drive(39.9029, 116.4270, 4);
        book.move(driver, order.orderNo, OrderBook.WAITING_SEND_BILLING, 39.9147, 116.4103, "王府井", OrderBook.TAKING_PASSENGER);
        book.move(driver, order.orderNo, OrderBook.WAITING_PAYMENT, 39.9147, 116.4103, "王府井", OrderBook.WAITING_SEND_BILLING);
        book.move(driver, order.orderNo, OrderBook.FINISHED, 39.9147, 116.4103, "王府井", OrderBook.WAITING_PAYMENT);
        // The fee, income and paid flag are written under the book's monitor, because the API
        // answers the app on other threads while the test runs. totalFee 20.0 becomes the detail's
        // price, and driverIncome 16.0 becomes the list row's amount.
        synchronized (book) {
            order.totalFee = 20.0;
            order.driverIncome = 16.0;
            order.paid = true;
        }

        // the order tab, its history page, pulled down to reload
        Screens.tap(textView(home.getWindow().getDecorView(), "订单"));
        // The order tab is reached by tapping its label, then its page is found among the home
        // tabs by type.
        MyOrderFragment orders = Screens.homePage(home, MyOrderFragment.class);
        Screens.tap(orders.mllOrderHistory);
        OrderHistoryFragment history = page(orders, OrderHistoryFragment.class);
        // Reloads the history through its refresh layout, as a driver would, so the list fetches
        // from the API again.
        Screens.pullDown(history.mrfrv.refreshLayout);
        Screens.until("the finished order", () -> history.mrfrv.getDatas().size() == 1);
        // The row shows the driver's income (16.0), not the 20.0 total fee, next to the addresses,
        // the status and the real-time type.
        String row = Screens.rowTexts(history.mrfrv.recyclerView);
        assertTrue(row, row.contains("出发地点：北京站") && row.contains("目的地点：王府井") && row.contains("16.0元")
                && row.contains("已完成") && row.contains("实时单"));

        // Adapter position 1 holds the only order even though the data list has one entry, so the
        // adapter puts one item before the data rows.
        Screens.tap(history.mrfrv.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        OrderInfoFragment info = Screens.openScreen(OrderInfoFragment.class);
        // bean stays null until the detail answer arrives. Reading the text views before that
        // would see empty fields.
        Screens.until("the order's detail", () -> info.bean != null);
        assertEquals("行程已完成", info.mtvTitle1.getText().toString());
        assertEquals("￥20.00", info.mtvPrice.getText().toString());
        // 尾号1234 is the last four digits of the passengerMobilePhone set in order.
        assertEquals("尾号1234", info.mtvPhone.getText().toString());
        // the track gathered between boarding and arrival is drawn, the map centred on it
        double lat = 0;
        double lng = 0;
        for (LatLng p : track) {
            lat += p.latitude / track.size();
            lng += p.longitude / track.size();
        }
        // Copied into effectively final locals so the lambda below can capture them.
        double centreLat = lat;
        double centreLng = lng;
        // A tolerance of 1e-5 degrees, about a metre, absorbs rounding in the map status.
        Screens.until("the track on the map", () -> Math.abs(info.mBaiduMap.getMapStatus().target.latitude - centreLat) < 1e-5
                && Math.abs(info.mBaiduMap.getMapStatus().target.longitude - centreLng) < 1e-5);

        Screens.tap(info.mtcCheckInfo);
        FeeItemizationsFragment fees = Screens.openScreen(FeeItemizationsFragment.class);
        // priced by the city's rule: 10 yuan for the first 3 km and 10 min, 2 yuan a km after
        assertEquals("20.00元", fees.mtvTotalMoney.getText().toString());
        assertEquals("起步价", fees.mtvQbj.getText().toString());
        assertEquals("10.00元", fees.mtvQbPrice.getText().toString());
        // The base 10.00元 and the distance fee 10.00元 add up to the 20.00元 total above.
        assertEquals("10.00元", fees.mtvLcfPrice.getText().toString());
        assertEquals("5.0公里", fees.mtvLcfinfo.getText().toString());
    }

    @Test
    public void filterKeepsOnlyTheChosenStatus() throws Exception {
        // This order is finished by replaying every status step. Its address is left empty because
        // only its status matters to the filter.
        OrderBook.Order finished = book.create(order("北京西站", 39.8951, 116.3283, "西单", 39.9066, 116.3747, 5000));
        // Each pair is {new status, status expected before}, walked in order from ON_THE_WAY to
        // FINISHED.
        for (String[] step : new String[][]{{OrderBook.WAITING_PASSENGER, OrderBook.ON_THE_WAY},
                {OrderBook.TAKING_PASSENGER, OrderBook.WAITING_PASSENGER}, {OrderBook.WAITING_SEND_BILLING, OrderBook.TAKING_PASSENGER},
                {OrderBook.WAITING_PAYMENT, OrderBook.WAITING_SEND_BILLING}, {OrderBook.FINISHED, OrderBook.WAITING_PAYMENT}}) {
            book.move(driver, finished.orderNo, step[0], 39.9, 116.35, "", step[1]);
        }
        OrderBook.Order cancelled = book.create(order("国家图书馆", 39.9481, 116.3306, "颐和园", 39.9992, 116.2811, 9000));
        // A passenger cancellation gives the second status the filter must tell apart.
        book.passengerCancel(cancelled.orderNo);

        HomeMainActivity home = Screens.home(api, TOKEN);
        MyOrderFragment orders = Screens.homePage(home, MyOrderFragment.class);
        Screens.tap(orders.mllOrderHistory);
        OrderHistoryFragment history = page(orders, OrderHistoryFragment.class);
        // Both orders show before filtering, so a later count of 1 proves the filter removed one.
        Screens.until("both orders", () -> history.mrfrv.getDatas().size() == 2);

        // the filter panel: cancelled orders only
        FiltrateOrderHistoryFragment filter = openFilter(home, history);
        // Chooses the cancelled status. mtvSetOK then applies it and must also close the panel.
        Screens.tap(filter.mtvCancel);
        Screens.tap(filter.mtvSetOK);
        Screens.until("the cancelled order alone", () -> history.mrfrv.getDatas().size() == 1);
        assertEquals(cancelled.orderNo, history.mrfrv.getDatas().get(0).getOrderNo());
        String row = Screens.rowTexts(history.mrfrv.recyclerView);
        // The cancelled order has no income set, so its row shows 0.0元.
        assertTrue(row, row.contains("出发地点：国家图书馆") && row.contains("已取消") && row.contains("0.0元"));
        assertTrue("the panel closes", !history.dialogLayer.isShow());
    }

    /** The driver opens the filter panel from the history and taps its back arrow: the panel closes on the history. */
    @Test
    public void filterBackArrowClosesThePanel() throws Exception {
        // One order is enough here: after the panel closes, the list must still hold it unchanged.
        OrderBook.Order cancelled = book.create(order("国家图书馆", 39.9481, 116.3306, "颐和园", 39.9992, 116.2811, 9000));
        book.passengerCancel(cancelled.orderNo);

        HomeMainActivity home = Screens.home(api, TOKEN);
        MyOrderFragment orders = Screens.homePage(home, MyOrderFragment.class);
        Screens.tap(orders.mllOrderHistory);
        OrderHistoryFragment history = page(orders, OrderHistoryFragment.class);
        Screens.until("the cancelled order", () -> history.mrfrv.getDatas().size() == 1);

        FiltrateOrderHistoryFragment filter = openFilter(home, history);
        assertTrue("the panel opens", history.dialogLayer.isShow());
        // The title bar's left image is the back arrow. It must close only the panel, not finish
        // the home activity.
        Screens.tap(filter.mtitlebar.leftImageView);
        assertTrue("the panel closes", !history.dialogLayer.isShow());
        assertTrue("the home stays", !home.isFinishing());
        assertEquals(cancelled.orderNo, history.mrfrv.getDatas().get(0).getOrderNo());
    }

    @Test
    public void scrollingToTheEndShowsTheNextPage() throws Exception {
        // Eleven cancelled orders, one more than the first page shows, so reaching the end must
        // load a second page.
        for (int i = 1; i <= 11; i++) {
            book.passengerCancel(book.create(order("北京站", 39.9029, 116.4270, "第" + i + "站", 39.9147, 116.4103, 8000)).orderNo);
        }
        HomeMainActivity home = Screens.home(api, TOKEN);
        MyOrderFragment orders = Screens.homePage(home, MyOrderFragment.class);
        Screens.tap(orders.mllOrderHistory);
        OrderHistoryFragment history = page(orders, OrderHistoryFragment.class);
        // The first page is expected to hold 10 rows.
        Screens.until("the first page", () -> history.mrfrv.getDatas().size() == 10);
        RecyclerView list = history.mrfrv.recyclerView;
        // Scrolling until the list cannot move down reaches its end, which is what triggers the
        // next page load.
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, list.getHeight());
        }
        Screens.until("the second page", () -> history.mrfrv.getDatas().size() == 11);
        // the oldest order is the last row
        int last = list.getAdapter().getItemCount() - 1;
        // The last row may be off screen, so it is scrolled into view and laid out before its view
        // holder is read.
        list.scrollToPosition(last);
        Screens.idle(200);
        String row = Screens.texts(list.findViewHolderForAdapterPosition(last).itemView);
        assertTrue(row, row.contains("目的地点：第1站"));
    }

    /** A real-time order dispatched to the driver at once. */
    private static JsonObject order(String from, double fromLat, double fromLng, String to, double toLat, double toLng, int metres) {
        // Fields for book.create: a REAL_TIME order with both ends' addresses and coordinates, and
        // metres stored as driverMetre.
        JsonObject fields = new JsonObject();
        fields.addProperty("startAddr", from);
        fields.addProperty("startLat", fromLat);
        fields.addProperty("startLng", fromLng);
        fields.addProperty("endAddr", to);
        fields.addProperty("endLat", toLat);
        fields.addProperty("endLng", toLng);
        fields.addProperty("orderType", "REAL_TIME");
        fields.addProperty("driverMetre", metres);
        fields.addProperty("passengerMobilePhone", "13900001234");
        // assignTo dispatches the order straight to this test's driver token.
        fields.addProperty("assignTo", TOKEN);
        return fields;
    }

    /**
     * The phone moves north-west a few metres a second: each fix is reported by the location
     * provider and gathered (every 5 s); returns the gathered points as the map shows them (BD09).
     */
    private static List<LatLng> drive(double lat, double lng, int fixes) throws InterruptedException {
        // Fixes go through the shadow LocationManager, so the app's location listeners receive
        // them as GPS-provider updates.
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        List<LatLng> gathered = new ArrayList<>();
        for (int i = 0; i < fixes; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            // Each step adds 0.0002 degrees of latitude and takes 0.0002 off longitude. With 4
            // fixes, the last one is 0.0006 north and 0.0006 west of the start.
            fix.setLatitude(lat + i * 0.0002);
            fix.setLongitude(lng - i * 0.0002);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).simulateLocation(fix);
            // Converted to BD09 because the map reports its centre in that system, and the test
            // compares the centre against these points.
            double[] bd = CoordinateConverter.wgs84ToBd09(fix.getLatitude(), fix.getLongitude());
            gathered.add(new LatLng(bd[0], bd[1]));
            // Advancing the looper clock by 5 s lets the 5 s gather interval fire for this fix.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // the next fix a second later: the trace keeps one point a second
            Thread.sleep(1000);
        }
        return gathered;
    }

    /**
     * Returns the first child of the order tab that is an instance of type. It fails the test with
     * AssertionError when none is.
     */
    private static <T> T page(MyOrderFragment orders, Class<T> type) {
        for (androidx.fragment.app.Fragment f : orders.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in the order tab");
    }

    /** Taps 筛选 on the history and returns the filter panel's fragment. */
    private static FiltrateOrderHistoryFragment openFilter(HomeMainActivity home, OrderHistoryFragment history) throws InterruptedException {
        // The panel is added to the activity's fragment manager, not the history's, so it is
        // looked up there. get() throws if the tap added no panel.
        Screens.tap(history.mllFiltrate);
        return (FiltrateOrderHistoryFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FiltrateOrderHistoryFragment).findFirst().get();
    }

    /** The text view under root showing exactly text. */
    static TextView textView(View root, String text) {
        // Depth-first search: the root is checked before its children, and the first match in
        // child order wins. contentEquals compares the whole text, so a label that only contains
        // text does not match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when no view under root matches. A tap on that result would then fail.
        return null;
    }
}
