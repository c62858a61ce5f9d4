package com.fentanix.car.lzcxcardriver;

import standin.im.ImStandIn;
import app.im.status.SocketClient;
import org.robolectric.android.controller.ServiceController;
import android.location.LocationManager;
import android.location.Location;
import android.app.Service;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import app.order.util.AppUpdater;
import com.fentanix.car.lzcxcardriver.base.GroupActivity;
import com.fentanix.car.lzcxcardriver.view.SlideControlView;
import com.galrifen.trip.driver.R;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import per.goweii.anylayer.DialogLayer;
import standin.api.ApiStandIn;
import standin.api.UpdateApi;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README), not a test: starts the API and IM stand-ins, lets Robolectric create the
 * Application and launch the launcher activity, follows the start flow to the screen it lands on,
 * creates the services the app started, prints that screen's texts and saves it as
 * target/start-screen.png. Run alone with -Dtest=StartApp.
 * System properties: start.token (a logged-in driver's token; none = a new user), start.audit
 * (the driver's audit status: TO_BE_COMPLETE, AUDITING, REJECTED, APPROVED), start.location
 * (LAT,LNG: the device's GPS position), start.seconds (how long the app keeps running afterwards,
 * default 2), start.release (a release
 * code the stand-in offers, e.g. 2: above the app's versionCode 1 the update dialog shows), start.force
 * (true: a forced update), start.update (what the user taps in the update dialog: download, or close),
 * start.input (tty = the terminal, or a file or FIFO: after landing, reads commands that type into
 * fields and click views, as a person would on the screen; see interact), start.activity (the class
 * of a declared activity to start instead of the launcher, by an explicit intent as am start -n
 * does; the user allows the location it asks for; with start.token the other version's driver is
 * logged in too).
 * As the device would, the start command answers what the app asks of the system (permission
 * dialogs, pickers), runs its services, ends finished activities, and lends it a microphone
 * (Microphone), a browser engine (Browser) and a text-to-speech engine (Speaker).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {StartApp.Microphone.class, StartApp.Browser.class, StartApp.Speaker.class})
public class StartApp {
    private static final String COMMANDS = "Commands: type ID TEXT | del ID [N] | click ID-or-TEXT | link URL | slide ID | scroll ID"
            + " | move LAT,LNG | wait SECONDS | allow | deny | pick FILE | push ACTION [KEY=VALUE ...]"
            + " | open CLASS [KEY=VALUE ...] | chat FROM TEXT | back | show | quit (ID#N: the N-th view with that id or text)";
    /** The intents for the system (no component) that wait for an answer, with the activity that started each. */
    private static final Map<Intent, Activity> asked = new LinkedHashMap<>();

    @Test
    public void start() throws Exception {
        ApiStandIn api = StartFlow.startApi();
        System.out.println("API stand-in on " + api.baseUrl());
        String token = System.getProperty("start.token", "");
        if (!token.isEmpty()) {
            api.addDriver(token, "13800000000");
            api.setAuditStatus(token, "REGISTER", System.getProperty("start.audit", "APPROVED"), "");
            StartFlow.loggedIn(token);
            StartFlow.tripLoggedIn(token, "13800000000");
        }
        ImStandIn im = StartFlow.startIm(api);
        System.out.println("IM stand-in on 127.0.0.1:" + im.getPort() + " (im.port)");
        String location = System.getProperty("start.location", "");
        if (!location.isEmpty()) {
            devicePosition(location);
        }
        String release = System.getProperty("start.release", "");
        if (!release.isEmpty()) {
            UpdateApi.offer(api, Integer.parseInt(release), release + ".0", Boolean.getBoolean("start.force"),
                    "版本 " + release + ".0 的更新内容");
        }
        String start = System.getProperty("start.activity", "");
        if (!start.isEmpty()) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        Activity screen = start.isEmpty() ? StartFlow.launch().get() : StartFlow.start(start);
        View dialog = release.isEmpty() || !start.isEmpty() ? null
                : answerUpdate((WelcomActivity) screen, System.getProperty("start.update", ""));
        Intent next;
        while (dialog == null && (next = StartFlow.nextStartedActivity()) != null) {
            System.out.println("started " + next.getComponent().getClassName());
            screen = StartFlow.open(next);
            if (next.getSerializableExtra("FRAGMENT_CLASS") != null) {
                System.out.println("  showing " + ((Class<?>) next.getSerializableExtra("FRAGMENT_CLASS")).getName());
            }
        }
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
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        System.out.println("Landed on " + screen.getClass().getName() + "; its texts:");
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        if (dialog != null) {
            System.out.println("Over it, the update dialog; its texts:");
            printTexts(dialog);
        } else if (dialogOf(screen) != null) {
            dialog = dialogOf(screen).getWindow().getDecorView();
            System.out.println("Over it, a dialog; its texts:");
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
        String input = System.getProperty("start.input", "");
        if (!input.isEmpty()) {
            interact(screen, input.equals("tty") ? "/dev/tty" : input);
        }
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
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(fix);
    }

    /** The view itself when it is a field, else the first field inside it (e.g. a code entry's). */
    private static View firstField(View view) {
        if (view instanceof EditText || !(view instanceof ViewGroup)) {
            return view;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View field = firstField(((ViewGroup) view).getChildAt(i));
            if (field instanceof EditText) {
                return field;
            }
        }
        return null;
    }

    /** Drags the slide bar's knob to the right end, as a finger does. */
    private static void slide(SlideControlView bar) {
        View helper = bar.mIVSlideBar;
        View knob = bar.mIVSlideBar.getChild();
        int width = helper.getResources().getDisplayMetrics().widthPixels;
        float y = knob.getTop() + knob.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        helper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, knob.getLeft() + 5, y, 0));
        helper.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, width * 0.5f, y, 0));
        helper.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, width * 0.95f, y, 0));
        helper.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, width * 0.95f, y, 0));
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

    /**
     * Reads commands, one a line, and does them on the screen on top (a showing dialog, else the
     * activity): "type ID TEXT" types TEXT key by key into the field ID, "del ID N" presses the
     * delete key N times (default 1) in the field ID (or the first field in the view ID), "click X"
     * clicks the view whose id is X or whose text is X (or, taking no click, the first clickable view
     * inside it; one that acts on touches and takes no click gets a finger's tap), "link URL" follows a link of the web page shown, as a tap on it does (on a screen
     * without one, as the other version's pages route it), "slide ID" drags the slide bar ID to its end
     * (or swipes the pager ID to its next page),
     * "scroll ID" scrolls the list ID (or the first list inside it) to its end, "move LAT,LNG" gives
     * the device a new GPS position, "wait SECONDS" lets the app run that long (its service ticks,
     * pushes arrive), "allow" / "deny" answers the last permission request as the user does in the
     * system's dialog, "pick FILE" answers the last picker with the file, "push ACTION KEY=VALUE ..."
     * delivers a broadcast with those extras (digits as int, true/false as boolean) as the push
     * service does, "open CLASS KEY=VALUE ..." starts a declared activity by an explicit intent with
     * string extras as a tapped notification does, "chat FROM TEXT" delivers a chat text from the user
     * FROM as the chat server pushes it, "back" presses back (or closes a focusable popup window, or
     * leaves the last picker that waits, the app getting RESULT_CANCELED),
     * "show" saves the screen as target/start-screen.png, "quit" ends. Commands act on the shown popup
     * window, else dialog, else activity, and on the first shown view with the id or text (ID#N: the
     * N-th); "click" on a list's row performs its item click. After each command it lets the looper and
     * network run, opens the activities started meanwhile and prints the new toast and the views shown
     * with their ids in brackets (ID#N for the N-th of a repeated id), or that the app closed.
     */
    private static void interact(Activity screen, String source) throws Exception {
        List<Activity> opened = new ArrayList<>();
        opened.add(screen);
        System.out.println(COMMANDS);
        printScreen(top(opened));
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(source), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] words = line.trim().split("\\s+", 3);
                Activity activity = top(opened);
                Dialog dialog = dialogOf(activity);
                PopupWindow popup = popupOf(activity);
                View root = popup != null ? popup.getContentView().getRootView()
                        : dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
                int toasts = ShadowToast.shownToastCount();
                if (words[0].equals("quit")) {
                    return;
                } else if (words[0].equals("type") && words.length == 3) {
                    View field = firstField(find(root, words[1]));
                    if (!(field instanceof EditText)) {
                        System.out.println("no field " + words[1]);
                        continue;
                    }
                    ((EditText) field).setText("");
                    for (char key : words[2].toCharArray()) {
                        ((EditText) field).append(String.valueOf(key));
                    }
                } else if (words[0].equals("del") && words.length >= 2) {
                    View field = find(root, words[1]);
                    if (field == null) {
                        System.out.println("no field " + words[1]);
                        continue;
                    }
                    for (int i = words.length == 3 ? Integer.parseInt(words[2]) : 1; i > 0; i--) {
                        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                    }
                } else if (words[0].equals("click") && words.length >= 2) {
                    View view = find(root, line.trim().substring(5).trim());
                    if (view != null && !view.isClickable() && clickableInside(view) != null) {
                        view = clickableInside(view);
                    }
                    while (view != null && !view.isClickable() && !touched(view) && view.getParent() instanceof View
                            && !(view.getParent() instanceof AdapterView)) {
                        view = (View) view.getParent();
                    }
                    if (view == null) {
                        System.out.println("nothing to click named " + line.trim().substring(5).trim());
                        continue;
                    }
                    if (!view.isClickable() && touched(view)) {
                        // a view that acts on touches and takes no click (the home's floating button): a finger's tap
                        StartFlow.tap(view);
                    } else if (!view.isClickable() && view.getParent() instanceof AdapterView) {
                        // a row of a list: the list's item click
                        AdapterView<?> list = (AdapterView<?>) view.getParent();
                        int position = list.getPositionForView(view);
                        list.performItemClick(view, position, list.getItemIdAtPosition(position));
                    } else {
                        view.performClick();
                    }
                } else if (words[0].equals("slide") && words.length >= 2) {
                    View bar = find(root, words[1]);
                    if (bar instanceof androidx.viewpager.widget.ViewPager) {
                        // a swipe to the pager's next page
                        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) bar;
                        pager.setCurrentItem(pager.getCurrentItem() + 1);
                    } else if (bar instanceof SlideControlView) {
                        slide((SlideControlView) bar);
                    } else if (bar != null) {
                        StartFlow.slide(bar);
                    } else {
                        System.out.println("no slide bar " + words[1]);
                        continue;
                    }
                } else if (words[0].equals("scroll") && words.length >= 2) {
                    View list = scrollable(find(root, words[1]));
                    if (list == null) {
                        System.out.println("nothing to scroll in " + words[1]);
                        continue;
                    }
                    for (int i = 0; i < 100 && list.canScrollVertically(1); i++) {
                        list.scrollBy(0, list.getHeight());
                    }
                } else if (words[0].equals("allow") || words[0].equals("deny")) {
                    Intent request = lastAsked(StartApp::permissionRequest);
                    if (request == null) {
                        System.out.println("no permission request waits");
                        continue;
                    }
                    StartFlow.answerPermissions(asked.remove(request), request, words[0].equals("allow"));
                } else if (words[0].equals("pick") && words.length >= 2) {
                    Intent request = lastAsked(StartApp::picker);
                    File file = new File(line.trim().substring(4).trim());
                    if (request == null || !file.isFile()) {
                        System.out.println(request == null ? "no picker waits" : "no file " + file);
                        continue;
                    }
                    StartFlow.pick(asked.remove(request), request, file);
                } else if (words[0].equals("push") && words.length >= 2) {
                    String[] parts = line.trim().split("\\s+");
                    Intent push = new Intent(parts[1]);
                    for (int i = 2; i < parts.length; i++) {
                        String[] extra = parts[i].split("=", 2);
                        String value = extra.length == 2 ? extra[1] : "";
                        if (value.matches("-?\\d{1,9}")) {
                            push.putExtra(extra[0], Integer.parseInt(value));
                        } else if (value.equals("true") || value.equals("false")) {
                            push.putExtra(extra[0], Boolean.parseBoolean(value));
                        } else {
                            push.putExtra(extra[0], value);
                        }
                    }
                    StartFlow.broadcast(push);
                } else if (words[0].equals("open") && words.length >= 2) {
                    // a tapped notification: its activity by an explicit intent with string extras, in a new task
                    String[] parts = line.trim().split("\\s+");
                    Intent tap = new Intent().setClassName("com.galrifen.trip.driver", parts[1]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    for (int i = 2; i < parts.length; i++) {
                        String[] extra = parts[i].split("=", 2);
                        tap.putExtra(extra[0], extra.length == 2 ? extra[1] : "");
                    }
                    if (activity.getPackageManager().resolveActivity(tap, 0) == null) {
                        System.out.println("no declared activity " + parts[1]);
                        continue;
                    }
                    activity.getApplicationContext().startActivity(tap);
                } else if (words[0].equals("chat") && words.length == 3) {
                    // what the chat server pushes: a text from that user
                    com.hyphenate.chat.EMClient.getInstance().chatManager().receiveText(words[1], words[2]);
                } else if (words[0].equals("link") && words.length >= 2) {
                    android.webkit.WebView page = shownPage(root);
                    if (page != null) {
                        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, words[1]);
                    } else {
                        com.galrifen.trip.driver.presenter.manager.PageRouter.route(
                                new com.galrifen.trip.driver.ui.ActivityCallback(activity), words[1], null);
                    }
                } else if (words[0].equals("move") && words.length >= 2) {
                    devicePosition(words[1]);
                } else if (words[0].equals("wait") && words.length >= 2) {
                    long end = System.currentTimeMillis() + Long.parseLong(words[1]) * 1000;
                    while (System.currentTimeMillis() < end) {
                        settle(opened);
                    }
                } else if (words[0].equals("back") && lastAsked(StartApp::picker) != null) {
                    // the system's picker on top takes the back key: it closes, and the app gets RESULT_CANCELED
                    Intent request = lastAsked(StartApp::picker);
                    shadowOf(asked.remove(request)).receiveResult(request, Activity.RESULT_CANCELED, null);
                } else if (words[0].equals("back") && popup != null && popup.isFocusable()) {
                    // a focusable popup takes the back key: it closes
                    popup.dismiss();
                } else if (words[0].equals("back")) {
                    for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                        KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
                        if (dialog != null) {
                            dialog.dispatchKeyEvent(key);
                        } else {
                            activity.dispatchKeyEvent(key);
                        }
                    }
                } else if (words[0].equals("show")) {
                    save(activity);
                    continue;
                } else {
                    System.out.println(COMMANDS);
                    continue;
                }
                settle(opened);
                if (ShadowToast.shownToastCount() > toasts) {
                    System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
                }
                if (opened.stream().allMatch(a -> a.isFinishing() || a.isDestroyed())) {
                    System.out.println("The app closed: its last activity finished");
                    return;
                }
                printScreen(top(opened));
            }
        }
    }

    /**
     * Runs the looper, its clock keeping pace with real time, until nothing new was started for
     * 1.5 s, opening what was started, creating the services started and ending the activities that
     * finished; an intent for the system (no component) is printed and waits for an answer.
     */
    private static void settle(List<Activity> opened) throws Exception {
        long end = System.currentTimeMillis() + 1500;
        long last = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            // the intents started meanwhile, in the order they were started (the last started comes first)
            List<Intent> started = new ArrayList<>();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.add(0, next);
            }
            for (Intent next : started) {
                if (next.getComponent() == null) {
                    asked.put(next, top(opened));
                    System.out.println("asks the system: " + asking(next));
                    end = System.currentTimeMillis() + 1500;
                    continue;
                }
                System.out.println("started " + next.getComponent().getClassName());
                if (next.getSerializableExtra("FRAGMENT_CLASS") != null) {
                    System.out.println("  showing " + ((Class<?>) next.getSerializableExtra("FRAGMENT_CLASS")).getName());
                }
                opened.add(StartFlow.open(next));
                end = System.currentTimeMillis() + 1500;
            }
            for (ServiceController<? extends Service> service : StartFlow.startServices()) {
                System.out.println("started service " + service.get().getClass().getName());
            }
            StartFlow.destroyFinished();
            Thread.sleep(20);
        }
        // the frames the device draws meanwhile, in which a pager's or list's scroll runs its course
        for (int i = 0; i < 2 && !top(opened).isFinishing(); i++) {
            frame(top(opened));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** What an intent for the system asks (action, data, type; a chooser's inner intent) and how to answer it. */
    private static String asking(Intent intent) {
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        String[] permissions = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        return intent.getAction() + (inner == null ? "" : " of " + inner.getAction())
                + (intent.getData() == null ? "" : " " + intent.getData())
                + (inner != null && inner.getType() != null ? " " + inner.getType() : intent.getType() == null ? "" : " " + intent.getType())
                + (permissions == null ? "" : " " + String.join(", ", permissions))
                + (permissionRequest(intent) ? " (answer: allow | deny)" : picker(intent) ? " (answer: pick FILE)" : "");
    }

    private static boolean permissionRequest(Intent intent) {
        return PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())
                || Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION.equals(intent.getAction());
    }

    private static boolean picker(Intent intent) {
        return Intent.ACTION_CHOOSER.equals(intent.getAction()) || Intent.ACTION_GET_CONTENT.equals(intent.getAction())
                || Intent.ACTION_PICK.equals(intent.getAction()) || Intent.ACTION_OPEN_DOCUMENT.equals(intent.getAction());
    }

    /** The last intent for the system of that kind that waits for an answer, or null. */
    private static Intent lastAsked(Predicate<Intent> kind) {
        Intent last = null;
        for (Intent intent : asked.keySet()) {
            if (kind.test(intent)) {
                last = intent;
            }
        }
        return last;
    }

    /** The view itself, else the first view inside it, that can scroll down further. */
    private static View scrollable(View view) {
        if (view == null || view.canScrollVertically(1)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View inside = scrollable(((ViewGroup) view).getChildAt(i));
            if (inside != null) {
                return inside;
            }
        }
        return null;
    }

    /** The popup window showing over this activity (the last one shown), if any. */
    private static PopupWindow popupOf(Activity activity) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && activityOf(popup.getContentView().getContext()) == activity ? popup : null;
    }

    /** The web page shown on the screen (its WebView), or null. */
    private static android.webkit.WebView shownPage(View view) {
        if (view instanceof android.webkit.WebView && view.isShown()) {
            return (android.webkit.WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.webkit.WebView page = shownPage(((ViewGroup) view).getChildAt(i));
            if (page != null) {
                return page;
            }
        }
        return null;
    }

    /** The last opened activity that is not finishing. */
    private static Activity top(List<Activity> opened) {
        for (int i = opened.size() - 1; i > 0; i--) {
            if (!opened.get(i).isFinishing() && !opened.get(i).isDestroyed()) {
                return opened.get(i);
            }
        }
        return opened.get(0);
    }

    /** The dialog showing over this activity, if any (the last one shown). */
    private static Dialog dialogOf(Activity activity) {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && activityOf(dialog.getContext()) == activity) {
                found = dialog;
            }
        }
        return found;
    }

    private static Context activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /**
     * The first shown view whose id is name, else the first shown text view showing name; "NAME#N"
     * (as the listing labels a repeated id) the N-th of them.
     */
    private static View find(View root, String name) {
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.+)#(\\d+)").matcher(name);
        String key = nth.matches() ? nth.group(1) : name;
        List<View> shown = new ArrayList<>();
        shown(root, shown);
        for (boolean byId : new boolean[]{true, false}) {
            int left = nth.matches() ? Integer.parseInt(nth.group(2)) : 1;
            for (View view : shown) {
                if ((byId ? key.equals(idName(view)) : view instanceof TextView
                        && ((TextView) view).getText().toString().trim().equals(key)) && --left == 0) {
                    return view;
                }
            }
        }
        return null;
    }

    /** The views under view that are shown, in the order of the listing. */
    private static void shown(View view, List<View> into) {
        if (view.getVisibility() == View.VISIBLE && !offScreen(view)) {
            into.add(view);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** Whether the view lies beside its window, as a pager's other pages do (one scrolled out above or below counts as shown). */
    private static boolean offScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int width = view.getRootView().getWidth();
        return width > 0 && (at[0] >= width || view.getWidth() > 0 && at[0] + view.getWidth() <= 0);
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** The screen's activity (and dialog) with the ids of its fields and clickable views. */
    private static void printScreen(Activity activity) {
        System.out.println("Screen " + activity.getClass().getSimpleName()
                + (activity instanceof GroupActivity && ((GroupActivity) activity).currentFragment != null
                ? " / " + ((GroupActivity) activity).currentFragment.getClass().getSimpleName() : "") + ":");
        printViews(activity.getWindow().getDecorView(), null, new HashMap<>());
        Dialog dialog = dialogOf(activity);
        if (dialog != null) {
            System.out.println("Dialog over it:");
            printViews(dialog.getWindow().getDecorView(), null, new HashMap<>());
        }
        if (popupOf(activity) != null) {
            System.out.println("Popup over it:");
            printViews(popupOf(activity).getContentView().getRootView(), null, new HashMap<>());
        }
    }

    /** Whether the view acts on touches by a listener of its own (as a drag view's button does). */
    private static boolean touched(View view) {
        try {
            java.lang.reflect.Field info = View.class.getDeclaredField("mListenerInfo");
            info.setAccessible(true);
            Object listeners = info.get(view);
            if (listeners == null) {
                return false;
            }
            java.lang.reflect.Field touch = listeners.getClass().getDeclaredField("mOnTouchListener");
            touch.setAccessible(true);
            return touch.get(listeners) != null;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    /** The first clickable view inside view (e.g. a photo grid's tile), or one that acts on touches, or null. */
    private static View clickableInside(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            View inside = child.getVisibility() != View.VISIBLE ? null
                    : child.isClickable() || touched(child) ? child : clickableInside(child);
            if (inside != null) {
                return inside;
            }
        }
        return null;
    }

    /**
     * Prints the views under view that are shown; a clickable one without an id is labelled with the
     * id of the view around it, the N-th view of a repeated id (N > 1, counted in seen) as ID#N; a
     * clickable group with an id is listed by it when nothing inside it is (an icon's container).
     * Returns whether it printed a line.
     */
    private static boolean printViews(View view, String around, Map<String, Integer> seen) {
        if (view.getVisibility() != View.VISIBLE || offScreen(view)) {
            return false;
        }
        String id = idName(view);
        int nth = id == null ? 0 : seen.merge(id, 1, Integer::sum);
        id = nth > 1 ? id + "#" + nth : id;
        String label = id == null ? "  " : "  [" + id + "] ";
        boolean printed = true;
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            System.out.println(label + (field.getText().length() > 0 ? field.getText()
                    : "(" + (field.getHint() == null ? "" : field.getHint()) + ")"));
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(label + ((TextView) view).getText());
        } else if (view instanceof android.webkit.WebView) {
            System.out.println(label + "(web page " + shadowOf((android.webkit.WebView) view).getLastLoadedUrl() + ")");
        } else if ((id != null || around != null) && (view.isClickable() || touched(view)) && !(view instanceof ViewGroup)) {
            System.out.println((id == null ? "  [" + around + "] " : label) + "(" + view.getClass().getSimpleName() + ")");
        } else {
            printed = false;
        }
        boolean inside = false;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                inside |= printViews(((ViewGroup) view).getChildAt(i), id != null ? id : around, seen);
            }
            if (!inside && id != null && view.isClickable()) {
                System.out.println(label + "(" + view.getClass().getSimpleName() + ")");
                printed = true;
            }
        }
        return printed || inside;
    }

    /** Saves the activity, with the dialog and popup drawn over it, as target/start-screen.png. */
    private static void save(Activity activity) throws Exception {
        Bitmap bitmap = frame(activity);
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
    }

    /** Draws the screen as the device draws a frame: the activity, the dialog and the popup over it. */
    private static Bitmap frame(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Rect screen = new Rect(0, 0, root.getWidth(), root.getHeight());
        if (dialogOf(activity) != null) {
            drawWindow(dialogOf(activity).getWindow().getDecorView(), screen, canvas);
        }
        if (popupOf(activity) != null) {
            drawWindow(popupOf(activity).getContentView().getRootView(), screen, canvas);
        }
        return bitmap;
    }

    /**
     * Draws a window over the screen where the window manager places it: by its gravity and offsets
     * (a dialog's is centred), kept inside the screen unless it may lay out past it (FLAG_LAYOUT_NO_LIMITS).
     */
    private static void drawWindow(View window, Rect screen, Canvas canvas) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        Rect at = new Rect();
        Gravity.apply(params.gravity, window.getWidth(), window.getHeight(), screen, params.x, params.y, at);
        if ((params.flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) == 0) {
            Gravity.applyDisplay(params.gravity, screen, at);
        }
        canvas.save();
        canvas.translate(at.left, at.top);
        window.draw(canvas);
        canvas.restore();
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

    /**
     * The device's microphone: a MediaRecorder's output file gets the audio of the time it recorded,
     * at its bit rate (8 kbit/s when none is set).
     */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        private long started;

        @Implementation
        protected void start() {
            super.start();
            started = SystemClock.uptimeMillis();
        }

        @Implementation
        protected void stop() {
            long seconds = Math.max(1, (SystemClock.uptimeMillis() - started) / 1000);
            try (FileOutputStream out = new FileOutputStream(getOutputPath(), true)) {
                out.write(new byte[(int) (seconds * Math.max(getAudioEncodingBitRate(), 8000) / 8)]);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.out.println("[microphone] " + seconds + " s recorded into " + getOutputPath());
            super.stop();
        }
    }

    /** The device's browser engine: each page given by loadUrl loads (progress 100, page finished). */
    @Implements(WebView.class)
    public static class Browser extends ShadowWebView {
        @Implementation
        protected void loadUrl(String url) {
            performSuccessfulPageLoadClientCallbacks();
            super.loadUrl(url);
            System.out.println("[browser] loads " + url);
        }
    }

    /** The device's text-to-speech engine: it reports ready once created, as on a device; each text spoken is printed. */
    @Implements(TextToSpeech.class)
    public static class Speaker extends ShadowTextToSpeech {
        @Implementation
        protected void __constructor__(Context context, TextToSpeech.OnInitListener listener, String engine,
                                       String packageName, boolean useFallback) {
            super.__constructor__(context, listener, engine, packageName, useFallback);
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onInit(TextToSpeech.SUCCESS));
            }
        }

        @Implementation
        protected int speak(CharSequence text, int queueMode, Bundle params, String utteranceId) {
            System.out.println("[TTS] " + text);
            return super.speak(text, queueMode, params, utteranceId);
        }
    }
}
