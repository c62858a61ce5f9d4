// Stand-in for the Baidu Map SDK's PoiIndoorResult (not served by any registry): only a parameter type of
// OnGetPoiSearchResultListener here; the stand-in PoiSearch answers nearby searches only.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
