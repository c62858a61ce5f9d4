package com.galrifen.trip.driver.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.baidu.location.LocationClient;
import com.fentanix.car.lzcxcardriver.APP;
import com.galrifen.trip.driver.presenter.manager.LanguageManager;
import com.galrifen.trip.driver.presenter.manager.UserManager;
import com.galrifen.trip.driver.presenter.utils.LocaleUtil;
import com.squareup.okhttp.Headers;
import com.uuch.adlibrary.bean.AdBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: APP starts as it does, and this version's screens find their context and
 * session here: the token (kept by UserManager), the language the server is asked to answer in, the
 * city and group the driver works in, the ads loaded, and the screens that are open.
 */
public class TApp extends APP {
    private static TApp instance;

    /** The session token; null when no driver is logged in. */
    public String token;
    /** The language header: zh-cmn-hans, en or zh-cmn-hant. */
    public String language;
    public String cityId;
    public String locationCityId;
    public int groupId;
    public int driverStatus;
    public String withdrawLimit;
    public List<AdBean> adList;
    public boolean isGuest = true;
    public boolean dealPageOpened;
    public boolean inForeground;

    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        token = UserManager.getInstance().getToken();
        isGuest = token == null;
        language = LanguageManager.getInstance(this).getLanguageTag();
        if (LanguageManager.getInstance(this).isPrivacyAgreed()) {
            LocationClient.setAgreePrivacy(true);
        }
        LocaleUtil.setLocale(this, LanguageManager.getInstance(this).getLocale());
    }

    public static TApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    /** The headers every request of this version carries: the session token and the language. */
    public Headers getHeaders() {
        Headers.Builder headers = new Headers.Builder();
        if (token != null) {
            headers.add("token", token);
        }
        headers.add("language", language == null ? "zh-cmn-hans" : language);
        return headers.build();
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Closes every open screen of this version. */
    public synchronized void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The app's versionCode, which the update check sends. */
    public int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
