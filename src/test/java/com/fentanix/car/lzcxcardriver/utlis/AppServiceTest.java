package com.fentanix.car.lzcxcardriver.utlis;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.belletor.im.protobuf.GpsProto;
import com.fentanix.car.lzcxcardriver.APP;
import com.fentanix.car.lzcxcardriver.HomeMainActivity;
import com.fentanix.car.lzcxcardriver.StartFlow;
import com.fentanix.car.lzcxcardriver.activity.RegisterActivity;
import com.fentanix.car.lzcxcardriver.base.NoticeBackActivity;
import com.zlw.main.recorderlib.recorder.RecordHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.im.status.SocketClient;
import app.order.data.record.RecordManager;
import app.order.event.EventMessage;
import app.order.util.AppPrefs;
import app.record.AudioRecorder;
import recorder.listener.RecordCallback;
import standin.api.ApiStandIn;
import standin.im.ImStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen starts AppService, which keeps the IM connection to the IM stand-in and uploads
 * the driver's position over it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppServiceTest {
    private ApiStandIn api;
    private ImStandIn im;
    private List<ServiceController<? extends Service>> services;

    @Before
    public void setUp() throws Exception {
        api = StartFlow.startApi();
        im = StartFlow.startIm(api);
        System.setProperty("im.heartbeatInterval", "300");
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
        System.clearProperty("im.heartbeatInterval");
    }

    /** An approved driver lands on the home screen, which asks for AppService; it is created as Android would. */
    private Service homeAndService(String token) throws Exception {
        api.addDriver(token, "13800000011");
        api.setAuditStatus(token, "REGISTER", "APPROVED", "");
        StartFlow.loggedIn(token);
        StartFlow.launch();
        Intent home = StartFlow.nextStartedActivity();
        assertEquals(HomeMainActivity.class.getName(), home.getComponent().getClassName());
        StartFlow.open(home);
        services = StartFlow.startServices();
        assertEquals(1, services.size());
        assertTrue(services.get(0).get() instanceof AppService);
        return services.get(0).get();
    }

    @Test
    public void homeStartsServiceThatConnectsBeatsAndUploadsPosition() throws Exception {
        // the device has a GPS position
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.5928);
        here.setLongitude(114.3055);
        here.setAccuracy(5);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);

        Service service = homeAndService("tok-im");

        // the notification is up and leads to NoticeBackActivity
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(NoticeBackActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // handshake accepted, then heartbeats answered: the client keeps its one connection
        // (unanswered, it would close it after three silent intervals and shake hands again)
        assertTrue(waitFor(() -> im.heartbeats("tok-im") >= 6));
        assertEquals(1, im.handshakes("tok-im"));
        assertTrue(im.isConnected("tok-im"));

        // the service's tick uploads the app's position (off duty: every 30 s)
        assertTrue(waitFor(() -> APP.updateLocation(null) != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(waitFor(() -> im.lastPosition("tok-im") != null));
        GpsProto.DriverLocation uploaded = im.lastPosition("tok-im");
        assertEquals((float) APP.updateLocation(null).getLatitude(), uploaded.getLat(), 0f);
        assertEquals((float) APP.updateLocation(null).getLongitude(), uploaded.getLng(), 0f);
        assertEquals(GpsProto.DriverLocation.CoordType.BAI_DU, uploaded.getCoordType());

        // the network watcher: the first change after start is taken as the start state, a later
        // one posts event 50
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(events.codes.contains(50));
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(events.codes.contains(50));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    public static class Events {
        final List<Integer> codes = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(EventMessage event) {
            codes.add(event.getCode());
        }
    }

    @Test
    public void refusedTokenLogsTheDriverOut() throws Exception {
        api.addDriver("tok-gone", "13800000012");
        api.setAuditStatus("tok-gone", "REGISTER", "APPROVED", "");
        StartFlow.loggedIn("tok-gone");
        StartFlow.launch();
        StartFlow.open(StartFlow.nextStartedActivity());
        // the token expires before the connection is made
        api.removeToken("tok-gone");
        services = StartFlow.startServices();

        // the handshake is refused: event 21 takes the driver to the register screen
        Intent next = StartFlow.nextStartedActivity();
        assertNotNull(next);
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tok-gone", im.rejectedTokens().get(0));
        assertFalse(AppPrefs.loginStatus(null));
        assertEquals(0, im.handshakes("tok-gone"));
        // the connection (no reconnecting) and the service are stopped
        assertTrue(SocketClient.getInstance().getClient().isClosed());
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(AppService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void recordingPausesDuringACallAndGoesOnAfterIt() throws Exception {
        homeAndService("tok-call");
        // the trip's recording runs; its recorder reports each state change
        AudioRecorder recorder = AudioRecorder.getInstance();
        List<RecordHelper.RecordState> states = new CopyOnWriteArrayList<>();
        RecordManager.getInstance().setRecordCallback(new RecordCallback() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                states.add(state);
            }

            @Override
            public void onError(String error) {
            }
        });
        recorder.startRecording(AppPrefs.orderNo(null));
        assertEquals(List.of(RecordHelper.RecordState.RECORDING), states);

        // a call rings and is taken: the segment is closed, and nothing records during the call
        TelephonyManager phone = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "13900000000");
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "13900000000");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(recorder.isRecording());
        assertTrue(recorder.isPaused());
        assertEquals(List.of(RecordHelper.RecordState.RECORDING, RecordHelper.RecordState.FINISH,
                RecordHelper.RecordState.IDLE), states);

        // the call ends: half a second later a new segment starts
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(3, states.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(RecordHelper.RecordState.RECORDING, states.get(3));
        assertFalse(recorder.isPaused());
        recorder.stopRecording();
    }

    /** Runs the main looper until done holds, for at most 10 s of real time. */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            if (done.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }
}
