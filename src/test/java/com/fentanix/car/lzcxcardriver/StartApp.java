package com.fentanix.car.lzcxcardriver;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.im.status.SocketClient;
import standin.api.ApiStandIn;
import standin.im.ImStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README), not a test: starts the API and IM stand-ins, lets Robolectric create the
 * Application and launch the launcher activity, follows the start flow to the screen it lands on,
 * creates the services the app started, prints that screen's texts and saves it as
 * target/start-screen.png. Run alone with -Dtest=StartApp.
 * System properties: start.token (a logged-in driver's token; none = a new user), start.audit
 * (the driver's audit status: TO_BE_COMPLETE, AUDITING, REJECTED, APPROVED), start.location
 * (LAT,LNG: the device's GPS position), start.seconds (how long the app keeps running afterwards, default 2).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiStandIn api = StartFlow.startApi();
        System.out.println("API stand-in on " + api.baseUrl());
        ImStandIn im = StartFlow.startIm(api);
        System.out.println("IM stand-in on 127.0.0.1:" + im.getPort() + " (im.port)");
        String location = System.getProperty("start.location", "");
        if (!location.isEmpty()) {
            devicePosition(location);
        }
        String token = System.getProperty("start.token", "");
        if (!token.isEmpty()) {
            api.addDriver(token, "13800000000");
            api.setAuditStatus(token, "REGISTER", System.getProperty("start.audit", "APPROVED"), "");
            StartFlow.loggedIn(token);
        }
        Activity screen = StartFlow.launch().get();
        Intent next;
        while ((next = StartFlow.nextStartedActivity()) != null) {
            System.out.println("started " + next.getComponent().getClassName());
            screen = StartFlow.open(next);
            if (next.getSerializableExtra("FRAGMENT_CLASS") != null) {
                System.out.println("  showing " + ((Class<?>) next.getSerializableExtra("FRAGMENT_CLASS")).getName());
            }
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        for (ServiceController<? extends Service> service : StartFlow.startServices()) {
            System.out.println("started service " + service.get().getClass().getName());
            int notification = shadowOf(service.get()).getLastForegroundNotificationId();
            if (notification != 0) {
                System.out.println("  its notification " + notification + " is up (foreground)");
            }
        }
        long seconds = Long.getLong("start.seconds", 2);
        for (long i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        System.out.println("Landed on " + screen.getClass().getName() + "; its texts:");
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        File png = new File("target/start-screen.png");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
        SocketClient.getInstance().disconnect();
        im.stop();
        api.stop();
    }

    /** Gives the device a GPS position (LAT,LNG) and the app the permission to read it. */
    private static void devicePosition(String latLng) {
        String[] parts = latLng.split(",");
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(parts[0].trim()));
        fix.setLongitude(Double.parseDouble(parts[1].trim()));
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
