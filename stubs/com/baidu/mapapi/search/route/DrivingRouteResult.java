// Stand-in for the Baidu Map SDK's DrivingRouteResult (not served by any registry): the routes a driving
// search found.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteResult extends SearchResult {
    private final List<DrivingRouteLine> routeLines = new ArrayList<>();

    DrivingRouteResult(ERRORNO error) {
        super(error);
    }

    public List<DrivingRouteLine> getRouteLines() {
        return routeLines;
    }

    /** Candidates for an ambiguous start/end; null when the addresses were not ambiguous. */
    public SuggestAddrInfo getSuggestAddrInfo() {
        return error == ERRORNO.AMBIGUOUS_ROURE_ADDR ? new SuggestAddrInfo() : null;
    }
}
