package app.order.util;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

/**
 * View helpers: take a view out of its parent before adding it elsewhere, and give buttons a
 * pressed look (dimmed while a finger is on them).
 */
public final class ViewUtils {

    private static final float PRESSED_ALPHA = 0.6f;

    private ViewUtils() {
    }

    /** Removes the view from its current parent, if any. */
    public static void removeFromParent(View view) {
        if (view == null) return;
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /** Readies a view to be added to a new parent: same as {@link #removeFromParent(View)}. */
    public static void decorate(View view) {
        removeFromParent(view);
    }

    /** Dims the view while it is pressed; clicks still reach it. */
    @SuppressLint("ClickableViewAccessibility")
    public static void applyPressedEffect(View view) {
        if (view == null) return;
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.setAlpha(PRESSED_ALPHA);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setAlpha(1f);
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    public static void applyStyle(TextView view) {
        applyPressedEffect(view);
    }

    public static void attach(TextView view) {
        applyPressedEffect(view);
    }
}
