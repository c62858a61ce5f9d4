/*
 * Base for map screens: it hosts a Baidu MapView, keeps the screen on, tracks added overlays and
 * can pass the device heading to subclasses. initView prepares the map and must run before any
 * helper that reads mBaiduMap or mUiSettings. onPause, onResume and onDestroy forward the fragment
 * lifecycle to the MapView, as the SDK requires. Touching the map resets AppService.tickCounter to
 * zero. Subclasses implement onOrientationChanged, which gets headings only after
 * setOrentationKey(true), and may use shouldIgnoreLocation to throttle location fixes that have
 * moved.
 */
package com.fentanix.car.lzcxcardriver.base;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.fentanix.car.lzcxcardriver.APP;
import com.fentanix.car.lzcxcardriver.utlis.AppService;

import app.misc.OrientationSensor;

import java.util.ArrayList;
import java.util.List;
import com.galrifen.trip.driver.R;

public abstract class BaiDuMapBaseFragment extends BaseFragment {

    /**
     * 位置变化节流的时间戳
     */
    private long lastClickTime;

    @BindView(R.id.mapview)
    public MapView mapview;
    public BaiduMap mBaiduMap;

    private UiSettings mUiSettings;
    /**
     * Overlays that subclasses add to the map; only clearOverlays empties this list, and the two
     * remove methods leave it unchanged.
     */
    public List<Overlay> overlays = new ArrayList<>();

    //定位 方向
    public OrientationSensor myOrientationListener;
    public float mXDirection;
    /**
     * Reference position for shouldIgnoreLocation; this class never writes la or ln.
     */
    public double la;//纬度
    public double ln;//经度
    public BitmapDescriptor bitmapDescriptor;

    @Override
    public View createContentView() {
        return null;
    }

    public abstract void onOrientationChanged(float v);

    public void moveToLatLng(LatLng latLng) {
        // Does nothing before initView or after onDestroy, when the map reference is null.
        if (mBaiduMap == null)
            return;


        MapStatusUpdate msu = MapStatusUpdateFactory
                .newLatLng(latLng);
        mBaiduMap.animateMapStatus(msu);
    }

    /**
     * Removes every tracked overlay not equal to o from the map while o stays; an empty result
     * skips the map call.
     */
    public void removeOtherOverlays(Overlay o) {
        List<Overlay> removeList = new ArrayList<>();
        for (int i = 0; i < overlays.size(); i++) {
            if (!overlays.get(i).equals(o)) {
                removeList.add(overlays.get(i));
            }
        }
        if (removeList.size()==0) return;
        if (mBaiduMap != null) {
            mBaiduMap.removeOverLays(removeList);
        }
    }

    @Override
    public void initView() {
        super.initView();
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // mUiSettings must be fetched before setRotateEnable below, which dereferences it.
        mBaiduMap = mapview.getMap();
        mapview.showZoomControls(false);
        mBaiduMap.setMyLocationEnabled(true);
        mUiSettings = mBaiduMap.getUiSettings();
        setRotateEnable(false);

        // 默认移动到APP记录的位置
        if (APP.updateLocation(null) != null) {
            MapStatusUpdate msu = MapStatusUpdateFactory
                    .newLatLng(new LatLng(
                            APP.updateLocation(null).getLatitude(),
                            APP.updateLocation(null).getLongitude()));
            mBaiduMap.animateMapStatus(msu);
        }
        // Passing false leaves the orientation sensor off; a subclass calls setOrentationKey(true)
        // to start it.
        setOrentationKey(false);

        //触摸地图时重置AppService的计数
        mBaiduMap.setOnMapTouchListener(event -> {
            int action = event.getAction();
            // Any press or drag on the map resets the counter, and initView also resets it once
            // below.
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                AppService.tickCounter.set(0L);
            }
        });

        AppService.tickCounter.set(0L);
    }

    @Override
    public void onDestroy() {
        // Overlays are removed while mBaiduMap is still set; once the reference is nulled below,
        // clearOverlays would only empty the list.
        clearOverlays();
        if (bitmapDescriptor != null) {
            bitmapDescriptor.recycle();
            bitmapDescriptor = null;
        }
        if (mBaiduMap != null) {
            mBaiduMap.clear();
            mBaiduMap.setMyLocationEnabled(false);
            mBaiduMap.setOnMapTouchListener(null);
            mBaiduMap = null;
        }
        if (mapview != null) {
            mapview.removeAllViews()
            ;
            // The MapView is destroyed only after the map has been cleared and its listeners
            // detached.
            mapview.onDestroy();
        }
        if (myOrientationListener != null)
            myOrientationListener.stop();
        mapview = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapview.onPause();
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onResume() {
        super.onResume();
        mapview.onResume();
    }

    /**
     * 为true时开启方向传感器监听
     */
    public void setOrentationKey(boolean key) {
        // Passing false does nothing; it does not stop a sensor that is already running.
        if (key) {
            startOrientationListening();
        }
    }

    public void setRotateEnable(boolean isEnable) {
        mUiSettings.setRotateGesturesEnabled(isEnable);
    }

    /**
     * 方向传感器，监听设备方向
     */
    public final void startOrientationListening() {
        myOrientationListener = new OrientationSensor(mContextWR);
        myOrientationListener.setOnOrientionListener(new OrientationSensor.OrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                // The heading is negated before it is stored and passed to the subclass, e.g. a
                // reading of 90 becomes -90.
                mXDirection = -x;
                BaiDuMapBaseFragment.this.onOrientationChanged(mXDirection);
            }
        });
        myOrientationListener.start();
    }

    public void removeOverlay(Overlay overlay) {
        // The map removal happens only for an overlay tracked in overlays, and the overlay is not
        // taken out of that list.
        if (overlays.size() != 0 && overlays.contains(overlay)) {
            List<Overlay> removeList = new ArrayList<>();
            removeList.add(overlay);
            if (mBaiduMap != null) {
                mBaiduMap.removeOverLays(removeList);
            }
        }
    }

    public void clearOverlays() {
        if (overlays.size() != 0) {

            if (mBaiduMap != null) {
                mBaiduMap.removeOverLays(overlays);
            }
            overlays.clear();
        }
    }

    public boolean shouldIgnoreLocation(BDLocation bdLocation) {
        if (la != bdLocation.getLatitude() || ln != bdLocation.getLongitude()) {
            long currentTime = System.currentTimeMillis();
            // A fix at new coordinates is ignored if the last accepted change was under 5000 ms
            // ago. Unchanged coordinates are never ignored and don't move the timestamp. Example:
            // changes at 0 s, 3 s and 6 s are accepted, ignored and accepted.
            if (currentTime - lastClickTime < 5000) {
                return true;
            }
            lastClickTime = currentTime;
        }
        return false;
    }

}
