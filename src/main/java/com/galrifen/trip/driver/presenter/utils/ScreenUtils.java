package com.galrifen.trip.driver.presenter.utils;

import android.content.Context;

import com.galrifen.trip.driver.presenter.TApp;

/**
 * Screen sizes and dp to pixel conversion (with the app's display density unless a context is given).
 */
public class ScreenUtils {

    public static int dp2px(float dp) {
        return dp2px(dp, TApp.getInstance());
    }

    public static int dp2px(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(int dp, Context context) {
        return dp2px((float) dp, context);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The screen's height in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
