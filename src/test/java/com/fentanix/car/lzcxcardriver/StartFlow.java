package com.fentanix.car.lzcxcardriver;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.networklibrary.MyConverter;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.order.util.AppPrefs;
import standin.api.ApiStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the app against the API stand-in, launched as Android launches its launcher.
 */
public final class StartFlow {
    private StartFlow() {
    }

    /** Starts the API stand-in and points the app at it; clears what a previous test left in the app's statics. */
    public static ApiStandIn startApi() throws Exception {
        ApiStandIn api = ApiStandIn.start(0);
        MyConverter.baseUrl = api.baseUrl();
        AppPrefs.instance = null;
        AppPrefs.appContext = null;
        AppPrefs.userTokenCache = "null";
        AppPrefs.loginedCache = null;
        AppPrefs.appConfigCache = null;
        AppPrefs.questionsCache = null;
        com.fentanix.car.lzcxcardriver.activity.RegisterActivity.instances.clear();
        return api;
    }

    /** A driver who logged in before: token, login flag and the info mark that checkLoginEnter looks for. */
    public static void loggedIn(String token) {
        AppPrefs.userToken(token);
        AppPrefs.loginStatus(true);
        AppPrefs.getInstance().putValue("20211228", "login");
    }

    /** Launches WelcomActivity with the launcher intent. */
    public static ActivityController<WelcomActivity> launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.galrifen.trip.driver", WelcomActivity.class.getName());
        return Robolectric.buildActivity(WelcomActivity.class, intent).setup();
    }

    /**
     * Runs the main looper (its clock included) until an activity is started, for at most 15 s of
     * real time; the network answers arrive from RxJava's io threads meanwhile.
     */
    public static Intent nextStartedActivity() throws InterruptedException {
        ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = app.getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Creates the activity that an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
