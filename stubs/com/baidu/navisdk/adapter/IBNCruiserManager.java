// Stand-in for the Baidu Navi SDK's IBNCruiserManager (not served by any registry): cruise mode (guidance
// without a route). The app only stops it before planning a route.
package com.baidu.navisdk.adapter;

public interface IBNCruiserManager {
    boolean isCruiserStarted();

    void stopCruise();
}
