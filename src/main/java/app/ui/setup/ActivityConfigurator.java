package app.ui.setup;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window defaults applied to every activity when it is created: unless the activity declares its own
 * soft-input mode, the keyboard stays hidden until an input is tapped and the window shrinks above
 * it so the focused field stays visible.
 */
public final class ActivityConfigurator {

    private ActivityConfigurator() {
    }

    public static void apply(Activity activity) {
        if (activity == null) return;
        Window window = activity.getWindow();
        if (window == null) return;
        if (window.getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}
