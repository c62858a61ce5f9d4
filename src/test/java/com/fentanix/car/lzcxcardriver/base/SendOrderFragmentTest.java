/*
 * Robolectric tests for SendOrderFragment, where a logged-in, approved driver places an order. The
 * map centre gives the start place, a drag of the map gives the destination, and mbtn1 runs
 * estimate, create and send through three dialogs. setUp seeds one approved driver in a fresh
 * ApiStandIn and resets ClickUtils and PoiSearch's place list. The tests then run the main looper
 * through StartFlow.idleUntil while the server answers. The second test checks that without a
 * destination nothing is estimated and no dialog opens.
 */
package com.fentanix.car.lzcxcardriver.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.fentanix.car.lzcxcardriver.StartFlow;
import com.galrifen.trip.driver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.order.util.ClickUtils;
import standin.api.ApiStandIn;
import standin.api.SendOrderApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order a driver makes himself: SendOrderFragment in GroupActivity (as BaseActivity.startFragment
 * opens a fragment), the map centre picked as start and destination, then estimate, create and send
 * through the dialog chain against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SendOrderFragmentTest {
    private static final String TOKEN = "tok-send";
    private ApiStandIn api;
    private SendOrderApi.State orders;

    @Before
    public void setUp() throws Exception {
        api = StartFlow.startApi();
        api.addDriver(TOKEN, "13800000003");
        api.setAuditStatus(TOKEN, "REGISTER", "APPROVED", "");
        StartFlow.loggedIn(TOKEN);
        orders = api.part(SendOrderApi.State.class);
        // lastClickTime is static, so it is reset here; otherwise a click from an earlier test
        // could make the first click here count as a repeat.
        ClickUtils.lastClickTime = 0;
        // The place list is static, so it is cleared here and in tearDown, leaving each test with
        // only the places it adds.
        PoiSearch.clearPois();
        // the place the map opens on (its default centre) and one a little east of it
        PoiSearch.addPoi(place("天安门", 39.915, 116.404));
    }

    @After
    public void tearDown() {
        api.stop();
        PoiSearch.clearPois();
    }

    @Test
    public void estimateCreateAndSendAnOrder() throws Exception {
        SendOrderFragment screen = open();
        // The start label fills in only after the lookup for the map centre returns, so the test
        // waits for the text instead of reading it at once.
        await(() -> "起始点：天安门".contentEquals(screen.mtvStartadr.getText()));

        // After the swap, the lookup that follows the drag can find only this place.
        PoiSearch.clearPois();
        PoiSearch.addPoi(place("王府井", 39.915, 116.406));
        screen.mtvEndadr.performClick();
        drag(screen.mapview, 300);
        await(() -> "目的地：王府井".contentEquals(screen.mtvEndadr.getText()));
        // Dragging left moves the centre east, so the end has a higher longitude than the start.
        assertTrue(screen.end.longitude > screen.start.longitude);

        Thread.sleep(600); // ClickUtils drops a second click within 500 ms
        screen.mbtn1.performClick();
        // awaitDialog matches on the dialog's title text; once this dialog shows, the estimate
        // must already exist at the server.
        Dialog estimateDialog = awaitDialog("预估单生成成功");
        List<SendOrderApi.Estimate> estimates = orders.estimates(TOKEN);
        // Exactly one estimate for this token, of type 1, with its addresses taken from the two
        // place names.
        assertEquals(1, estimates.size());
        SendOrderApi.Estimate estimate = estimates.get(0);
        assertEquals(1, estimate.type);
        assertEquals("天安门", estimate.fromAddress);
        assertEquals("王府井", estimate.toAddress);
        // The content is built from totalFee's double value: a fee of 23.5 shows as 23.5 between
        // the prefix and suffix, and a whole fee of 20 shows as 20.0.
        assertEquals("预估价格" + estimate.totalFee.doubleValue() + "元", text(estimateDialog, R.id.mtv_content));

        // OK on the estimate dialog asks the server to create an order from that estimate.
        click(estimateDialog, R.id.mtv_ok);
        Dialog createdDialog = awaitDialog("订单创建成功");
        SendOrderApi.Order order = orders.orders(TOKEN).get(0);
        // assertSame checks that the order holds the very Estimate object the server stored, not
        // an equal one.
        assertSame(estimate, order.estimate);
        assertEquals("CREATED", order.status);
        assertEquals("订单号：" + order.orderId, text(createdDialog, R.id.mtv_content));
        // The created dialog uses the same mtv_ok view, with different text, for the send step.
        assertEquals("发单", text(createdDialog, R.id.mtv_ok));

        click(createdDialog, R.id.mtv_ok);
        // order is the server's own record, so its status can be polled until the send reaches it.
        await(() -> "SENT".equals(order.status));
        await(() -> "订单发送成功，乘客尾号1234".equals(ShadowToast.getTextOfLatestToast()));
        // Sending changes the existing order instead of adding a second one.
        assertEquals(1, orders.orders(TOKEN).size());
    }

    @Test
    public void noEstimateBeforeADestinationIsChosen() throws Exception {
        SendOrderFragment screen = open();
        await(() -> "起始点：天安门".contentEquals(screen.mtvStartadr.getText()));

        Thread.sleep(600); // ClickUtils drops a second click within 500 ms
        screen.mbtn1.performClick();
        // No server call is involved, so one second of looper time is enough for the toast.
        idle(1000);
        assertEquals("请选择起点和目的地", ShadowToast.getTextOfLatestToast());
        // end stays null without a drag, and no estimate request reached the server.
        assertNull(screen.end);
        assertTrue(orders.estimates(TOKEN).isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Opens the screen in GroupActivity as BaseActivity.startFragment does. */
    private static SendOrderFragment open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupActivity.class)
                .putExtra("FRAGMENT_CLASS", SendOrderFragment.class);
        // setup() takes the activity through create, start, resume and visible, so the fragment
        // named by FRAGMENT_CLASS is attached before currentFragment is read.
        GroupActivity host = Robolectric.buildActivity(GroupActivity.class, intent).setup().get();
        return (SendOrderFragment) host.currentFragment;
    }

    private static PoiInfo place(String name, double lat, double lng) {
        PoiInfo poi = new PoiInfo();
        poi.setName(name);
        poi.setAddress(name);
        poi.location = new LatLng(lat, lng);
        return poi;
    }

    /** A finger dragging the map dx pixels to the left: the centre moves east. */
    private static void drag(View map, float dx) {
        long t = SystemClock.uptimeMillis();
        // Starts dx/2 right of centre and ends dx/2 left of it, so the gesture is centred: with dx
        // 300 on a 1000-pixel-wide view it runs from x 650 to 350.
        float x = map.getWidth() / 2f + dx / 2, y = map.getHeight() / 2f;
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten move events, 16 ms apart, each dx/10 further left.
            map.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x - dx * i / 10, y, 0));
        }
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x - dx, y, 0));
    }

    private static Dialog awaitDialog(String title) throws InterruptedException {
        // A one-slot array lets the lambda hand back the dialog, since a lambda can only capture
        // effectively final locals.
        Dialog[] found = new Dialog[1];
        await(() -> {
            // Scans every shown dialog, not only the latest, so a match is found even when another
            // dialog was shown after it.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Dialogs without an mtv_title view are skipped, because text would fail on a
                // missing view.
                if (dialog.isShowing() && dialog.findViewById(R.id.mtv_title) != null
                        && title.equals(text(dialog, R.id.mtv_title))) {
                    found[0] = dialog;
                    return true;
                }
            }
            return false;
        });
        // If the wait times out, await fails first, so on return this holds the matched dialog.
        return found[0];
    }

    private static String text(Dialog dialog, int id) {
        // Expects the view to be a TextView; any other view type throws ClassCastException, and a
        // missing view throws NullPointerException.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    /** Runs the main looper (and waits for the stand-in's answers) until the condition holds, at most 15 s. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // idleUntil reports whether the condition became true, and a false result fails the test
        // with this message.
        assertTrue("condition not met within 15 s", StartFlow.idleUntil(condition));
    }

    private static void idle(long ms) {
        // Advances only the main looper's clock; no real time passes, so server answers cannot
        // arrive during this call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
