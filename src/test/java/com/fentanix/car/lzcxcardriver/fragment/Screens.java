package com.fentanix.car.lzcxcardriver.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fentanix.car.lzcxcardriver.HomeMainActivity;
import com.fentanix.car.lzcxcardriver.StartFlow;
import com.fentanix.car.lzcxcardriver.base.GroupActivity;
import com.galrifen.trip.driver.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.order.util.ClickUtils;
import standin.api.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support for the screens an approved driver opens from home: the start flow to the home
 * screen, the GroupActivity screens opened from there, and waiting for the stand-in's answers.
 */
final class Screens {
    private Screens() {
    }

    /** Starts the app as the approved driver of token (already in the stand-in) and opens the home screen it lands on. */
    static HomeMainActivity home(ApiStandIn api, String token) throws Exception {
        api.setAuditStatus(token, "REGISTER", "APPROVED", "");
        StartFlow.loggedIn(token);
        StartFlow.launch();
        HomeMainActivity home = openNext(HomeMainActivity.class);
        // the home tabs are ready once the help page has its questions
        until("the home screen", () -> homeTabs(home).getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CommonFunFragment && ((CommonFunFragment) f).commonAdapter2 != null));
        return home;
    }

    /** The home content fragment (MainType1Fragment, the default style). */
    static MainType1Fragment homeTabs(HomeMainActivity home) {
        return (MainType1Fragment) home.getSupportFragmentManager().findFragmentById(R.id.fragmentmain);
    }

    /** A page of the home tabs by type. */
    static <T extends Fragment> T homePage(HomeMainActivity home, Class<T> type) {
        for (Fragment f : homeTabs(home).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on the home screen");
    }

    /** Opens the next started activity, which must be of type. */
    static <T extends Activity> T openNext(Class<T> type) throws Exception {
        Intent next = StartFlow.nextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = StartFlow.open(next);
        idle(100);
        return activity;
    }

    /** The next started activity, which must be of type (not opened). */
    static Intent next(Class<? extends Activity> type) throws Exception {
        Intent next = StartFlow.nextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the next started GroupActivity, which must show a fragment of type; returns that fragment. */
    static <T> T openScreen(Class<T> fragment) throws Exception {
        Intent next = StartFlow.nextStartedActivity();
        assertNotNull("no screen opened", next);
        assertEquals(fragment, next.getSerializableExtra("FRAGMENT_CLASS"));
        GroupActivity group = StartFlow.open(next);
        idle(100);
        return fragment.cast(group.currentFragment);
    }

    /** Taps a view as a person would: the app drops taps within 500 ms of the last one (ClickUtils). */
    static void tap(View view) throws InterruptedException {
        while (System.currentTimeMillis() - ClickUtils.lastClickTime < 600) {
            Thread.sleep(50);
        }
        assertTrue("tapped view is not shown", view.isShown());
        view.performClick();
        idle(100);
    }

    /** The texts of the text views under root, one a line. */
    static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collectTexts(root, sb);
        return sb.toString();
    }

    private static void collectTexts(View view, StringBuilder sb) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** The texts of every row of a list, scrolling each row into view as a person would. */
    static String rowTexts(RecyclerView list) throws InterruptedException {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle(100);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null) {
                sb.append(texts(row.itemView));
            }
        }
        return sb.toString();
    }

    /** Pulls a list (its refresh layout) down with a finger, as a person does to reload it. */
    static void pullDown(View list) throws InterruptedException {
        long t = android.os.SystemClock.uptimeMillis();
        float x = list.getWidth() / 2F;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int i = 1; i <= 30; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, x, 20 + i * 20, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 500, android.view.MotionEvent.ACTION_UP, x, 620, 0));
        idle(100);
    }

    /** Runs the main looper (and its clock) for about ms, letting the network answer meanwhile. */
    static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until condition holds (at most 15 s of real time), then a little longer. */
    static void until(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // let the screen lay out what arrived
        idle(200);
    }
}
