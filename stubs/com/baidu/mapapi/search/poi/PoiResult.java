// Stand-in for the Baidu Map SDK's PoiResult (not served by any registry): one page of places found.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * getTotalPageNum rounds up, so 25 places at 10 per page give 3 pages; a capacity of zero or less
 * gives 0.
 */
public class PoiResult extends SearchResult {
    private final List<PoiInfo> pois;
    private final int totalPoiNum;
    private final int currentPageNum;
    private final int pageCapacity;

    PoiResult(ERRORNO error, List<PoiInfo> pois, int totalPoiNum, int currentPageNum, int pageCapacity) {
        super(error);
        this.pois = pois == null ? new ArrayList<>() : pois;
        this.totalPoiNum = totalPoiNum;
        this.currentPageNum = currentPageNum;
        this.pageCapacity = pageCapacity;
    }

    public List<PoiInfo> getAllPoi() {
        return pois;
    }

    public int getTotalPoiNum() {
        return totalPoiNum;
    }

    public int getCurrentPageNum() {
        return currentPageNum;
    }

    public int getCurrentPageCapacity() {
        return pageCapacity;
    }

    public int getTotalPageNum() {
        return pageCapacity <= 0 ? 0 : (totalPoiNum + pageCapacity - 1) / pageCapacity;
    }
}
