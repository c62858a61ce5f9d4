/*
 * Drives GroupActivity hosting WebViewFragment from two entry points: the register screen's
 * agreement link, and an intent built by hand with a training URL and title in the OPEN_BUNDLE
 * extra. A fresh API is started before each test and stopped after it. Each test reads the title
 * bar, the fragment's WebView and its readTipsView, then presses back or taps the read button to
 * see whether the activity finishes.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.fentanix.car.lzcxcardriver.StartFlow;
import com.fentanix.car.lzcxcardriver.activity.RegisterActivity;
import com.fentanix.car.lzcxcardriver.base.GroupActivity;
import com.galrifen.trip.driver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.api.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-app web pages in GroupActivity: the agreement link of the register screen, and the safety
 * training page, which can only be left once its reading time is over.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own API instance.
     */
    private ApiStandIn api;

    @Before
    public void setUp() throws Exception {
        api = StartFlow.startApi();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /**
     * Sends a full back press, key down then key up, through dispatchKeyEvent so the activity's
     * own key handling decides whether to leave.
     */
    private static void pressBack(GroupActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static String title(GroupActivity activity) {
        // Reads the title text that GroupActivity shows for the hosted fragment.
        return ((TextView) activity.findViewById(R.id.mTextShowTitle)).getText().toString();
    }

    @Test
    public void agreementLinkOpensTheAgreementPage() throws Exception {
        StartFlow.launch();
        RegisterActivity register = StartFlow.open(StartFlow.nextStartedActivity());
        register.mtvXieyi.performClick();
        Intent next = StartFlow.nextStartedActivity();
        // The FRAGMENT_CLASS extra is what makes GroupActivity host a WebViewFragment.
        assertEquals(WebViewFragment.class, next.getSerializableExtra("FRAGMENT_CLASS"));
        GroupActivity page = StartFlow.open(next);
        WebViewFragment web = (WebViewFragment) page.currentFragment;
        assertEquals("用户协议", title(page));
        // The page loads exactly the fragment's url field, with nothing appended to it.
        assertEquals(web.url, shadowOf(web.mWebView).getLastLoadedUrl());
        // With no reading-time view, the back press that follows is free to finish the activity.
        assertNull(web.readTipsView);
        pressBack(page);
        assertTrue(page.isFinishing());
    }

    @Test
    public void trainingPageKeepsTheDriverUntilReadTimeIsOver() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://training.example/driver-app-h5-page/online-training");
        bundle.putString("title", "安全培训");
        // Builds the same kind of intent that the agreement link starts, carrying url and title in
        // OPEN_BUNDLE.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupActivity.class)
                .putExtra("FRAGMENT_CLASS", WebViewFragment.class)
                .putExtra("OPEN_BUNDLE", bundle);
        GroupActivity page = StartFlow.open(intent);
        WebViewFragment web = (WebViewFragment) page.currentFragment;
        assertEquals("安全培训", title(page));
        assertNotNull(web.readTipsView);

        // While the reading time runs, a back press must leave the activity open.
        pressBack(page);
        assertFalse(page.isFinishing());

        // Moves the main looper's clock on by 11 s, which this test relies on being past the
        // reading time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(web.readTipsView.isRead());
        assertEquals("我已阅读", web.readTipsView.tvRead.getText().toString());
        // Once the page reads as read, tapping the read button is the way out and finishes the
        // activity.
        web.readTipsView.tvRead.performClick();
        assertTrue(page.isFinishing());
    }
}
