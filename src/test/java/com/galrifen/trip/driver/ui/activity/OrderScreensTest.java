package com.galrifen.trip.driver.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.fentanix.car.lzcxcardriver.StartFlow;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.manager.AppStateManager;
import com.galrifen.trip.driver.presenter.manager.OrderManager;
import com.galrifen.trip.driver.ui.dialog.ConfirmOrderDialog;
import com.galrifen.trip.driver.ui.dialog.MoneyAppealDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import standin.api.ApiStandIn;
import standin.api.OrderBook;
import standin.api.TripOrderApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The other version's order screens against the API stand-in, on the orders its OrderBook holds:
 * the trips list, an order's page with its route, the bill, the cost detail and its appeal, the
 * driver's cancel and the passenger's.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {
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
        AppStateManager.getInstance().setState(2);
    }

    @After
    public void tearDown() {
        StartFlow.closeScreens();
        api.stop();
    }

    @Test
    public void aFinishedTripOpensWithItsRouteAndItsCostDetail() throws Exception {
        OrderBook.Order order = billed("北京西站南广场");
        book.requestPayment(driver, order.orderNo, 10, 0, 0, Double.NaN, Double.NaN, null);
        book.pay(order.orderNo);

        OrderListActivity list = StartFlow.open(new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class));
        View row = row(list, 0);
        assertEquals("北京西站南广场", text(row, R.id.journey_start));
        assertEquals("已完成", text(row, R.id.journey_state));
        assertEquals(money(order.totalFee) + "元", text(row, R.id.journey_amount));

        row.performClick();
        Intent show = shadowOf(list).getNextStartedActivity();
        assertEquals(order.orderNo, show.getStringExtra(OrderManager.EXTRA_ORDER_ID));
        OrderShowActivity page = StartFlow.open(show);
        assertTrue(StartFlow.idleUntil(() -> page.mJourneyPriceView.length() > 0));
        assertEquals("北京西站南广场", text(page.viewPageCustomView, R.id.grab_start_position));
        assertEquals("国家图书馆", text(page.viewPageCustomView, R.id.grab_end_position));
        assertEquals(money(order.estimateDriverIncome) + "元", page.mJourneyPriceView.getText().toString());
        List<Polyline> route = ReflectionHelpers.getField(page.mapView.getMap(), "polylines");
        assertTrue(StartFlow.idleUntil(() -> route.size() == 1));
        List<LatLng> points = route.get(0).getPoints();
        assertEquals(points.get(0).latitude, Double.parseDouble(point(order, true)[1]), 1e-9);
        assertEquals(points.get(points.size() - 1).longitude, Double.parseDouble(point(order, false)[0]), 1e-9);

        CostDetailActivity cost = StartFlow.open(new Intent(page, CostDetailActivity.class)
                .putExtra(OrderManager.EXTRA_ORDER_ID, order.orderNo));
        assertTrue(StartFlow.idleUntil(() -> cost.mTopView.getVisibility() == View.VISIBLE));
        assertEquals(money(order.totalFee), cost.mCostView.getText().toString());
        assertEquals("实时订单", cost.mTypeView.getText().toString());
        assertTrue(texts(cost.mMutipleCostOptionLinear).contains("高速费 10.00"));
    }

    /** The order's start or end as this version's "lng,lat" (GCJ-02), split. */
    private static String[] point(OrderBook.Order order, boolean start) {
        return standin.api.TripOrderPoolApi.point(start ? order.startLat : order.endLat,
                start ? order.startLng : order.endLng).split(",");
    }

    // ------------------------------------------------------------------ helpers

    /** An order created at the stand-in from this start to 国家图书馆 and assigned to the driver. */
    private OrderBook.Order assigned(String startAddr) {
        JsonObject fields = JsonParser.parseString("{\"startAddr\": \"" + startAddr + "\", \"startLat\": 39.902078,"
                + " \"startLng\": 116.341051, \"endAddr\": \"国家图书馆\", \"endLat\": 39.938158, \"endLng\": 116.358655,"
                + " \"passengerMobilePhone\": \"13900001234\", \"assignTo\": \"" + TOKEN + "\"}").getAsJsonObject();
        return book.create(fields);
    }

    /** An assigned order driven to its destination: the bill waits for the driver's extra fees. */
    private OrderBook.Order billed(String startAddr) {
        OrderBook.Order order = assigned(startAddr);
        book.updateStatus(driver, order.orderNo, OrderBook.WAITING_PASSENGER, 39.902078, 116.341051, startAddr);
        book.checkPhone(driver, order.orderNo, "1234");
        book.updateStatus(driver, order.orderNo, OrderBook.TAKING_PASSENGER, 39.902078, 116.341051, startAddr);
        book.sendBilling(driver, order.orderNo, 39.938158, 116.358655, "国家图书馆", 6000);
        return order;
    }

    /** The list's row of the trip at this index, once loaded (the list's first row is its refresh header). */
    private static View row(OrderListActivity list, int index) throws InterruptedException {
        assertTrue(StartFlow.idleUntil(() -> list.mListView.getChildCount() > index + 1
                && list.mListView.getChildAt(index + 1).findViewById(R.id.journey_start) != null));
        return list.mListView.getChildAt(index + 1);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The texts of each row of a cost list, title and value joined by a space. */
    private static String texts(ViewGroup rows) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row.findViewById(R.id.mutiple_cost_detail_linear_title) != null) {
                all.append(text(row, R.id.mutiple_cost_detail_linear_title)).append(' ')
                        .append(text(row, R.id.mutiple_cost_detail_linear_value)).append('\n');
            }
        }
        return all.toString();
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }
}
