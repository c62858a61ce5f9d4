/*
 * Implements the IBNaviViewListener callbacks with empty bodies, so a subclass overrides only the
 * clicks it handles. Because the class is concrete, an instance can also be registered on its own
 * to ignore all view events.
 */
package app.navi.listener;

import com.baidu.navisdk.adapter.IBNaviViewListener;

public class NaviViewListenerAdapter  implements IBNaviViewListener {
    @Override
    public void onBottomBarClick(Action action) {

    }

    @Override
    public void onFloatViewClicked() {

    }

    @Override
    public void onFullViewButtonClick(boolean b) {

    }

    @Override
    public void onFullViewWindowClick(boolean b) {

    }

    @Override
    public void onMainInfoPanCLick() {

    }

    @Override
    public void onMapClicked(double v, double v1) {

    }

    @Override
    public void onMapMoved() {

    }

    /**
     * NavigationFragment's override calls this super method, which does nothing.
     */
    @Override
    public void onNaviBackClick() {

    }

    @Override
    public void onNaviSettingClick() {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onRefreshBtnClick() {

    }

    @Override
    public void onZoomLevelChange(int i) {

    }
}
