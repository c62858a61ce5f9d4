// Stand-in for the Baidu Navi SDK's IBNRouteGuideManager (not served by any registry): the turn-by-turn
// guide along the last planned route, with its view and lifecycle.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baidu.navisdk.adapter.struct.BNGuideConfig;

public interface IBNRouteGuideManager {
    /** Starts guiding along the planned route and returns the guide view. */
    View onCreate(Activity activity, BNGuideConfig config);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    /** Ends the guide. */
    void onDestroy(boolean isNaviEnd);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** Back key in the guide: ends it (returns true when a guide was running). */
    boolean onBackPressed(boolean isLastPage);

    void forceQuitNaviWithoutDialog();

    void setNaviListener(IBNaviListener listener);

    void setNaviViewListener(IBNaviViewListener listener);
}
