package com.fentanix.car.lzcxcardriver;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.widget.TextView;

import com.fentanix.car.lzcxcardriver.activity.DialogActivity;
import com.galrifen.trip.driver.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.List;

import app.im.status.SocketClient;
import app.order.util.AppPrefs;
import app.order.util.ClickUtils;
import standin.api.ApiStandIn;
import standin.api.DutyApi;
import standin.api.OrderBook;
import standin.im.ImStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen with AppService's socket to the IM stand-in: the stand-in's orders reach the app
 * over the real connection.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMainActivitySocketTest {
    private static final String TOKEN = "tok-socket";
    private ApiStandIn api;
    private ImStandIn im;
    /**
     * The services StartFlow.startServices created, kept so tearDown can destroy them; still null
     * if the test failed before starting them.
     */
    private List<ServiceController<? extends Service>> services;

    @Before
    public void setUp() throws Exception {
        api = StartFlow.startApi();
        im = StartFlow.startIm(api);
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

    @Test
    public void waitingOrderIsOfferedOverTheSocketWhenTheDriverGoesOnDuty() throws Exception {
        ApiStandIn.Driver driver = api.addDriver(TOKEN, "13800000031");
        api.setAuditStatus(TOKEN, "REGISTER", "APPROVED", "");
        StartFlow.loggedIn(TOKEN);
        // Marks the safety training as done; without it, as unfinishedTrainingStopsGoingOnDuty
        // shows, the start tap opens the training prompt instead.
        AppPrefs.getInstance().saveObject("SAFETRAIN", "safe");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("sdcard");
        StartFlow.located(39.8951, 116.3283);

        // a passenger books while the driver is off duty: nobody is offered the order
        JsonObject booking = new JsonObject();
        booking.addProperty("orderType", "REAL_TIME");
        booking.addProperty("startAddr", "北京西站南广场");
        booking.addProperty("startLat", 39.8951);
        booking.addProperty("startLng", 116.3283);
        booking.addProperty("endAddr", "国家图书馆");
        booking.addProperty("endLat", 39.9481);
        booking.addProperty("endLng", 116.3306);
        // Booked before launch, so the order waits with no driver offered until the tap on start.
        OrderBook.Order order = api.part(OrderBook.class).create(booking);

        StartFlow.launch();
        HomeMainActivity home = StartFlow.open(StartFlow.nextStartedActivity());
        services = StartFlow.startServices();
        assertTrue(StartFlow.idleUntil(() -> im.isConnected(TOKEN)));

        // going on duty on the home screen offers the waiting order over the socket
        ClickUtils.lastClickTime = 0;
        home.mcontrolView.mtvStart.performClick();
        Intent offer = StartFlow.nextStartedActivity();
        assertEquals(DialogActivity.class.getName(), offer.getComponent().getClassName());
        // The offer arrives as a DialogActivity whose type extra is 3; -1 means the extra was
        // missing.
        assertEquals(3, offer.getIntExtra("type", -1));
        StartFlow.open(offer);
        Dialog grab = ShadowDialog.getLatestDialog();
        assertEquals("出发地点：北京西站南广场",
                ((TextView) grab.getWindow().getDecorView().findViewById(R.id.mtv_start_adr)).getText().toString());
        assertTrue(api.part(DutyApi.State.class).isOnDuty(TOKEN));
        assertEquals("ON_DUTY", driver.info.getOnDutyStatus());
        // Holding the OrderBook's monitor keeps offeredTo from being changed during the check by
        // any code that synchronises on the same object.
        synchronized (api.part(OrderBook.class)) {
            assertTrue(order.offeredTo.contains(TOKEN));
        }
    }
}
