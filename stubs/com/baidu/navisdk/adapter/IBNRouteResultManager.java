// Stand-in for the Baidu Navi SDK's IBNRouteResultManager (not served by any registry): the route result
// page (summary of the last planned route).
package com.baidu.navisdk.adapter;

import android.content.Context;
import android.view.View;

public interface IBNRouteResultManager {
    View onCreate(Context context);

    /** Releases the page; the stand-in's page holds nothing beyond its view. */
    void onDestroy();
}
