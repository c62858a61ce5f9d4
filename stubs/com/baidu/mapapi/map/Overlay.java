// Stand-in for the Baidu Map SDK's Overlay (not served by any registry): something drawn on a BaiduMap
// (marker, polyline). remove() takes it off the map it was added to.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
    BaiduMap map;
    boolean visible = true;
    int zIndex;
    Bundle extraInfo;

    public void remove() {
        BaiduMap m = map;
        if (m != null) {
            m.removeOverlayInternal(this);
        }
    }

    /** True until remove() or BaiduMap.clear() took the overlay off its map. */
    public boolean isRemoved() {
        return map == null;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        changed();
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
        changed();
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    void changed() {
        BaiduMap m = map;
        if (m != null) m.invalidate();
    }
}
