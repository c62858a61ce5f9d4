/*
 * Robolectric tests of the order screens, each opened straight by an Intent carrying
 * OrderManager.EXTRA_ORDER_ID, on orders that the test first moves through the OrderBook: assigned
 * creates one for the driver, billed drives it to the point where the bill waits for the extra
 * fees. The screens' texts are compared with values the book computed, written with two decimals
 * by money, and the clicks' effects are read back from the Order objects, mostly while holding the
 * book's monitor. Side state such as the cancel rules, the price rule's caps and the flight data
 * is changed through the API's TripOrderApi.State or the order itself before the screen loads it.
 */
package com.galrifen.trip.driver.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.fentanix.car.lzcxcardriver.StartFlow;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.manager.AppStateManager;
import com.galrifen.trip.driver.presenter.manager.OrderManager;
import com.galrifen.trip.driver.ui.dialog.ConfirmOrderDialog;
import com.galrifen.trip.driver.ui.dialog.FlightListDialog;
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

import java.util.ArrayList;
import java.util.List;

import standin.api.ApiStandIn;
import standin.api.OrderBook;
import standin.api.TripOrderApi;
import standin.api.TripOrderPoolApi;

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
    /**
     * The driver's token; assigned orders are created with assignTo set to it.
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
        StartFlow.tripLoggedIn(TOKEN);
        // AppStateManager's state is set to 2 before any screen of a test opens.
        AppStateManager.getInstance().setState(2);
    }

    @After
    public void tearDown() {
        StartFlow.closeScreens();
        api.stop();
    }

    @Test
    public void aFinishedTripOpensItsDetailItsRouteAndItsCostDetail() throws Exception {
        // The trip is billed, the driver requests payment with a highway fee of 10 and no other
        // fees or position, and the passenger pays, so the list shows it as 已完成.
        OrderBook.Order order = billed("北京西站南广场");
        book.requestPayment(driver, order.orderNo, 10, 0, 0, Double.NaN, Double.NaN, null);
        book.pay(order.orderNo);

        OrderListActivity list = StartFlow.open(new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class));
        // row(list, 0) waits for the first trip's row; the list's child 0 is its refresh header.
        View row = row(list, 0);
        assertEquals("北京西站南广场", text(row, R.id.journey_start));
        assertEquals("已完成", text(row, R.id.journey_state));
        // money writes the fee with two decimals, so a total of 60 is shown as "60.00元".
        assertEquals(money(order.totalFee) + "元", text(row, R.id.journey_amount));

        row.performClick();
        // The row starts OrderDetailFromJourneyActivity; the test only checks that Intent and then
        // opens OrderShowActivity itself for the same order.
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailFromJourneyActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(order.orderNo, detail.getStringExtra(OrderManager.EXTRA_ORDER_ID));
        OrderShowActivity page = StartFlow.open(new Intent(list, OrderShowActivity.class).putExtra(OrderManager.EXTRA_ORDER_ID, order.orderNo));
        // The page's price text fills once the order has loaded; the fields below are read after
        // this wait.
        assertTrue(StartFlow.idleUntil(() -> page.mJourneyPriceView.length() > 0));
        assertEquals("北京西站南广场", text(page.viewPageCustomView, R.id.grab_start_position));
        assertEquals("国家图书馆", text(page.viewPageCustomView, R.id.grab_end_position));
        assertEquals(money(order.estimateDriverIncome) + "元", page.mJourneyPriceView.getText().toString());
        // The map's polylines list is read by reflection; it is live, so the wait sees the route
        // once it is drawn.
        List<Polyline> route = ReflectionHelpers.getField(page.mapView.getMap(), "polylines");
        assertTrue(StartFlow.idleUntil(() -> route.size() == 1));
        List<LatLng> points = route.get(0).getPoints();
        // point returns "lng,lat" split on the comma, so index 1 is the start's latitude for the
        // first route point and index 0 the end's longitude for the last one.
        assertEquals(points.get(0).latitude, Double.parseDouble(point(order, true)[1]), 1e-9);
        assertEquals(points.get(points.size() - 1).longitude, Double.parseDouble(point(order, false)[0]), 1e-9);

        // back closes the page (its grab state CANCEL, posted on the bus)
        page.onBackPressed();
        assertTrue(StartFlow.idleUntil(page::isFinishing));

        // The cost detail is opened with the finishing page as its context.
        CostDetailActivity cost = StartFlow.open(new Intent(page, CostDetailActivity.class)
                .putExtra(OrderManager.EXTRA_ORDER_ID, order.orderNo));
        assertTrue(StartFlow.idleUntil(() -> cost.mTopView.getVisibility() == View.VISIBLE));
        assertEquals(money(order.totalFee), cost.mCostView.getText().toString());
        assertEquals("实时订单", cost.mTypeView.getText().toString());
        // The cost rows are joined as "title value" lines, so the highway fee of 10 shows as 高速费
        // 10.00.
        assertTrue(texts(cost.mMutipleCostOptionLinear).contains("高速费 10.00"));
    }

    @Test
    public void aBookedTripToServeOpensOnTheScreenThatSetsItOff() throws Exception {
        // A booked order 90 minutes ahead, grabbed by the driver, is a trip to serve that waits
        // for the driver to set off.
        OrderBook.Order booked = book.create(JsonParser.parseString("{\"startAddr\": \"北京西站南广场\", \"startLat\": 39.902078,"
                + " \"startLng\": 116.341051, \"endAddr\": \"国家图书馆\", \"endLat\": 39.938158, \"endLng\": 116.358655,"
                + " \"departureInMinutes\": 90}").getAsJsonObject());
        book.grab(driver, booked.orderNo, 39.9, 116.4);
        // The extra fromHome makes the list show only the trips to serve, so its first row is this
        // order.
        OrderListActivity toServe = StartFlow.open(new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class)
                .putExtra("fromHome", true));
        row(toServe, 0).performClick();
        GoDirectionActivity screen = StartFlow.open(shadowOf(toServe).getNextStartedActivity());
        assertTrue(StartFlow.idleUntil(() -> "待出发".equals(((TextView) screen.mTitleBar.findViewById(R.id.title_bar_title)).getText().toString())));
        // Sliding the slide view sets off: the guide view appears and the order moves to
        // ON_THE_WAY.
        StartFlow.slide(screen.mSlideView);
        assertTrue(StartFlow.idleUntil(() -> screen.mGuideView.getVisibility() == View.VISIBLE));
        synchronized (book) {
            assertEquals(OrderBook.ON_THE_WAY, booked.status);
        }
    }

    @Test
    public void theBillTakesTheExtraFeesUpToTheRulesCapThenAsksThePassengerToPay() throws Exception {
        OrderBook.Order order = billed("北京西站南广场");
        synchronized (book) {
            // The rule's cap for 高速费 is set to 20 before the bill screen loads the order, so 30
            // below goes over it.
            order.priceRule.setHighwayFee(20);
        }
        ConfirmOrderActivity confirm = StartFlow.open(new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra(OrderManager.EXTRA_ORDER_ID, order.orderNo));
        assertTrue(StartFlow.idleUntil(() -> confirm.mCostLinearView.getChildCount() > 0));
        assertEquals(money(order.bill.total), confirm.mCoinView.getText().toString());
        List<EditText> fees = fields(confirm.mCostLinearView);
        // The bill offers three extra-fee fields, the first of them 高速费.
        assertEquals(3, fees.size());

        // over the rule's cap for 高速费: refused, the order still waits for its payment request
        fees.get(0).setText("30");
        // The confirm dialog's confirm sends the payment request, which is refused over the cap
        // with a toast that starts 高速费输入超过限额.
        submit(confirm).findViewById(R.id.tv_confirm).performClick();
        assertTrue(StartFlow.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("高速费输入超过限额")));
        synchronized (book) {
            // The refused request leaves the order in WAITING_SEND_BILLING, the state billed left
            // it in.
            assertEquals(OrderBook.WAITING_SEND_BILLING, order.status);
        }

        fees.get(0).setText("12");
        // The second field stays empty, so the extra fees are 12 + 0 + 3.5 = 15.50, and the dialog
        // shows that sum beside the trip fee and their total.
        fees.get(2).setText("3.5");
        ConfirmOrderDialog dialog = submit(confirm);
        assertEquals("行程费" + money(order.bill.total) + "元，附加费15.50元，共" + money(order.bill.total + 15.5)
                + "元，确认向乘客发起收款？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        // A confirmed request opens the cost detail for the order and finishes the bill screen.
        Intent detail = StartFlow.nextStartedActivity();
        assertEquals(CostDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(order.orderNo, detail.getStringExtra(OrderManager.EXTRA_ORDER_ID));
        assertTrue(confirm.isFinishing());
        synchronized (book) {
            assertEquals(OrderBook.WAITING_PAYMENT, order.status);
            assertEquals(12, order.highwayFee, 0);
            assertEquals(3.5, order.parkFee, 0);
            // The total fee is the trip's bill plus the 15.5 of extra fees.
            assertEquals(order.bill.total + 15.5, order.totalFee, 1e-9);
        }
    }

    @Test
    public void theDriversCancelCostsWhatTheRulesSayAndIsSentAtTheCostHeSaw() throws Exception {
        TripOrderApi.State rules = api.part(TripOrderApi.State.class);
        OrderBook.Order order = assigned("北京西站南广场");
        OrderCancelActivity cancel = openCancel(order);
        // Right after taking the order, the cost text shows a free cancel, as the rule's free
        // minutes have not run out.
        assertEquals("接单3分钟内取消，本次取消免责", cancel.mCostView.getText().toString());
        cancel.mRulesView.performClick();
        OrderCancelRuleActivity rulesPage = StartFlow.open(shadowOf(cancel).getNextStartedActivity());
        assertEquals("取消规则", ((TextView) rulesPage.mTitleBar.findViewById(R.id.title_bar_title)).getText().toString());
        rulesPage.finish();

        // the free minutes ran out after the cost was shown: refused, and the new cost is shown
        rules.freeCancelMinutes = 0;
        cancel.mSubmitView.performClick();
        // The screen reloads the cost and shows a responsible cancel, the first of the day, while
        // the order stays assigned to the driver.
        assertTrue(StartFlow.idleUntil(() -> cancel.mCostView.getText().toString().startsWith("本次为有责取消")));
        assertEquals("取消费用已变化，请重新确认", ShadowToast.getTextOfLatestToast());
        assertEquals("本次为有责取消，今日第1次有责取消", cancel.mCostView.getText().toString());
        synchronized (book) {
            assertEquals(TOKEN, order.driverToken);
        }

        // The second submit sends the cost now shown and is accepted.
        cancel.mSubmitView.performClick();
        Intent main = StartFlow.nextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is started with FLAG_ACTIVITY_CLEAR_TOP, and the cancelled order goes
        // back to WAITING_GRAB for other drivers.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(cancel.isFinishing());
        synchronized (book) {
            assertEquals(OrderBook.WAITING_GRAB, order.status);
        }
        // One responsible cancel is recorded for TOKEN in the rules state.
        assertEquals(1, rules.responsibleCancels.get(TOKEN).size());

        // a passenger who keeps the driver waiting past the free wait: cancelling is free again
        OrderBook.Order late = assigned("西客站北广场");
        synchronized (book) {
            // A free wait of 0 minutes means the passenger is late as soon as the driver has
            // arrived.
            late.priceRule.setFreeWaitTime(0);
        }
        // Marking the driver as arrived starts the passenger's wait, which makes the cancel free
        // again with the wait's minutes in the text.
        book.updateStatus(driver, late.orderNo, OrderBook.WAITING_PASSENGER, 39.902078, 116.341051, "西客站北广场");
        assertEquals("乘客超过0分钟未上车，本次取消免责", openCancel(late).mCostView.getText().toString());
    }

    @Test
    public void aPassengersCancelTellsTheDriverWhatItMeansAndLeavesHimOnTheMainScreen() throws Exception {
        OrderBook.Order arrived = assigned("北京西站南广场");
        // The passenger cancels after the driver reached the pick-up point, so the toast names a
        // cancel fee of 5.00.
        book.updateStatus(driver, arrived.orderNo, OrderBook.WAITING_PASSENGER, 39.902078, 116.341051, "北京西站南广场");
        book.passengerCancel(arrived.orderNo);
        PassengerCancelActivity page = openPassengerCancel(arrived);
        assertEquals("乘客在司机到达上车点后取消了订单，需支付取消费5.00元", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());

        OrderBook.Order early = assigned("西客站北广场");
        // The driver had not arrived, so the cancel carries no fee.
        book.passengerCancel(early.orderNo);
        openPassengerCancel(early);
        assertEquals("乘客取消了订单", ShadowToast.getTextOfLatestToast());

        // The passenger never cancelled this order, so the page reports that the status changed;
        // each case still starts the main screen.
        openPassengerCancel(assigned("六里桥"));
        assertEquals("订单状态已变化，请刷新", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBilledOrderIsAppealedOnce() throws Exception {
        OrderBook.Order paid = billed("北京西站南广场");
        // Payment is requested without extra fees and not paid, so the order is billed but unpaid.
        book.requestPayment(driver, paid.orderNo, 0, 0, 0, Double.NaN, Double.NaN, null);
        CostDetailActivity cost = openCostDetail(paid);
        // onRightClick asks for an appeal; for a billed order it opens MoneyAppealDialog with the
        // amount paid.
        cost.onRightClick();
        assertTrue(StartFlow.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MoneyAppealDialog));
        MoneyAppealDialog dialog = (MoneyAppealDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString()
                .startsWith("本单实付" + money(paid.totalFee) + "元"));
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(StartFlow.idleUntil(() -> !dialog.isShowing()));
        assertEquals("申诉已提交，客服将尽快处理", ShadowToast.getTextOfLatestToast());

        // A second appeal is refused with a toast, and no dialog is shown.
        cost.onRightClick();
        assertTrue(StartFlow.idleUntil(() -> "该订单已申诉，请等待客服处理".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        OrderBook.Order cancelled = assigned("西客站北广场");
        book.passengerCancel(cancelled.orderNo);
        // A passenger cancel before any bill shows a cost of 0.00, and appealing it is refused
        // because nothing was settled.
        CostDetailActivity unbilled = openCostDetail(cancelled);
        assertEquals("0.00", unbilled.mCostView.getText().toString());
        unbilled.onRightClick();
        assertTrue(StartFlow.idleUntil(() -> "订单尚未结算，不能申诉".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void theTripsComeInPagesAndFromHomeOnlyTheBookedOnesToServe() throws Exception {
        // Eleven assigned trips plus one airport trip make 12 trips in all.
        for (int i = 0; i < 11; i++) {
            assigned("起点" + i);
        }
        // A booked airport trip 120 minutes ahead, the only trip here that waits to be served.
        OrderBook.Order airport = book.create(JsonParser.parseString("{\"startAddr\": \"首都机场T3\", \"startLat\": 40.0531,"
                + " \"startLng\": 116.6100, \"endAddr\": \"国贸\", \"endLat\": 39.9087, \"endLng\": 116.4600,"
                + " \"orderType\": \"LEAVE_AIRPORT\", \"departureInMinutes\": 120}").getAsJsonObject());
        book.grab(driver, airport.orderNo, 39.9, 116.4);
        // Flight data stored for the airport trip's order number in TripOrderApi.State, shown by
        // the trip's flight dialog.
        api.part(TripOrderApi.State.class).flights.put(airport.orderNo, JsonParser.parseString("{\"flightNo\": \"CA1234\","
                + " \"details\": [{\"type\": 1, \"addr\": \"上海虹桥\", \"timeItems\": [\"计划 08:00\"]},"
                + " {\"type\": 2, \"addr\": \"首都机场T3\", \"timeItems\": [\"计划 10:15\"]}]}").getAsJsonObject());

        // every trip, 10 a page: the next page comes when the list is scrolled to its end; a short page is the last
        OrderListActivity all = StartFlow.open(new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class));
        assertEquals("我的行程", ((TextView) all.mTitleBar.findViewById(R.id.title_bar_title)).getText().toString());
        // The first page brings 10 trips, and the adapter also counts the header and the footer,
        // so the count is 10 + 2 = 12.
        assertTrue(StartFlow.idleUntil(() -> all.mListView.getAdapter().getItemCount() == 12));
        // The footer stays hidden while a full page suggests more trips.
        assertEquals(View.GONE, all.mListView.getDefaultFootView().getVisibility());
        all.mListView.scrollToPosition(11);
        // Scrolling to the end and reporting the idle scroll state loads the next page: the last 2
        // trips make 12 + 2 = 14, and that short page shows the footer.
        all.mListView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertTrue(StartFlow.idleUntil(() -> all.mListView.getAdapter().getItemCount() == 14));
        assertEquals(View.VISIBLE, all.mListView.getDefaultFootView().getVisibility());

        // from home: the booked trip waiting to be served, whose flight shows in a dialog
        OrderListActivity toServe = StartFlow.open(new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class)
                .putExtra("fromHome", true));
        View row = row(toServe, 0);
        assertEquals("待服务行程", ((TextView) toServe.mTitleBar.findViewById(R.id.title_bar_title)).getText().toString());
        // From home only the airport trip is listed: 1 row plus header and footer gives 3.
        assertEquals(3, toServe.mListView.getAdapter().getItemCount());
        assertEquals("待出发", text(row, R.id.journey_state));
        row.findViewById(R.id.journey_flight).performClick();
        assertTrue(StartFlow.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof FlightListDialog));
        Dialog flight = ShadowDialog.getLatestDialog();
        assertEquals("航班 CA1234", ((TextView) flight.findViewById(R.id.flight_title)).getText().toString());
        // The flight dialog shows one row for each of the two stops in the flight data.
        assertEquals(2, ((ViewGroup) flight.findViewById(R.id.flight_details)).getChildCount());
    }

    @Test
    public void aTripsDetailShowsItsFareAndRatingOrWhyItWasCancelled() throws Exception {
        OrderBook.Order paid = billed("北京西站南广场");
        book.requestPayment(driver, paid.orderNo, 0, 0, 0, Double.NaN, Double.NaN, null);
        // A rating of 4 is left before the detail opens, so its rating bar shows it.
        book.comment(driver, paid.orderNo, 4, "准时");
        OrderDetailFromJourneyActivity detail = openDetail(paid);
        assertEquals(money(paid.totalFee), detail.mCoinView.getText().toString());
        // Payment was requested but not made, so the state reads 待支付.
        assertEquals("待支付", detail.mStateView.getText().toString());
        // Only the last four digits of the passenger's phone 13900001234 are shown.
        assertEquals("尾号1234", detail.mPhoneView.getText().toString());
        assertEquals(4, detail.mRatingBar.getRating(), 0);
        assertEquals(View.GONE, detail.mCancelContentView.getVisibility());
        detail.mDetailView.performClick();
        Intent cost = shadowOf(detail).getNextStartedActivity();
        assertEquals(CostDetailActivity.class.getName(), cost.getComponent().getClassName());
        assertEquals(paid.orderNo, cost.getStringExtra(OrderManager.EXTRA_ORDER_ID));

        OrderBook.Order cancelled = assigned("西客站北广场");
        // The driver arrives before the passenger cancels, so the detail shows the cancel with its
        // fee, and hides the price and rating areas.
        book.updateStatus(driver, cancelled.orderNo, OrderBook.WAITING_PASSENGER, 39.902078, 116.341051, "西客站北广场");
        book.passengerCancel(cancelled.orderNo);
        OrderDetailFromJourneyActivity gone = openDetail(cancelled);
        assertEquals("已取消", gone.mStateView.getText().toString());
        assertEquals(View.VISIBLE, gone.mCancelContentView.getVisibility());
        assertEquals(View.GONE, gone.mPriceContentView.getVisibility());
        assertEquals("乘客在司机到达上车点后取消了订单，需支付取消费5.00元", gone.mCancelDescView.getText().toString());
        assertEquals(View.GONE, gone.mJudgeContentView.getVisibility());
    }

    /** The order's start or end as this version's "lng,lat" (GCJ-02), split. */
    private static String[] point(OrderBook.Order order, boolean start) {
        // Start or end coordinates are chosen by the flag and written by TripOrderPoolApi.point.
        return TripOrderPoolApi.point(start ? order.startLat : order.endLat,
                start ? order.startLng : order.endLng).split(",");
    }

    // ------------------------------------------------------------------ helpers

    /** An order created at the stand-in from this start to 国家图书馆 and assigned to the driver. */
    private OrderBook.Order assigned(String startAddr) {
        // startAddr is pasted into the JSON text as it stands and must not contain quotes or
        // backslashes; assignTo gives the order to TOKEN without a grab.
        JsonObject fields = JsonParser.parseString("{\"startAddr\": \"" + startAddr + "\", \"startLat\": 39.902078,"
                + " \"startLng\": 116.341051, \"endAddr\": \"国家图书馆\", \"endLat\": 39.938158, \"endLng\": 116.358655,"
                + " \"passengerMobilePhone\": \"13900001234\", \"assignTo\": \"" + TOKEN + "\"}").getAsJsonObject();
        return book.create(fields);
    }

    /** An assigned order driven to its destination: the bill waits for the driver's extra fees. */
    private OrderBook.Order billed(String startAddr) {
        OrderBook.Order order = assigned(startAddr);
        // Marks the driver as arrived at the start, which begins the passenger's wait.
        book.updateStatus(driver, order.orderNo, OrderBook.WAITING_PASSENGER, 39.902078, 116.341051, startAddr);
        // The passenger's phone is checked with its last four digits, 1234 of 13900001234, before
        // the trip can start.
        book.checkPhone(driver, order.orderNo, "1234");
        book.updateStatus(driver, order.orderNo, OrderBook.TAKING_PASSENGER, 39.902078, 116.341051, startAddr);
        // The bill is sent at the destination's coordinates; after it the order waits in
        // WAITING_SEND_BILLING for the driver's fees.
        book.sendBilling(driver, order.orderNo, 39.938158, 116.358655, "国家图书馆", 6000);
        return order;
    }

    private OrderCancelActivity openCancel(OrderBook.Order order) throws Exception {
        OrderCancelActivity cancel = StartFlow.open(new Intent(RuntimeEnvironment.getApplication(), OrderCancelActivity.class)
                .putExtra(OrderManager.EXTRA_ORDER_ID, order.orderNo));
        // The cost text is empty until the cancel cost has loaded, so callers read it only after
        // this wait.
        assertTrue(StartFlow.idleUntil(() -> cancel.mCostView.length() > 0));
        return cancel;
    }

    private PassengerCancelActivity openPassengerCancel(OrderBook.Order order) throws Exception {
        PassengerCancelActivity page = StartFlow.open(new Intent(RuntimeEnvironment.getApplication(), PassengerCancelActivity.class)
                .putExtra(OrderManager.EXTRA_ORDER_ID, order.orderNo));
        // Every opened PassengerCancelActivity starts the main screen, whatever message it shows.
        Intent main = StartFlow.nextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return page;
    }

    private OrderDetailFromJourneyActivity openDetail(OrderBook.Order order) throws Exception {
        OrderDetailFromJourneyActivity detail = StartFlow.open(new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailFromJourneyActivity.class).putExtra(OrderManager.EXTRA_ORDER_ID, order.orderNo));
        // The top view becomes visible once the order has loaded.
        assertTrue(StartFlow.idleUntil(() -> detail.mTopView.getVisibility() == View.VISIBLE));
        return detail;
    }

    private CostDetailActivity openCostDetail(OrderBook.Order order) throws Exception {
        CostDetailActivity cost = StartFlow.open(new Intent(RuntimeEnvironment.getApplication(), CostDetailActivity.class)
                .putExtra(OrderManager.EXTRA_ORDER_ID, order.orderNo));
        assertTrue(StartFlow.idleUntil(() -> cost.mTopView.getVisibility() == View.VISIBLE));
        return cost;
    }

    /** Taps 发起收款 and gives the dialog it opens. */
    private static ConfirmOrderDialog submit(ConfirmOrderActivity confirm) {
        confirm.mSubmitView.performClick();
        // Takes the latest dialog without waiting, so the submit click must show
        // ConfirmOrderDialog straight away.
        ConfirmOrderDialog dialog = (ConfirmOrderDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The amount fields of the bill's extra fees, in order. */
    private static List<EditText> fields(ViewGroup rows) {
        List<EditText> fields = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Rows without an amount field are skipped, so the index into the result counts fee
            // fields only.
            View field = rows.getChildAt(i).findViewById(R.id.mutiple_cost_linear_value);
            if (field != null) {
                fields.add((EditText) field);
            }
        }
        return fields;
    }

    /** The list's row of the trip at this index, once loaded (the list's first row is its refresh header). */
    private static View row(OrderListActivity list, int index) throws InterruptedException {
        // Child index + 1 skips the refresh header, and the check for journey_start makes sure the
        // row holds a trip and not another child.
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
            // Rows without a title are skipped; each kept row adds "title value" and a newline,
            // which callers search with contains.
            if (row.findViewById(R.id.mutiple_cost_detail_linear_title) != null) {
                all.append(text(row, R.id.mutiple_cost_detail_linear_title)).append(' ')
                        .append(text(row, R.id.mutiple_cost_detail_linear_value)).append('\n');
            }
        }
        return all.toString();
    }

    private static String money(double value) {
        // Two decimals in the default locale, so 15.5 becomes "15.50", matching the screens'
        // amounts.
        return String.format("%.2f", value);
    }
}
