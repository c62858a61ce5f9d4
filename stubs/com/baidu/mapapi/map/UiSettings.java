// Stand-in for the Baidu Map SDK's UiSettings (not served by any registry): gesture switches of the map.
// The stand-in MapView pans and pinch-zooms; it never rotates by gesture, so the rotate switch is kept
// for the app to read back.
package com.baidu.mapapi.map;

public final class UiSettings {
    private boolean rotateGesturesEnabled = true;

    UiSettings() {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }
}
