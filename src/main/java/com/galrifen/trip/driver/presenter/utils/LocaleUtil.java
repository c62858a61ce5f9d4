package com.galrifen.trip.driver.presenter.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Locales from names such as "zh_CN" or "en_US", and switching a context's resources to one.
 */
public class LocaleUtil {

    /** The locale a name such as "zh_CN", "zh_TW" or "en_US" stands for. */
    public static Locale parseLocale(String name) {
        String[] parts = name.split("[_-]");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    public static Locale getLocale(String name) {
        return parseLocale(name);
    }

    /** Makes the context's resources (and the default locale) use this locale. */
    public static void setLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static void applyLocale(Context context, Locale locale) {
        setLocale(context, locale);
    }
}
