/*
 * Sets a view's horizontal and vertical scale, applied about its pivot, which defaults to its
 * centre.
 */
package com.galrifen.trip.driver.ui.custom.drag;

import android.view.View;

/**
 * Scales a view about its centre.
 */
public final class ViewScaleUtil {
    private ViewScaleUtil() {
    }

    public static void setScale(View view, float scaleX, float scaleY) {
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
    }
}
