// Stand-in for ImmersionBar (com.gyf.immersionbar), a UI library no registry serves: hides or shows an
// activity's system bars through its window's system UI flags.
package com.gyf.immersionbar;

import android.app.Activity;

public class ImmersionBar {
    private final Activity activity;
    private BarHide barHide = BarHide.FLAG_SHOW_BAR;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar hideBar(BarHide barHide) {
        this.barHide = barHide;
        return this;
    }

    /** Applies what was set to the activity's window. */
    public void init() {
        activity.getWindow().getDecorView().setSystemUiVisibility(barHide.flags);
    }
}
