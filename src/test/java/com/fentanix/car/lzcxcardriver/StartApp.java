package com.fentanix.car.lzcxcardriver;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.api.ApiStandIn;

/**
 * The start command (README), not a test: starts the API stand-in, lets Robolectric create the
 * Application and launch the launcher activity, follows the start flow to the screen it lands on,
 * prints that screen's texts and saves it as target/start-screen.png. Run alone with -Dtest=StartApp.
 * System properties: start.token (a logged-in driver's token; none = a new user), start.audit
 * (the driver's audit status: TO_BE_COMPLETE, AUDITING, REJECTED, APPROVED).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiStandIn api = StartFlow.startApi();
        System.out.println("API stand-in on " + api.baseUrl());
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
        api.stop();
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
