package com.fentanix.car.lzcxcardriver;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.android.networklibrary.MyConverter;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.order.util.AppPrefs;
import standin.api.ApiStandIn;
import standin.im.ImStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the app against the API stand-in, launched as Android launches its launcher.
 */
public final class StartFlow {
    private StartFlow() {
    }

    /** The activities open() created, oldest first: the app's task, as the system keeps it. */
    private static final List<ActivityController<? extends Activity>> task = new ArrayList<>();
    /** Each activity of the task started for a result: the activity that started it and the request code. */
    private static final Map<Activity, Map.Entry<Activity, Integer>> resultTo = new HashMap<>();
    /** The activities of the task that another one covers: paused, and stopped too where it hides them (not translucent). */
    private static final Set<Activity> paused = new HashSet<>();
    private static final Set<Activity> stopped = new HashSet<>();
    /** The activities the app started, with their request codes (-1: no result asked), not yet opened. */
    private static final List<ShadowActivity.IntentForResult> starts = new ArrayList<>();
    /** The services startServices() created and that run, by class name. */
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    /** Starts the API stand-in and points the app at it; clears what a previous test left in the app's statics. */
    public static ApiStandIn startApi() throws Exception {
        ApiStandIn api = ApiStandIn.start(0);
        MyConverter.baseUrl = api.baseUrl();
        com.galrifen.trip.driver.presenter.ApiUrls.setHost(api.baseUrl());
        // utilcode's Utils keeps the first test's Application; AppPrefs and toasts reach the app through it
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication());
        AppPrefs.instance = null;
        AppPrefs.appContext = null;
        AppPrefs.userTokenCache = "null";
        AppPrefs.loginedCache = null;
        AppPrefs.appConfigCache = null;
        AppPrefs.onDutyCache = null;
        APP.lastLocation = null;
        // The device's primary external storage, which every device has (Robolectric starts without one).
        ShadowEnvironment.addExternalDir("primary");
        AppPrefs.questionsCache = null;
        com.fentanix.car.lzcxcardriver.activity.RegisterActivity.instances.clear();
        task.clear();
        resultTo.clear();
        paused.clear();
        stopped.clear();
        starts.clear();
        services.clear();
        return api;
    }

    /** Starts the IM stand-in next to api (tokens checked there) and points the app's socket at it. */
    public static ImStandIn startIm(ApiStandIn api) throws Exception {
        ImStandIn im = ImStandIn.start(api, 0);
        System.setProperty("im.host", "127.0.0.1");
        System.setProperty("im.port", String.valueOf(im.getPort()));
        return im;
    }

    /**
     * Does, as the system would, what the app asked of its services since the last call: destroys
     * each stopped one, creates each started one that does not run yet and hands it the start
     * command; returns the controllers of the started ones (destroy them when done).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List<ServiceController<? extends Service>> startServices() throws ClassNotFoundException {
        ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        Intent intent;
        while ((intent = app.getNextStoppedService()) != null) {
            ServiceController<? extends Service> running = services.remove(intent.getComponent().getClassName());
            if (running != null) {
                running.destroy();
            }
        }
        List<ServiceController<? extends Service>> started = new ArrayList<>();
        while ((intent = app.getNextStartedService()) != null) {
            ServiceController service = services.get(intent.getComponent().getClassName());
            if (service == null) {
                Class type = Class.forName(intent.getComponent().getClassName());
                service = Robolectric.buildService(type, intent).create();
                services.put(intent.getComponent().getClassName(), service);
            }
            started.add(service.startCommand(0, 1));
        }
        return started;
    }

    /** A driver who logged in before: token, login flag and the info mark that checkLoginEnter looks for. */
    public static void loggedIn(String token) {
        AppPrefs.userToken(token);
        AppPrefs.loginStatus(true);
        AppPrefs.getInstance().putValue("20211228", "login");
    }

    /**
     * A driver of the other version (com.galrifen.trip) who logged in before: its session holds the
     * token, and he accepted the privacy agreement and saw the guide pages then.
     */
    public static void tripLoggedIn(String token) {
        com.galrifen.trip.driver.presenter.manager.UserManager.getInstance().login(token, null);
        com.galrifen.trip.driver.presenter.manager.LanguageManager settings =
                com.galrifen.trip.driver.presenter.manager.LanguageManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        settings.setPrivacyAgreed(true);
        settings.setGuideShown(true);
    }

    /** As tripLoggedIn(token), the login having answered the driver's phone with the session. */
    public static void tripLoggedIn(String token, String phone) {
        tripLoggedIn(token);
        com.galrifen.trip.driver.model.bean.UserBean user = new com.galrifen.trip.driver.model.bean.UserBean();
        user.setToken(token);
        user.setPhone(phone);
        com.galrifen.trip.driver.presenter.manager.UserManager.getInstance().login(token, user);
    }

    /**
     * The device is at lat/lng with location allowed, and the app's locator (started as
     * LoginTipDialog starts it once location is allowed) has reported that fix to APP.
     */
    public static void located(double lat, double lng) throws InterruptedException {
        allowLocation();
        deviceAt(lat, lng);
        APP.getInstance().initLocation();
        long end = System.currentTimeMillis() + 5000;
        while (APP.updateLocation(null) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The app may use the device's location (fine and coarse). */
    public static void allowLocation() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The device's GPS is on and has a fix at lat/lng, as of now. */
    public static void deviceAt(double lat, double lng) {
        android.location.LocationManager manager = org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.location.LocationManager.class);
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(fix);
    }

    /** Launches WelcomActivity with the launcher intent. */
    public static ActivityController<WelcomActivity> launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.galrifen.trip.driver", WelcomActivity.class.getName());
        ActivityController<WelcomActivity> welcome = Robolectric.buildActivity(WelcomActivity.class, intent).setup();
        task.add(welcome);
        return welcome;
    }

    /** Starts the activity of this class name by an explicit intent, as the system does for am start -n. */
    public static Activity start(String className) throws ClassNotFoundException {
        return open(new Intent(Intent.ACTION_MAIN).setClassName("com.galrifen.trip.driver", className)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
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

    /**
     * Runs the main looper like nextStartedActivity (at least once) until done holds, for at most
     * 15 s of real time; returns done.
     */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return done.getAsBoolean();
    }

    /**
     * Delivers a broadcast from outside the app (e.g. a push service) to the receivers the manifest
     * declares for it, as the system would: Robolectric resolves them by their intent filters but
     * registers none from the binary manifest.
     */
    public static void broadcast(Intent intent) throws ReflectiveOperationException {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        for (android.content.pm.ResolveInfo found : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            Class<?> type = Class.forName(found.activityInfo.name);
            ((android.content.BroadcastReceiver) type.getDeclaredConstructor().newInstance()).onReceive(app, new Intent(intent));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates the activity that an intent names, as the system would: FLAG_ACTIVITY_CLEAR_TASK first
     * finishes every activity of the task, FLAG_ACTIVITY_CLEAR_TOP the last instance of that
     * activity and those above it. The activity in front is paused before the new one is created
     * and stopped once it is shown (only paused under a translucent one). Started for a result, its
     * result goes to the activity in front once it finishes (destroyFinished); only the activity at
     * the bottom of the task is its root.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        Activity from = null;
        for (ActivityController<? extends Activity> opened : task) {
            from = opened.get().isFinishing() ? from : opened.get();
        }
        int requestCode = from == null ? -1 : requestCode(from, intent);
        int clearFrom = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 ? 0 : task.size();
        for (int i = task.size() - 1; i >= 0 && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0; i--) {
            if (task.get(i).get().getClass() == type) {
                clearFrom = Math.min(clearFrom, i);
                break;
            }
        }
        for (int i = clearFrom; i < task.size(); i++) {
            task.get(i).get().finish();
        }
        destroyFinished(false);
        ActivityController<? extends Activity> below = front();
        if (below != null && paused.add(below.get())) {
            below.topActivityResumed(false).pause();
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        shadowOf(controller.get()).setIsTaskRoot(task.isEmpty());
        if (requestCode >= 0) {
            resultTo.put(controller.get(), new AbstractMap.SimpleEntry<>(from, requestCode));
        }
        task.add(controller.setup());
        if (below != null && !translucent(controller.get()) && stopped.add(below.get())) {
            below.stop();
        }
        return controller.get();
    }

    /** The activity in front: the last of the task that is not finishing, or null. */
    private static ActivityController<? extends Activity> front() {
        for (int i = task.size() - 1; i >= 0; i--) {
            if (!task.get(i).get().isFinishing() && !task.get(i).get().isDestroyed()) {
                return task.get(i);
            }
        }
        return null;
    }

    /** Whether the activity's theme lets the one below show through (android:windowIsTranslucent). */
    private static boolean translucent(Activity activity) {
        android.content.res.TypedArray theme = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        try {
            return theme.getBoolean(0, false);
        } finally {
            theme.recycle();
        }
    }

    /** The request code with which the app started this intent (-1: started for no result, or not by the app). */
    private static int requestCode(Activity any, Intent intent) {
        for (ShadowActivity.IntentForResult next; (next = shadowOf(any).getNextStartedActivityForResult()) != null; ) {
            starts.add(next);
        }
        for (int i = 0; i < starts.size(); i++) {
            if (starts.get(i).intent == intent) {
                int code = starts.get(i).requestCode;
                starts.subList(0, i + 1).clear();
                return code;
            }
        }
        return -1;
    }

    /**
     * Destroys each activity of the task that finished, as the system does once it has finished:
     * it is paused, the activity now in front is restarted (if it was stopped), gets the result the
     * finished one set (RESULT_CANCELED and no data if none) where it started it for one, and is
     * resumed; then the finished one is stopped and destroyed. The activity left at the bottom is
     * the task's root.
     */
    public static void destroyFinished() {
        destroyFinished(true);
    }

    /** As destroyFinished(), the activity in front resumed only if toFront (open() covers it at once). */
    private static void destroyFinished(boolean toFront) {
        List<ActivityController<? extends Activity>> ended = new ArrayList<>();
        for (int i = task.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = task.get(i);
            if (controller.get().isFinishing() || controller.get().isDestroyed()) {
                task.remove(i);
                ended.add(controller);
                if (!controller.get().isDestroyed() && paused.add(controller.get())) {
                    controller.topActivityResumed(false).pause();
                }
            }
        }
        ActivityController<? extends Activity> front = toFront ? front() : null;
        if (front != null && stopped.remove(front.get())) {
            front.restart();
        }
        for (ActivityController<? extends Activity> controller : ended) {
            Map.Entry<Activity, Integer> to = resultTo.remove(controller.get());
            if (to != null && !to.getKey().isFinishing() && !to.getKey().isDestroyed()) {
                ShadowActivity finished = shadowOf(controller.get());
                shadowOf(to.getKey()).internalCallDispatchActivityResult(null, to.getValue(),
                        finished.getResultCode(), finished.getResultIntent());
            }
        }
        if (front != null && paused.remove(front.get())) {
            front.resume().topActivityResumed(true);
        }
        for (ActivityController<? extends Activity> controller : ended) {
            if (!controller.get().isDestroyed()) {
                if (stopped.add(controller.get())) {
                    controller.stop();
                }
                controller.destroy();
            }
            paused.remove(controller.get());
            stopped.remove(controller.get());
        }
        if (!task.isEmpty()) {
            shadowOf(task.get(0).get()).setIsTaskRoot(true);
        }
    }

    /**
     * Answers a permission request of the activity (Android's ACTION_REQUEST_PERMISSIONS, or the
     * all-files access settings screen) as the user does: grants or refuses, then delivers the result.
     */
    public static void answerPermissions(Activity activity, Intent request, boolean allow) {
        String[] names = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION.equals(request.getAction())
                ? new String[]{android.Manifest.permission.MANAGE_EXTERNAL_STORAGE}
                : request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(activity.getApplication()).grantPermissions(names);
        } else {
            shadowOf(activity.getApplication()).denyPermissions(names);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a finger across the view, from its left edge to its right end (a slide-to-confirm bar). */
    public static void slide(View bar) {
        float y = bar.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, bar.getWidth() * 0.5f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, bar.getWidth() * 0.95f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, bar.getWidth() * 0.95f, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap at the view's centre: down and up through its window, as the device delivers them. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Answers a picker of the activity (a chooser, ACTION_GET_CONTENT, ...) with the file, as the system picker does. */
    public static void pick(Activity activity, Intent request, File file) {
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Destroys the other version's activities of the task, as the system does when their task ends;
     * a test that opens them calls it when done, since they stay on that version's event bus (a
     * static) until destroyed.
     */
    public static void closeScreens() {
        for (int i = task.size() - 1; i >= 0; i--) {
            if (task.get(i).get().getClass().getName().startsWith("com.galrifen.trip.")) {
                task.get(i).get().finish();
            }
        }
        destroyFinished();
    }
}
