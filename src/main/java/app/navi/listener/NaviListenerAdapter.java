/*
 * Gives IBNaviListener callbacks empty bodies, so a subclass overrides only the navigation events
 * it cares about. It is declared abstract, so it is used only through subclasses, such as the
 * anonymous one in NavigationFragment that handles guide end and yaw start.
 */
package app.navi.listener;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;

import com.baidu.navisdk.adapter.IBNaviListener;
import com.baidu.navisdk.adapter.struct.BNHighwayInfo;
import com.baidu.navisdk.adapter.struct.BNRoadCondition;
import com.baidu.navisdk.adapter.struct.BNaviInfo;
import com.baidu.navisdk.adapter.struct.BNaviLocation;

import java.util.List;

/**
 * 导航监听类，可以监听导航过程中相关事件/状态
 */
public abstract class NaviListenerAdapter extends IBNaviListener {

    /**
     * Arrival at the destination is ignored unless a subclass overrides this.
     */
    @Override
    public void onArriveDestination() {

    }

    /**
     * 抵达途经点
     */
    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onDayNightChanged(DayNightMode mode) {

    }

    @Override
    public void onEnlargeMapUpdate(Action action, View view, String s, int i, String s1, Bitmap bitmap) {

    }

    @Override
    public void onFastExitWayInfoUpdate(Action action, String s, int i, String s1) {

    }

    /**
     * Guidance updates arrive here as BNaviInfo; override to show turn details.
     */
    @Override
    public void onGuideInfoUpdate(BNaviInfo naviInfo) {

    }

    @Override
    public void onHeavyTraffic() {

    }

    @Override
    public void onHighWayInfoUpdate(Action action, BNHighwayInfo highwayInfo) {

    }

    /**
     * 当前导航位置
     */
    @Override
    public void onLocationChange(BNaviLocation location) {

    }

    @Override
    public void onMainSideBridgeUpdate(int i) {

    }

    @Override
    public void onMapStateChange(MapStateMode mode) {

    }

    @Override
    public void onNotificationShow(String s) {

    }

    @Override
    public void onOverSpeed(int i, int i1) {

    }

    @Override
    public void onPreferChanged(int i) {

    }

    /**
     * Remaining distance and time are passed as ints; their units are set by the SDK.
     */
    @Override
    public void onRemainInfoUpdate(int totalDistance, int totalTime) {

    }

    /**
     * The double and the road-condition list come from the SDK unchanged; the default does nothing
     * with them.
     */
    @Override
    public void onRoadConditionInfoUpdate(double v, List<BNRoadCondition> list) {

    }

    @Override
    public void onRoadNameUpdate(String s) {

    }

    @Override
    public void onYawingSuccess() {

    }

    @Override
    public void onSpeedUpdate(int i, int i1) {

    }

    @Override
    public void onViaListRemainInfoUpdate(Message message) {

    }

    @Override
    public void onYawingArriveViaPoint(int i) {

    }
}
