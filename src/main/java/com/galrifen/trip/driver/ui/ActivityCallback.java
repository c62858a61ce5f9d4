package com.galrifen.trip.driver.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.galrifen.trip.driver.ui.activity.BrowserActivity;
import com.galrifen.trip.driver.ui.activity.DealVerifyCodeActivity;
import com.galrifen.trip.driver.ui.activity.LoginActivity;
import com.galrifen.trip.driver.ui.activity.MainActivity;

/**
 * What a presenter may do with its screen: open other screens (by class, or by the class name of
 * a screen declared in the manifest), open a web page, go to the login, close the screen, show a
 * toast.
 */
public class ActivityCallback {
    private static final String SCREENS = "com.galrifen.trip.driver.ui.activity.";

    private final Context context;

    public ActivityCallback(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void startActivity(Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startActivity(Class<?> screen) {
        startActivity(new Intent(context, screen));
    }

    /** An intent for a screen of ui.activity by its simple name (e.g. "LoginActivity"). */
    public Intent intent(String screen) {
        return new Intent().setClassName(context, SCREENS + screen);
    }

    /** Opens the web page in the app's browser screen. */
    public void openWebPage(String url) {
        startActivity(new Intent(context, BrowserActivity.class).putExtra("url", url));
    }

    /** Opens the login screen in place of every screen open. */
    public void toLogin() {
        startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /** Opens the main screen (its tabs). */
    public void toMain() {
        startActivity(MainActivity.class);
    }

    /** Opens the trade password page: flag "settingPwd" sets a first password, "forgetPsw" resets it. */
    public void toPasswordPage(String flag) {
        startActivity(new Intent(context, DealVerifyCodeActivity.class).putExtra("flag", flag));
    }

    /**
     * Opens a page by name: "main" the main screen, "login" the login, a name ending in "Activity"
     * that screen; title and param go along as the extras "title" and "param".
     */
    public void openPage(String title, String page, String param) {
        Intent intent;
        if ("main".equals(page)) {
            intent = new Intent(context, MainActivity.class);
        } else if ("login".equals(page)) {
            toLogin();
            return;
        } else {
            intent = intent(page);
        }
        startActivity(intent.putExtra("title", title).putExtra("param", param));
    }

    public void finish() {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
