/*
 * Converts dp to whole pixels by scaling with a display density and rounding; every public
 * overload ends in the private Resources-based toPx.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp to px with the display metrics (of the given context, else of the system).
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(float dp) {
        return toPx(Resources.getSystem(), dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dipToPx(float dp) {
        return dp2px(dp);
    }

    public static int toPx(float dp) {
        return dp2px(dp);
    }

    public static int toPx(Context context, float dp) {
        return toPx(context == null ? Resources.getSystem() : context.getResources(), dp);
    }

    private static int toPx(Resources res, float dp) {
        // Rounds to nearest: 1.5 dp at density 2.0 gives 3.0, so 3; 1 dp at density 1.5 gives 1.5,
        // which rounds to 2.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics()));
    }
}
