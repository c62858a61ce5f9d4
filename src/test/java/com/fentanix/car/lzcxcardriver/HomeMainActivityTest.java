package com.fentanix.car.lzcxcardriver;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentanix.car.lzcxcardriver.base.GroupActivity;
import com.fentanix.car.lzcxcardriver.fragment.HomeTypeSetFragment;
import com.fentanix.car.lzcxcardriver.fragment.ListenOrderSetFragment;
import com.fentanix.car.lzcxcardriver.fragment.MainFragment;
import com.fentanix.car.lzcxcardriver.fragment.MainType1Fragment;
import com.fentanix.car.lzcxcardriver.fragment.WebViewFragment;
import com.galrifen.trip.driver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import app.order.util.AppPrefs;
import app.order.util.ClickUtils;
import standin.api.ApiStandIn;
import standin.api.DutyApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen of an approved driver: its style, going on and off duty, today's figures.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMainActivityTest {
    private static final String TOKEN = "tok-home";
    private ApiStandIn api;
    private DutyApi.State duty;

    @Before
    public void setUp() throws Exception {
        api = StartFlow.startApi();
        duty = api.part(DutyApi.State.class);
        api.addDriver(TOKEN, "13800000006");
        api.setAuditStatus(TOKEN, "REGISTER", "APPROVED", "");
        StartFlow.loggedIn(TOKEN);
        // the phone has granted what going on duty asks for, and knows where it is
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // as on a phone, there is a shared storage volume (all-files access is looked up on it)
        ShadowEnvironment.addExternalDir("sdcard");
        // The fix carries the current time and 5 m accuracy, as a live GPS reading does.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(36.6739);
        here.setLongitude(119.9967);
        here.setAccuracy(5);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void homeInStoredStyleGoesOnAndOffDutyAndSwitchesStyle() throws Exception {
        AppPrefs.homeViewType(1);
        AppPrefs.getInstance().saveObject("SAFETRAIN", "safe");
        // One finished order covering 12_340: home shows the count "1" and the distance "12.34",
        // which is 12340 / 1000 with two decimals.
        duty.orderFinished(TOKEN, "T1", System.currentTimeMillis(), 12_340);
        HomeMainActivity home = openHome();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragmentmain) instanceof MainFragment);
        // today's count and kilometres arrive in two answers
        assertTrue(StartFlow.idleUntil(() -> "1".equals(text(home, R.id.mtv_start_time))
                && "12.34".equals(text(home, R.id.mtv_tomy_juli))));
        // Waits until the app's own location reading is non-null, so the start tap runs with a
        // position.
        assertTrue(StartFlow.idleUntil(() -> APP.updateLocation(null) != null));

        click(home.mcontrolView.mtvStart);
        assertTrue(StartFlow.idleUntil(() -> home.mcontrolView.mtvStopOrder.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, home.mcontrolView.mtvStart.getVisibility());
        assertTrue(duty.isOnDuty(TOKEN));
        assertTrue(AppPrefs.onDutyStatus(null));

        click(home.mcontrolView.mtvStopOrder);
        assertTrue(StartFlow.idleUntil(() -> home.mcontrolView.mtvStart.getVisibility() == View.VISIBLE));
        assertFalse(duty.isOnDuty(TOKEN));
        assertFalse(AppPrefs.onDutyStatus(null));

        // the panel's mode button opens the home style setting; choosing the tab style changes home
        click(home.mcontrolView.mtvModel);
        Intent next = StartFlow.nextStartedActivity();
        assertEquals(HomeTypeSetFragment.class, next.getSerializableExtra("FRAGMENT_CLASS"));
        GroupActivity setting = StartFlow.open(next);
        click(((HomeTypeSetFragment) setting.currentFragment).mllType1);
        // The result is not asserted; if the wait times out, the next line fails with the wrong
        // fragment type instead.
        StartFlow.idleUntil(() -> !(home.getSupportFragmentManager().findFragmentById(R.id.fragmentmain) instanceof MainFragment));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragmentmain) instanceof MainType1Fragment);
        assertEquals(0, AppPrefs.homeViewType(null));
    }

    @Test
    public void unfinishedTrainingStopsGoingOnDuty() throws Exception {
        // No SAFETRAIN value is saved in this test, so the first start tap must be blocked by the
        // training dialog.
        HomeMainActivity home = openHome();
        assertTrue(StartFlow.idleUntil(() -> APP.updateLocation(null) != null));

        click(home.mcontrolView.mtvStart);
        assertTrue(StartFlow.idleUntil(() -> dialogText("去学习") != null));
        assertNotNull(dialogText("您好，为提高驾驶员安全意识，保障司乘安全，请先进行线上安全学习"));
        assertFalse(duty.isOnDuty(TOKEN));
        assertEquals(View.VISIBLE, home.mcontrolView.mtvStart.getVisibility());

        // the training page, once loaded, lifts the block
        click(dialogText("去学习"));
        Intent next = StartFlow.nextStartedActivity();
        assertEquals(WebViewFragment.class, next.getSerializableExtra("FRAGMENT_CLASS"));
        WebViewFragment training = (WebViewFragment) ((GroupActivity) StartFlow.open(next)).currentFragment;
        // Reports full load progress through the chrome client the page registered, the same call
        // a finished load makes.
        shadowOf(training.mWebView).getWebChromeClient().onProgressChanged(training.mWebView, 100);

        // A second tap after the training page has loaded must now go on duty.
        click(home.mcontrolView.mtvStart);
        assertTrue(StartFlow.idleUntil(() -> duty.isOnDuty(TOKEN)));
        assertTrue(StartFlow.idleUntil(() -> home.mcontrolView.mtvStopOrder.getVisibility() == View.VISIBLE));
    }

    @Test
    public void tapOnTheFloatingButtonOpensTheSelfCheck() throws Exception {
        // The drag view's first child is tapped with a touch sequence rather than performClick,
        // since that button acts on touches.
        HomeMainActivity home = openHome();
        // a finger's tap at the centre of the button inside the drag view, through the window
        StartFlow.tap(home.mDragview.getChildAt(0));

        Intent next = StartFlow.nextStartedActivity();
        assertNotNull(next);
        assertEquals(ListenOrderSetFragment.class, next.getSerializableExtra("FRAGMENT_CLASS"));
        ListenOrderSetFragment check = (ListenOrderSetFragment) ((GroupActivity) StartFlow.open(next)).currentFragment;
        // off duty: the 出车状态 row turns to 未出车 with 去出车 once the chain reaches it
        assertTrue(StartFlow.idleUntil(() -> check.ondutystatus.getVisibility() == View.VISIBLE));
        assertNotNull(findText(check.ondutystatus, "未出车"));
        assertEquals(View.VISIBLE, check.mclError5.getVisibility());
        assertNotNull(findText(check.mclError5, "去出车"));
    }

    private static HomeMainActivity openHome() throws Exception {
        StartFlow.launch();
        Intent next = StartFlow.nextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeMainActivity.class.getName(), next.getComponent().getClassName());
        return StartFlow.open(next);
    }

    private static void click(View view) {
        // Zeroes ClickUtils' shared last-click time before each click, so no earlier click's
        // timestamp is left for it to compare against.
        ClickUtils.lastClickTime = 0;
        view.performClick();
    }

    private static String text(HomeMainActivity home, int id) {
        TextView view = home.findViewById(id);
        // Null when the current home style's layout has no view with that id.
        return view == null ? null : view.getText().toString();
    }

    /** The view showing text in the dialog on top, or null. */
    private static View dialogText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null both when no dialog was ever shown and when the latest one has been dismissed.
        return dialog == null || !dialog.isShowing() ? null : findText(dialog.getWindow().getDecorView(), text);
    }

    private static View findText(View view, String text) {
        // contentEquals compares against the CharSequence itself, so styled text still matches its
        // plain characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Depth-first search that returns the first match in layout order, so a repeated text
        // yields its topmost occurrence.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached for a leaf with other text, or a group in which no descendant matched.
        return null;
    }
}
