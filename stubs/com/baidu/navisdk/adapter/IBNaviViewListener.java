// Stand-in for the Baidu Navi SDK's IBNaviViewListener (not served by any registry): clicks on the route
// guide view. The stand-in view has an exit button (onNaviBackClick) and reports taps on its body
// (onMainInfoPanCLick).
package com.baidu.navisdk.adapter;

public interface IBNaviViewListener {
    enum Action { OPEN_SETTING, CONTINUE_NAVI, EXIT_NAVI }

    void onBottomBarClick(Action action);

    void onFloatViewClicked();

    void onFullViewButtonClick(boolean show);

    void onFullViewWindowClick(boolean show);

    void onMainInfoPanCLick();

    void onMapClicked(double x, double y);

    void onMapMoved();

    void onNaviBackClick();

    void onNaviSettingClick();

    void onNaviTurnClick();

    void onRefreshBtnClick();

    void onZoomLevelChange(int level);
}
