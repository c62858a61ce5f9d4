// Stand-in for the Baidu Navi SDK's IBNLightNaviManager (not served by any registry): light navigation,
// i.e. following the planned route without the full guide view.
package com.baidu.navisdk.adapter;

public interface IBNLightNaviManager {
    /** Keeps following the planned route without the guide view; false when no route is planned. */
    boolean startLightNavi();

    /** Ends light navigation; a full guide that runs stays. */
    void stopLightNavi();
}
