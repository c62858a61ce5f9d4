package app.driver.base.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import app.base.common.lib.widget.LoadingDialog;

/**
 * Shows one app-wide progress dialog at a time (e.g. around a route search or a login) and hides it.
 */
public final class ProgressHelper {

    private static final ProgressHelper INSTANCE = new ProgressHelper();

    private LoadingDialog dialog;

    private ProgressHelper() {
    }

    public static ProgressHelper getInstance() {
        return INSTANCE;
    }

    /** Shows the progress dialog over the activity behind the context (replacing one still shown). */
    public void showLoading(Context context) {
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) return;
        dismissLoading();
        dialog = new LoadingDialog(activity);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /** Hides the progress dialog, if one is shown. */
    public void dismissLoading() {
        LoadingDialog d = dialog;
        dialog = null;
        if (d == null || !d.isShowing()) return;
        try {
            d.dismiss();
        } catch (IllegalArgumentException e) {
            // its window is already gone with the activity
        }
    }

    private static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) return (Activity) context;
            if (!(context instanceof ContextWrapper)) return null;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
