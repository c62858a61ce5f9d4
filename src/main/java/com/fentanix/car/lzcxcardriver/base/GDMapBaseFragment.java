/*
 * Map fragment base built on AMap. onCreate creates the MapView and the lifecycle overrides
 * forward resume, pause, save and destroy to it. initView gets the AMap and places a location
 * marker at the current position, or at the last saved one, after converting Baidu coordinates to
 * AMap coordinates. It also configures the UI, re-centres the map once it loads, and starts an
 * orientation sensor that rotates the marker. Any touch down or move on the map resets
 * AppService.tickCounter to zero.
 */
package com.fentanix.car.lzcxcardriver.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.HeatMapLayer;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.blankj.utilcode.util.Utils;
import com.belletor.im.R;
import com.fentanix.car.lzcxcardriver.APP;
import com.fentanix.car.lzcxcardriver.utlis.AppService;

import app.order.AppLog;
import app.order.util.AppPrefs;
import app.order.util.BitmapUtils;
import app.misc.OrientationSensor;
import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图基础
 */
public abstract class GDMapBaseFragment extends BaseFragment {
    public MapView mMapView;
    public AMap mMap;
    public float mXDirection;// 表示手机当前的方向
    public Marker marker;
    public List<Marker> markers = new ArrayList<>();
    public BitmapDescriptor icon;
    public BitmapDescriptor bitmapDescriptor;
    public double la, ln;
    /**
     * Output of the last conversion, returned again when the same input repeats.
     */
    private double gdlalast, gdlnlast;
    /**
     * Input of the last conversion; together with the two fields above it forms a one-entry cache.
     */
    private double lalast, lnlast;
    public OrientationSensor myOrientationListener;
    /**
     * One converter shared by all instances; convertBaiduToAmap sets its source type on each call
     * before converting.
     */
    public static CoordinateConverter coordinateConverter = new CoordinateConverter(Utils.getApp());
    public HeatMapLayer heatMapLayer = null;
    private long lastClickTime;

    // 方向转向变化
    public abstract void onDirectionChanged(float mXDirection);


    // 初始化方向传感器
    public final void initOrientationListener() {
        // Needs mContextWR, which onCreateView sets, so this must run after the view is created;
        // initView calls it there.
        myOrientationListener = new OrientationSensor(mContextWR);
        myOrientationListener
                .setOnOrientionListener(new OrientationSensor.OrientationListener() {
                    @Override
                    public void onOrientationChanged(float x) {
                        // The reading is negated before it is stored and applied. Example: a
                        // sensor value of 90 gives the marker a rotate angle of -90.
                        mXDirection = -x;
                        onDirectionChanged(mXDirection);
                        if (marker != null) {
                            marker.setRotateAngle(mXDirection);
                        }
                    }
                });
        myOrientationListener.start();
    }

    @Override
    public View createContentView() {
        return null;
    }

