// Stand-in for the Baidu Map SDK's SuggestAddrInfo (not served by any registry): candidate places for an
// ambiguous start or end. The stand-in plans from coordinates, which are never ambiguous, so results
// carry none.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class SuggestAddrInfo {
    private final List<PoiInfo> suggestStartNode = new ArrayList<>();
    private final List<PoiInfo> suggestEndNode = new ArrayList<>();

    public List<PoiInfo> getSuggestStartNode() {
        return suggestStartNode;
    }

    public List<PoiInfo> getSuggestEndNode() {
        return suggestEndNode;
    }
}
