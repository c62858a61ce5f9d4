package com.fentanix.car.lzcxcardriver;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrifen.trip.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import app.order.util.AppUpdater;
import per.goweii.anylayer.DialogLayer;
import standin.api.ApiStandIn;
import standin.api.UpdateApi;

/**
 * The start command (README), not a test: starts the API stand-in, lets Robolectric create the
 * Application and launch the launcher activity, follows the start flow to the screen it lands on,
 * prints that screen's texts and saves it as target/start-screen.png. Run alone with -Dtest=StartApp.
 * System properties: start.token (a logged-in driver's token; none = a new user), start.audit
 * (the driver's audit status: TO_BE_COMPLETE, AUDITING, REJECTED, APPROVED), start.release (a release
 * code the stand-in offers, e.g. 2: above the app's versionCode 1 the update dialog shows), start.force
 * (true: a forced update), start.update (what the user taps in the update dialog: download, or close).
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
        String release = System.getProperty("start.release", "");
        if (!release.isEmpty()) {
            UpdateApi.offer(api, Integer.parseInt(release), release + ".0", Boolean.getBoolean("start.force"),
                    "版本 " + release + ".0 的更新内容");
        }
        Activity screen = StartFlow.launch().get();
        View dialog = release.isEmpty() ? null
                : answerUpdate((WelcomActivity) screen, System.getProperty("start.update", ""));
        Intent next;
        while (dialog == null && (next = StartFlow.nextStartedActivity()) != null) {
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
        if (dialog != null) {
            System.out.println("Over it, the update dialog; its texts:");
            printTexts(dialog);
        }
        File png = new File("target/start-screen.png");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            dialog.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
        api.stop();
    }

    /**
     * Waits for the update dialog and taps what start.update says: "download" the update button, then
     * waits for the install intent; "close" the close icon. Returns the dialog's window view while the
     * dialog stays up, null when there is none or it was closed (the start flow goes on).
     */
    private static View answerUpdate(WelcomActivity welcome, String tap) throws Exception {
        if (!StartFlow.idleUntil(() -> welcome.updateDialog != null || welcome.isFinishing())
                || welcome.updateDialog == null) {
            System.out.println("No update dialog");
            return null;
        }
        DialogLayer dialog = welcome.updateDialog;
        System.out.println("Update dialog offers " + ((TextView) dialog.getView(R.id.mtv_versionName)).getText());
        if (tap.equals("download")) {
            dialog.getView(R.id.mtv_next).performClick();
            Intent install = StartFlow.nextStartedActivity();
            ShadowLooper.idleMainLooper();
            System.out.println("Downloaded " + ((TextView) dialog.getView(R.id.mtv_pro)).getText() + " to " + AppUpdater.apkFile);
            System.out.println(install == null ? "No install intent started"
                    : "Started the installer: " + install.getAction() + " " + install.getData() + " " + install.getType());
        } else if (tap.equals("close")) {
            View close = dialog.getView(R.id.miv_cancel);
            if (close.getVisibility() == View.VISIBLE) {
                close.performClick();
                ShadowLooper.idleMainLooper();
                return null;
            }
            System.out.println("A forced update has no close icon");
        }
        return dialog.getView(R.id.mtv_next).getRootView();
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
