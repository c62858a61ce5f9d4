// Stand-in for the Baidu Navi SDK's IBNaviListener (not served by any registry): guidance events of the
// route guide. Every callback is empty here; the stand-in route guide calls onLocationChange,
// onSpeedUpdate, onRemainInfoUpdate, onGuideInfoUpdate, onRoadNameUpdate, onArrivedWayPoint,
// onStartYawing/onYawingSuccess, onArriveDestination and onNaviGuideEnd on the main thread.
package com.baidu.navisdk.adapter;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;

import com.baidu.navisdk.adapter.struct.BNHighwayInfo;
import com.baidu.navisdk.adapter.struct.BNRoadCondition;
import com.baidu.navisdk.adapter.struct.BNaviInfo;
import com.baidu.navisdk.adapter.struct.BNaviLocation;

import java.util.List;

public abstract class IBNaviListener {
    public enum DayNightMode { DAY, NIGHT }

    public enum Action { SHOW, UPDATE, HIDE }

    public enum MapStateMode { BROWSE, NAVING }

    public void onArriveDestination() { }

    public void onArrivedWayPoint(int index) { }

    public void onDayNightChanged(DayNightMode mode) { }

    public void onEnlargeMapUpdate(Action action, View view, String roadName, int remainDistance, String progress, Bitmap bitmap) { }

    public void onFastExitWayInfoUpdate(Action action, String name, int distance, String id) { }

    public void onGuideInfoUpdate(BNaviInfo naviInfo) { }

    public void onHeavyTraffic() { }

    public void onHighWayInfoUpdate(Action action, BNHighwayInfo info) { }

    public void onLocationChange(BNaviLocation location) { }

    public void onMainSideBridgeUpdate(int type) { }

    public void onMapStateChange(MapStateMode mode) { }

    public void onNotificationShow(String message) { }

    public void onOverSpeed(int speed, int speedLimit) { }

    public void onPreferChanged(int preference) { }

    /** Metres and seconds left to the destination. */
    public void onRemainInfoUpdate(int remainDistance, int remainTime) { }

    public void onRoadConditionInfoUpdate(double progress, List<BNRoadCondition> items) { }

    public void onRoadNameUpdate(String name) { }

    public void onYawingSuccess() { }

    /** Current speed and speed limit in km/h (0: no limit known). */
    public void onSpeedUpdate(int speed, int speedLimit) { }

    public void onViaListRemainInfoUpdate(Message message) { }

    public void onYawingArriveViaPoint(int index) { }

    public void onNaviGuideEnd() { }

    public void onStartYawing(String flag) { }
}
