// Stand-in for ImmersionBar's BarHide (com.gyf.immersionbar), a UI library no registry serves: which
// system bars an activity hides.
package com.gyf.immersionbar;

import android.view.View;

public enum BarHide {
    FLAG_HIDE_STATUS_BAR(View.SYSTEM_UI_FLAG_FULLSCREEN),
    FLAG_HIDE_NAVIGATION_BAR(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY),
    FLAG_HIDE_BAR(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY),
    FLAG_SHOW_BAR(View.SYSTEM_UI_FLAG_VISIBLE);

    final int flags;

    BarHide(int flags) {
        this.flags = flags;
    }
}