    // 地图控件
    @Override
    public void initView() {
        super.initView();
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // mMapView was created in onCreate, so it already exists when initView runs.
        mMap = mMapView.getMap();
        // A non-null result from APP.updateLocation(null) is used as the starting position.
        if (APP.updateLocation(null) != null) {
            AppLog.info("初始化经纬度", APP.updateLocation(null).getLatitude() + "     " + APP.updateLocation(null).getLongitude());
            setupLocationIcon(convertBaiduToAmap(APP.updateLocation(null).getLatitude(), APP.updateLocation(null).getLongitude()));
        } else {
            // Falls back to the stored location. Only a list of exactly two values (latitude,
            // longitude) places a marker; anything else is logged and no marker is shown.
            List<Double> lostInfo = AppPrefs.location(0.0, 0.0);
            if (lostInfo.size() == 2) {
                LatLng amap = convertBaiduToAmap(lostInfo.get(0), lostInfo.get(1));
                AppLog.info("初始化经纬度没有获取", lostInfo.get(0) + "     " + lostInfo.get(1));
                setupLocationIcon(amap);
            } else {
                AppLog.error("初始化经纬度数据为空");
            }
        }
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setLogoBottomMargin(-150);
        mMap.getUiSettings().setRotateGesturesEnabled(false);
        mMap.getUiSettings().setTiltGesturesEnabled(false);
        // When the map loads, the camera moves to zoom 19 and the marker is redrawn, but only if a
        // current location exists; the stored fallback is not used here.
        mMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                AppLog.error("高德地图加载完成");
                if (APP.updateLocation(null) != null) {
                    LatLng latLang = convertBaiduToAmap(APP.updateLocation(null).getLatitude(), APP.updateLocation(null).getLongitude());
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLang, 19));
                    addLocationMarker(latLang);
                }
            }
        });
        APP.updateLocation(null);
        initOrientationListener();
        /**
         * 地图触摸监听
         */
        mMap.setOnMapTouchListener(event -> {
            // Down and move events reset the tick counter; up and all other actions leave it as it
            // is.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    AppService.tickCounter.set(0L);
                    break;
                case MotionEvent.ACTION_UP:
                    break;
                default:
                    break;
            }
        });
        // Also resets the counter once when the view is set up.
        AppService.tickCounter.set(0L);
    }


    // 创建marker图标
    public final void setupLocationIcon(LatLng latlng) {
        // Decodes the location icon, scales it to 26 dp square, caches it in icon, and then places
        // the marker.
        Bitmap locBitMap = BitmapFactory.decodeResource(getResources(), R.mipmap.loc_icon);
        //压缩图标
        int iw = DensityUtils.dp2px(26);
        int ih = DensityUtils.dp2px(26);
        locBitMap = BitmapUtils.resize(locBitMap, iw, ih);
        icon = BitmapDescriptorFactory.fromBitmap(locBitMap);
        addLocationMarker(latlng);
    }

    // 添加marker
    public void addLocationMarker(LatLng latLng) {
        // 如果没有图标，先创建该图标
        if (icon == null) {
            setupLocationIcon(latLng);
        }
        // Only one location marker is kept; any earlier one is removed first.
        if (marker != null) {
            marker.remove();
        }
        marker = mMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(icon));
        // A centre anchor makes the rotation turn around the middle of the icon.
        marker.setAnchor(0.5f, 0.5f);
        // A new marker starts with the latest heading instead of waiting for the next sensor
        // reading.
        marker.setRotateAngle(mXDirection);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView is created before any view exists, so all the lifecycle forwarding below has
        // a view to call.
        mMapView = new MapView(getActivity());
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        mMapView.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Releases both descriptors and stops the sensor before super.onDestroy runs
        // BaseFragment's cleanup.
        if (icon != null) {
            icon.recycle();
        }
        mMapView.onDestroy();
        if (bitmapDescriptor != null) {
            bitmapDescriptor.recycle();
            bitmapDescriptor = null;
        }
        if (myOrientationListener != null) {
            myOrientationListener.stop();
        }
        super.onDestroy();
    }


    /**
     * 百度地图转高德坐标系
     */
    public synchronized LatLng convertBaiduToAmap(double latitude, double longitude) {
        LatLng toDate = null;
        // A repeated input returns the cached output without converting. Because the cache starts
        // at zeros, an input of (0, 0) on the first call returns (0, 0) unconverted.
        if (latitude == lalast && longitude == lnlast) {
            toDate = new LatLng(gdlalast, gdlnlast);
        } else {
            AppLog.error("百度坐标" + latitude + "    " + longitude);
            final LatLng sourceLatLng = new LatLng(latitude, longitude);
            // The source type is set on every call because the converter is static and shared.
            coordinateConverter.from(CoordinateConverter.CoordType.BAIDU);
            coordinateConverter.coord(sourceLatLng);
            toDate = coordinateConverter.convert();
            AppLog.error("高德坐标" + toDate.latitude + "    " + toDate.longitude);
            lalast = latitude;
            lnlast = longitude;
            gdlalast = toDate.latitude;
            gdlnlast = toDate.longitude;
        }
        return toDate;
    }

}
