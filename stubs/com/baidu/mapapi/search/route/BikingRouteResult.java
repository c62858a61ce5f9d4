// Stand-in for the Baidu Map SDK's BikingRouteResult (not served by any registry): only a parameter type of
// OnGetRoutePlanResultListener here; the stand-in RoutePlanSearch plans driving routes only.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
