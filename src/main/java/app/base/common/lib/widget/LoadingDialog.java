/*
 * Builds the whole dialog in code: an 80 dp square panel with a translucent black rounded
 * background and a 40 dp indeterminate spinner centred in it.
 */
package app.base.common.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Modal "working" dialog: a spinner on a small dark rounded panel, shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // The title feature must be requested before setContentView, or the platform throws;
        // without it a title bar would sit above the panel.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int size = dp(context, 80);
        FrameLayout panel = new FrameLayout(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(dp(context, 8));
        panel.setBackground(bg);
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        int spinnerSize = dp(context, 40);
        panel.addView(spinner, new FrameLayout.LayoutParams(spinnerSize, spinnerSize, Gravity.CENTER));
        setContentView(panel, new FrameLayout.LayoutParams(size, size));
        Window window = getWindow();
        if (window != null) {
            // A transparent window background and no dimming leave only the rounded panel visible
            // over the undimmed screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
    }

    /**
     * Converts dp to pixels with the display density and rounds, e.g. 80 dp at density 2.0 gives
     * 160 px.
     */
    private static int dp(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
