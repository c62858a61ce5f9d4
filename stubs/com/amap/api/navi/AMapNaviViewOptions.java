// Stand-in for the AMap navigation SDK's AMapNaviViewOptions (the served navi SDK lacks classes the app uses
// and needs native code): how AMapNaviView shows the navigation. The stand-in view keeps the screen on,
// follows the car, fits the route and draws the leader line as set; it has no buttons or panels of its
// own, so the route-list button and the layout switch are only kept.
package com.amap.api.navi;

public class AMapNaviViewOptions {
    boolean autoChangeZoom;
    boolean routeListButtonShow = true;
    boolean screenAlwaysBright = true;
    boolean layoutVisible = true;
    /** The leader line's colour; 0 draws none. */
    int leaderLineColor;
    boolean autoLockCar = true;

    public void setAutoChangeZoom(boolean autoChangeZoom) {
        this.autoChangeZoom = autoChangeZoom;
    }

    public void setRouteListButtonShow(boolean show) {
        this.routeListButtonShow = show;
    }

    public void setScreenAlwaysBright(boolean bright) {
        this.screenAlwaysBright = bright;
    }

    public void setLayoutVisible(boolean visible) {
        this.layoutVisible = visible;
    }

    /** Draws a line in this colour from the car straight to the destination. */
    public void setLeaderLineEnabled(int color) {
        this.leaderLineColor = color;
    }

    public void setAutoLockCar(boolean autoLockCar) {
        this.autoLockCar = autoLockCar;
    }
}
