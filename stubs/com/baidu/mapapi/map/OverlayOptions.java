// Stand-in for the Baidu Map SDK's OverlayOptions (not served by any registry): the description of an
// overlay; BaiduMap.addOverlay turns it into the overlay it describes.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
