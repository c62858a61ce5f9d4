// Stand-in for the Baidu Navi SDK's IBNMapManager (not served by any registry): the navigation map view,
// attached into a container of the app.
package com.baidu.navisdk.adapter;

import android.view.ViewGroup;

public interface IBNMapManager {
    /** Moves the navigation map view into the container (taking it out of its previous one). */
    void attach(ViewGroup container);
}
