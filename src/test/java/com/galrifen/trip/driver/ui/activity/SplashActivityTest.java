/*
 * Drives the app's start from SplashActivity under Robolectric against an ApiStandIn served over
 * HTTP, and checks which screen each start leads to. Each test gets a fresh server from
 * StartFlow.startApi and calls StartFlow.allowLocation in setUp. It then seeds a driver, a release
 * or an ad on the server, or a saved login in the app, before starting the splash screen. Results
 * are read from the next started intent or the latest dialog. tearDown closes the screens and then
 * stops the server.
 */
package com.galrifen.trip.driver.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fentanix.car.lzcxcardriver.StartFlow;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.dialog.UpdateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.api.ApiStandIn;
import standin.api.TripApi;
import standin.api.UpdateApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The other version's start through its SplashActivity, started as am start -n starts it, against
 * the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final String SPLASH = SplashActivity.class.getName();
    private static final String LOGIN = LoginActivity.class.getName();
    /**
     * Created anew in setUp and stopped in tearDown, so drivers, releases and ads seeded by one
     * test never reach another.
     */
    private ApiStandIn api;

    @Before
    public void setUp() throws Exception {
        api = StartFlow.startApi();
        StartFlow.allowLocation();
    }

    @After
    public void tearDown() {
        StartFlow.closeScreens();
        api.stop();
    }

    @Test
    public void newUserAgreesThenGoesThroughTheGuideToTheLogin() throws Exception {
        SplashActivity splash = (SplashActivity) StartFlow.start(SPLASH);
        // With no saved login, accepting the agreement must start GuideActivity next and finish
        // the splash screen.
        splash.agree_yes.performClick();
        Intent next = StartFlow.nextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        GuideActivity guide = StartFlow.open(next);
        ViewPager pager = guide.mViewPager;
        assertEquals(3, pager.getAdapter().getCount());
        // Moves to the last of the three pages (index 2). idleUntil runs with a condition that is
        // already true, which lets pending main-looper work settle before the pages' buttons are
        // read.
        pager.setCurrentItem(2);
        StartFlow.idleUntil(() -> true);
        // The pager's child order need not follow page order, so every laid-out page is searched
        // and only the use button that is visible is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View use = pager.getChildAt(i).findViewById(R.id.bt_guide_use);
            if (use.getVisibility() == View.VISIBLE) {
                use.performClick();
            }
        }
        // The click starts LoginActivity from the guide itself, so the guide's own shadow is asked
        // for the started intent.
        assertEquals(LOGIN, shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInDriverEndsOnTheMainScreen() throws Exception {
        // A driver the server knows under the same token the app holds as logged in skips the
        // agreement and guide and goes straight to MainActivity, whose title shows the home tab
        // text.
        api.addDriver("trip-token", "13800000001");
        StartFlow.tripLoggedIn("trip-token");
        StartFlow.start(SPLASH);
        Intent next = StartFlow.nextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = StartFlow.open(next);
        assertEquals(getString(R.string.tab_home), main.mainTextView.getText().toString());
    }

    @Test
    public void newerReleaseShowsTheUpdateDialog() throws Exception {
        // Offers release 2 named 2.0 with the given notes. No driver is added here, yet the update
        // dialog is still expected, showing those notes verbatim.
        UpdateApi.offer(api, 2, "2.0", false, "版本 2.0 的更新内容");
        StartFlow.tripLoggedIn("trip-token");
        StartFlow.start(SPLASH);
        // The dialog appears only after the version check answers, so the test waits for it
        // instead of reading the latest dialog right after start.
        assertTrue(StartFlow.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("版本 2.0 的更新内容", ((TextView) dialog.findViewById(R.id.update_message)).getText().toString());
        assertNotNull(dialog.findViewById(R.id.update_confirm));
    }

    @Test
    public void anAdAddedAtTheStandInShowsAtTheNextStart() throws Exception {
        api.addDriver("trip-token", "13800000001");
        StartFlow.tripLoggedIn("trip-token");
        // Posts the ad as JSON to the server's ad path over plain HTTP before the splash starts,
        // so the next start fetches it and opens AdActivity first.
        HttpURLConnection add = (HttpURLConnection) new URL(api.baseUrl() + TripApi.AD).openConnection();
        add.setDoOutput(true);
        add.getOutputStream().write("{\"adType\": 1, \"image\": \"ad.png\"}".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, add.getResponseCode());
        StartFlow.start(SPLASH);
        assertEquals(AdActivity.class.getName(), StartFlow.nextStartedActivity().getComponent().getClassName());
    }

    /**
     * Resolves the string through the Robolectric application, so the expected tab title follows
     * the app's resources rather than a literal.
     */
    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
