// Stand-in for the Baidu Navi SDK's IBNRoutePlanManager (not served by any registry): plans the route
// the route guide then follows.
package com.baidu.navisdk.adapter;

import android.os.Bundle;
import android.os.Handler;

import java.util.List;

public interface IBNRoutePlanManager {
    int MSG_NAVI_ROUTE_PLAN_START = 1000;
    int MSG_NAVI_ROUTE_PLAN_SUCCESS = 1002;
    int MSG_NAVI_ROUTE_PLAN_FAILED = 1003;
    int MSG_NAVI_ROUTE_PLAN_TO_NAVI = 8000;

    /**
     * Plans a route through the nodes (first = start, last = end) and reports to the handler:
     * START, then SUCCESS (obj: Bundle with "distance" metres and "time" seconds) and TO_NAVI, or FAILED.
     */
    void routePlanToNavi(List<BNRoutePlanNode> nodes, int preference, Bundle extras, Handler handler);
}
