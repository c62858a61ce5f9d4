package com.fentanix.car.lzcxcardriver.fragment;

import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.fentanix.car.lzcxcardriver.APP;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;

/**
 * Base for the order-driving screens that show a map under the navigation views. The layout's map
 * container (mapContainer, bound by MapBaseNavFragment_ViewBinding) gets a MapView made in code at
 * its back; the navigation SDK's map and guide fragments are put into the same container above it.
 * mBaiduMap is null before initView and after onDestroy.
 */
public abstract class MapBaseNavFragment extends BaseFragment {

    /**
     * Container of the map; the navigation map manager attaches its view here.
     */
    public FrameLayout mapContainer;
    public MapView mapview;
    public BaiduMap mBaiduMap;

    @Override
    public void initView() {
        super.initView();
        // Keeps the screen on while driving; onDestroy does not clear this flag.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mapContainer == null) return;
        mapview = new MapView(mContext);
        // Index 0: fragments later placed in the container are drawn over the map.
        mapContainer.addView(mapview, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mapview.showZoomControls(false);
        mBaiduMap = mapview.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);
        // 默认移动到APP记录的位置
        if (APP.updateLocation(null) != null) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(
                    APP.updateLocation(null).getLatitude(),
                    APP.updateLocation(null).getLongitude())));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapview != null) mapview.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapview != null) mapview.onPause();
    }

    @Override
    public void onDestroy() {
        if (mBaiduMap != null) {
            mBaiduMap.clear();
            mBaiduMap.setMyLocationEnabled(false);
            mBaiduMap = null;
        }
        if (mapview != null) {
            mapview.onDestroy();
            mapview = null;
        }
        super.onDestroy();
    }
}
