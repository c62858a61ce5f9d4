package com.galrifen.trip.driver.ui.custom.drag;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

/**
 * Drags a child of a ViewGroup and lets it settle: androidx's ViewDragHelper under the names the
 * drag layouts call (smoothSlideTo is its smoothSlideViewTo).
 */
public class DragHelper {

    /** What the layout decides while one of its children is dragged (ViewDragHelper.Callback). */
    public abstract static class DragCallback extends ViewDragHelper.Callback {
    }

    private final ViewDragHelper helper;

    private DragHelper(ViewDragHelper helper) {
        this.helper = helper;
    }

    /** A helper for this parent; a sensitivity above 1 takes a drag on a shorter move. */
    public static DragHelper create(ViewGroup parent, float sensitivity, DragCallback callback) {
        return new DragHelper(ViewDragHelper.create(parent, sensitivity, callback));
    }

    /** Starts the child moving to (left, top); false when it is there already. */
    public boolean smoothSlideTo(View child, int left, int top) {
        return helper.smoothSlideViewTo(child, left, top);
    }

    /** Moves a settling child one frame on; true while it has not come to rest. */
    public boolean continueSettling(boolean deferCallbacks) {
        return helper.continueSettling(deferCallbacks);
    }

    public boolean shouldInterceptTouchEvent(MotionEvent event) {
        return helper.shouldInterceptTouchEvent(event);
    }

    public void processTouchEvent(MotionEvent event) {
        helper.processTouchEvent(event);
    }
}
