// Stand-in for the AMap navigation SDK's AMapNaviViewListener (the served navi SDK lacks classes the app uses
// and needs native code): what AMapNaviView tells the app. The stand-in view has no controls of its own,
// so it reports onNaviViewLoaded only.
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onNaviSetting();

    void onNaviCancel();

    boolean onNaviBackClick();

    void onNaviMapMode(int mode);

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();

    void onLockMap(boolean locked);

    void onNaviViewLoaded();

    void onMapTypeChanged(int type);

    void onNaviViewShowMode(int mode);
}
