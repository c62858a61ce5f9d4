/*
 * Takes an approved, logged-in driver on duty on the home screen and feeds simulated GPS fixes
 * heading north. It then checks that the trace's distance query returns the summed leg lengths
 * within 1 % and that the path query returns every reported position. setUp prepares the API
 * server, the driver, the permissions, external storage and an enabled GPS provider. tearDown
 * stops the server.
 */
package app.misc;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.baidu.mapapi.model.LatLng;
import com.fentanix.car.lzcxcardriver.HomeMainActivity;
import com.fentanix.car.lzcxcardriver.StartFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.order.util.AppPrefs;
import app.order.util.ClickUtils;
import standin.api.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The trace (鹰眼): going on duty starts the trace service and its gathering, which records the
 * positions the phone passes; the track queries answer the distance and the path from them.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackServiceTest {
    private static final String TOKEN = "tok-trace";
    private ApiStandIn api;
    private LocationManager locations;

    @Before
    public void setUp() throws Exception {
        api = StartFlow.startApi();
        api.addDriver(TOKEN, "13800000041");
        api.setAuditStatus(TOKEN, "REGISTER", "APPROVED", "");
        StartFlow.loggedIn(TOKEN);
        // The SAFETRAIN value is saved before launch, so the start flow finds it already present.
        AppPrefs.getInstance().saveObject("SAFETRAIN", "safe");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("sdcard");
        locations = app.getSystemService(LocationManager.class);
        // Enabling the GPS provider lets the shadow LocationManager treat it as usable when moveTo
        // simulates fixes on it.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void gatheredTrackGivesItsDistanceAndPathBack() throws Exception {
        long start = System.currentTimeMillis();
        // The first fix is reported before launch, so the app has a position to pick up when the
        // home screen opens.
        moveTo(39.9000, 116.4000, start);
        StartFlow.launch();
        Intent next = StartFlow.nextStartedActivity();
        assertEquals(HomeMainActivity.class.getName(), next.getComponent().getClassName());
        HomeMainActivity home = StartFlow.open(next);
        assertTrue(StartFlow.idleUntil(() -> com.fentanix.car.lzcxcardriver.APP.updateLocation(null) != null));

        // going on duty starts the trace service, then its gathering; the callbacks keep both flags
        ClickUtils.lastClickTime = 0;
        home.mcontrolView.mtvStart.performClick();
        assertTrue(StartFlow.idleUntil(() -> AppPrefs.traceService(null) && AppPrefs.traceGather(null)));

        // the driver heads north: ten more positions about 100 m apart, 6 s apart
        float[] step = new float[1];
        double driven = 0;
        for (int i = 1; i <= 10; i++) {
            // Each step is 0.0009° of latitude, roughly 100 m at about 111 km per degree. Over ten
            // steps driven ends near 1 km, measured with the same distanceBetween metric the
            // assertion compares against.
            Location.distanceBetween(39.9000 + (i - 1) * 0.0009, 116.4000, 39.9000 + i * 0.0009, 116.4000, step);
            driven += step[0];
            moveTo(39.9000 + i * 0.0009, 116.4000, start + i * 6000L);
        }
        // The query window is in seconds. It runs from the first fix to 61 s later, covering the
        // last fix at start + 10 × 6000 ms = 60 s.
        long from = start / 1000;
        long to = from + 61;

        AtomicReference<Double> distance = new AtomicReference<>();
        TrackService.queryDistance2(from, to, new TrackService.DistanceCallback() {
            @Override
            public void onDistance(double meters) {
                distance.set(meters);
            }

            @Override
            public void onError() {
                // -1 marks a failed query, so idleUntil stops waiting and the distance assertion
                // fails instead of timing out.
                distance.set(-1d);
            }
        });
        assertTrue(StartFlow.idleUntil(() -> distance.get() != null));
        // The tolerance is 1 % of driven, about 10 m for the roughly 1 km route.
        assertEquals(driven, distance.get(), driven * 0.01);

        AtomicReference<List<LatLng>> path = new AtomicReference<>();
        TrackService.queryHistoryTrack2(from, to, path::set);
        assertTrue(StartFlow.idleUntil(() -> path.get() != null));
        // Eleven points, one for each position this test reported through moveTo.
        assertEquals(11, path.get().size());
        // from the first position to the last, 0.009° north (in Baidu's coordinates)
        assertEquals(0.009, path.get().get(10).latitude - path.get().get(0).latitude, 0.0002);
    }

    /** The phone's GPS reports lat/lng at time; the looper then runs 6 s (the trace gathers every 5 s). */
    private void moveTo(double lat, double lng, long time) {
        // The 5 m accuracy and the current elapsed realtime make the fix look fresh and precise.
        // The 6 s idle lets at least one 5 s gathering pass per fix.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(5);
        fix.setTime(time);
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locations).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }
}
