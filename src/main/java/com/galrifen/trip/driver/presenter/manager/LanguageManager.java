package com.galrifen.trip.driver.presenter.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.location.LocationClient;
import com.galrifen.trip.driver.presenter.utils.LocaleUtil;

import java.util.Locale;

/**
 * The version's settings kept on the device: the app language (1 simplified Chinese, 2 English,
 * 3 traditional Chinese; 0 not chosen), keeping the screen on, whether the guide pages were shown
 * and the privacy agreement accepted, and the driver's status as last loaded.
 */
public class LanguageManager {
    private static LanguageManager instance;

    private final SharedPreferences prefs;

    private LanguageManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("trip_settings", Context.MODE_PRIVATE);
    }

    public static synchronized LanguageManager getInstance(Context context) {
        if (instance == null || instance.prefs != context.getApplicationContext()
                .getSharedPreferences("trip_settings", Context.MODE_PRIVATE)) {
            instance = new LanguageManager(context);
        }
        return instance;
    }

    public int getLanguage() {
        return prefs.getInt("language", 0);
    }

    public void setLanguage(int language) {
        prefs.edit().putInt("language", language).apply();
    }

    /** The language as the server's language header names it. */
    public String getLanguageTag() {
        switch (getLanguage()) {
            case 2:
                return "en";
            case 3:
                return "zh-cmn-hant";
            default:
                return "zh-cmn-hans";
        }
    }

    /** The locale of the language (simplified Chinese when none was chosen). */
    public Locale getLocale() {
        switch (getLanguage()) {
            case 2:
                return LocaleUtil.getLocale("en_US");
            case 3:
                return LocaleUtil.getLocale("zh_TW");
            default:
                return LocaleUtil.getLocale("zh_CN");
        }
    }

    public boolean isKeepScreenOn() {
        return prefs.getBoolean("keep_screen_on", false);
    }

    public void setKeepScreenOn(boolean on) {
        prefs.edit().putBoolean("keep_screen_on", on).apply();
    }

    public boolean isGuideShown() {
        return prefs.getBoolean("guide_shown", false);
    }

    public void setGuideShown(boolean shown) {
        prefs.edit().putBoolean("guide_shown", shown).apply();
    }

    public boolean isPrivacyAgreed() {
        return prefs.getBoolean("privacy_agreed", false);
    }

    /** Once the agreement is accepted, the location service may locate the device. */
    public void setPrivacyAgreed(boolean agreed) {
        prefs.edit().putBoolean("privacy_agreed", agreed).apply();
        if (agreed) {
            LocationClient.setAgreePrivacy(true);
        }
    }

    public int getDriverStatus() {
        return prefs.getInt("driver_status", 0);
    }

    public void setDriverStatus(int status) {
        prefs.edit().putInt("driver_status", status).apply();
    }
}
